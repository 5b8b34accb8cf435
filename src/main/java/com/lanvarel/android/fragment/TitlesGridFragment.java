/*
 * Shows titles in a plain GridView whose adapter receives the base fragment's handler and
 * callbacks. The grid is refreshed with filter and title changes through updateFilterAndTitles.
 */
package com.lanvarel.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.adapter.TitlesGridAdapter;
import com.lanvarel.android.filter.FilterModel;
import com.lanvarel.android.model.Titles;

public class TitlesGridFragment extends BaseGridFragment {
    private static final String TAG = "TITLES_GRID_FRAGMENT";
    private GridView mGrid;
    private TitlesGridAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.titles_grid_view_container, container, false);

        mGrid = (GridView) v.findViewById(R.id.grid_view);
        // The adapter is given the grid itself as well as the activity.
        mAdapter = new TitlesGridAdapter(getActivity(), mGrid);
        mAdapter.setHandler(getHandler(), getCallbacks());
        mGrid.setAdapter(mAdapter);

        return v;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void updateFilterAndTitles(FilterModel filter, Titles data) {
        // Updates that arrive before onCreateView are ignored; the filter is applied before the
        // data.
        if (mAdapter != null) {
            mAdapter.updateFilter(filter);
            mAdapter.updateData(data);
        }
    }
}
