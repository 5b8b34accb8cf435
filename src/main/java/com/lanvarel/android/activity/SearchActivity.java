/*
 * Hosts the search fragment. On first creation it turns the launching intent into fragment
 * arguments via Util.intentToFragmentArguments and places the fragment in the content root; after
 * recreation it reuses the restored instance found by tag.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.R;
import com.lanvarel.android.fragment.SearchFragment;
import com.lanvarel.android.utils.Util;

public class SearchActivity extends RBBaseFragmentActivity {

    private SearchFragment mSearchFragment;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.fragment_activity_container);
        
        FRAGMENT = "SearchFragment";
        
        if (savedInstanceState == null) {
            mSearchFragment = new SearchFragment();
            
            Bundle bundle = Util.intentToFragmentArguments(getIntent());
            
            mSearchFragment.setArguments(bundle);
            
            getSupportFragmentManager().beginTransaction().replace(
                    android.R.id.content, mSearchFragment, FRAGMENT).commit();
        } else {
            // The saved bundle maps the tag to itself, so this lookup finds the fragment committed
            // above under the same tag.
            mSearchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT));
        }
    }
}
