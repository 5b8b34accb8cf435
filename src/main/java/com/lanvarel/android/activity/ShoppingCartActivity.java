/*
 * Hosts a ShoppingCartFragment in a container layout, handing it the launching intent's data as
 * fragment arguments. On a fresh start it adds the fragment under a tag; after recreation it finds
 * the fragment the system restored by that same tag.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.R;
import com.lanvarel.android.fragment.ShoppingCartFragment;
import com.lanvarel.android.utils.Util;

public class ShoppingCartActivity extends RBBaseFragmentActivity {
    public static final String FRAGMENT = "ShoppingCartFragment";
    private ShoppingCartFragment mShoppingCartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_activity_container);

        // A non-null bundle means the fragment manager has already restored the fragment, so
        // adding a new one here would stack a second copy.
        if (savedInstanceState == null) {
            mShoppingCartFragment = new ShoppingCartFragment();

            mShoppingCartFragment.setArguments(Util.intentToFragmentArguments(getIntent()));
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, mShoppingCartFragment, FRAGMENT)
                    .commit();
        } else {
            // Reads back the tag saved in onSaveInstanceState: the key "ShoppingCartFragment" maps
            // to the same string, so the lookup uses the tag given to replace().
            mShoppingCartFragment = (ShoppingCartFragment) getSupportFragmentManager()
                    .findFragmentByTag(savedInstanceState.getString(FRAGMENT));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(FRAGMENT, FRAGMENT);
    }

    public void notifyLoginSuccess() {

    }

    public void notifyCloseDetail() {
    }
}
