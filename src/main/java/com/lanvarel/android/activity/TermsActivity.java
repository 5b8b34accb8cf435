/*
 * Shows terms content by hosting a single TermsFragment over the whole window, passing it the
 * launching intent's data as arguments. When the fragment calls onFinish, this activity closes, so
 * that callback is attached both on first creation and after the fragment manager restores the
 * fragment by tag.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.fragment.TermsFragment;
import com.lanvarel.android.utils.Util;

/**
 * TermsActivity
 * <ul>
 * <li>Terms Activity Class</li>
 * </ul>
 */
public class TermsActivity extends RBBaseFragmentActivity {
    public static final String RAW_FILE_KEY = "rawFileName";
    public static final String RAW_TITLE_KEY = "rawTitle";

    private TermsFragment mTermsFragment;

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_container);
        // This is set before branching so that the restore lookup uses the same tag the fragment
        // was added under.
        FRAGMENT = "TermsFragment";
        // A saved state means the fragment manager has already re-created the fragment, and adding
        // another here would stack a duplicate.
        if ( savedInstanceState == null ) {
            mTermsFragment = new TermsFragment();
            mTermsFragment.setCallbacks(new TermsFragment.Callbacks() {
                @Override
                public void onFinish() {
                    TermsActivity.this.finish();
                }
            });
            // Arguments, unlike the callbacks, are saved and restored along with the fragment.
            mTermsFragment.setArguments(Util.intentToFragmentArguments(getIntent()));
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, mTermsFragment, FRAGMENT).commit();
        } else {
            mTermsFragment = (TermsFragment) getSupportFragmentManager().findFragmentByTag(
                    FRAGMENT);
            if ( mTermsFragment != null ) {
                // The restored fragment has no callbacks yet, so this activity sets them again.
                mTermsFragment.setCallbacks(new TermsFragment.Callbacks() {
                    @Override
                    public void onFinish() {
                        TermsActivity.this.finish();
                    }
                });
            }
        }
    }

}
