/*
 * Shows a TitlesFragment pre-filtered to the most popular titles, placed over android.R.id.content
 * under a fixed tag. On first creation it builds the child's arguments and applies the top-20
 * filter. After re-creation it finds the existing child by that tag.
 */
package com.lanvarel.android.fragment;

import android.os.Bundle;

public class MostPopularFragment extends BaseListFragment {
    
    private TitlesFragment mTitlesFragment;
    
    private static String FRAGMENT;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tag of the titles fragment
        FRAGMENT = "TitlesFragment";
        // A saved state means the fragment manager has already restored the child, so adding it
        // again would create a second one.
        if (savedInstanceState == null) {
            mTitlesFragment = TitlesFragment.newInstance(TitlesFragment.PreFilterType.MOST_POPULAR);
            Bundle b = new Bundle();
            b.putInt("index", 0);
            b.putInt("productType", 10);
            b.putString("title", "Most Popular");
            if (getArguments() != null) {
                b.putString("product_finding_method_intent_key", getArguments().getString("product_finding_method_intent_key"));
            }
            mTitlesFragment.setArguments(b);
            mTitlesFragment.filterByTop20();
            getFragmentManager().beginTransaction().replace(android.R.id.content, mTitlesFragment, FRAGMENT).commit();
        } else {
            //restore titles fragment
            mTitlesFragment = (TitlesFragment)getFragmentManager().findFragmentByTag(FRAGMENT);
        }
    }

}
