/*
 * Builds the collections grid by giving the adapter the activity, the grid and a callback, then
 * telling it to refresh. Each selected collection opens through Util's launcher.
 */
package com.lanvarel.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.adapter.CollectionsGridAdapter;
import com.lanvarel.android.model.IProductCollection;
import com.lanvarel.android.utils.Util;

/**
 * The displayable collections of titles in a grid; tapping one opens its titles.
 */
public class CollectionsFragment extends BaseFragment {

    public static BaseFragment newInstance() {
        return new CollectionsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collections_grid, container, false);
        GridView grid = (GridView) v.findViewById(R.id.collections_grid);
        // The callback reads getActivity at tap time, not when it is created.
        CollectionsGridAdapter adapter = new CollectionsGridAdapter(getActivity(), grid, new CollectionsGridAdapter.Callbacks() {
            @Override
            public void onItemSelected(IProductCollection collection) {
                Util.launchCollectionItemsActivity(getActivity(), collection);
            }
        });
        // This runs on each view build, so the collections are asked for again whenever the view
        // is recreated.
        adapter.refresh();
        grid.setAdapter(adapter);
        return v;
    }
}
