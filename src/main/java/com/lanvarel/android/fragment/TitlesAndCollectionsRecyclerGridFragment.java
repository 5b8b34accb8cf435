/*
 * Builds a RecyclerView grid of titles plus extra "other" sections, with the column count taken
 * from the num_of_cols resource and span sizes supplied by the adapter. Which extra sections are
 * added depends on the fragment_select argument; for value 11 it also depends on the sellable
 * games in the shared Whiteboard titles. Filter and title changes reach the grid through
 * updateFilterAndTitles, which forwards them to the adapter once the view has been created.
 */
package com.lanvarel.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.adapter.TitlesAndOtherPaddingDecoration;
import com.lanvarel.android.adapter.TitlesAndOtherRecyclerGridAdapter;
import com.lanvarel.android.adapter.TitlesAndOtherRecyclerGridLayoutManager;
import com.lanvarel.android.filter.FilterModel;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;

public class TitlesAndCollectionsRecyclerGridFragment extends BaseGridFragment {
    private static final String TAG = TitlesAndCollectionsRecyclerGridFragment.class.getSimpleName();

    private View mView;
    private RecyclerView mRecyclerView;
    private TitlesAndOtherRecyclerGridAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both this column count and numSpans below come from the same resource, so the layout
        // manager and the added sections agree on row width.
        int mNumColumns = getResources().getInteger(R.integer.num_of_cols);

        // create view
        mView = inflater.inflate(R.layout.titles_and_other_recycler_grid_container, container, false);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);

        // set up the recycler view for fixed size, add padding decoration, create the adapter and set handlers
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new TitlesAndOtherPaddingDecoration(getResources()));
        mAdapter = new TitlesAndOtherRecyclerGridAdapter(getActivity());
        // Handlers are set before the adapter is attached to the view.
        mAdapter.setHandlers(getHandler(), getCallbacks());

        // get the total number of span widths
        int numSpans = getResources().getInteger(R.integer.num_of_cols);

        // "other" sections depend on the selected fragment; 11 gets its own section only when there are sellable games
        if (getArguments().getInt("fragment_select", -1) != 11) {
            mAdapter.addOther(2, 1, 1, numSpans);
            mAdapter.addOther(3, 1, 2, numSpans);
        } else {
            Titles allGames = Whiteboard.getInstance().getAllTitles();
            // Null titles or an empty sellable list add no extra section at all.
            if ((allGames != null) && (allGames.getAllSellableGames().size() > 0)) {
                mAdapter.addOther(4, 2, 3, numSpans);
            }
        }

        // apply adapter to view
        mRecyclerView.setAdapter(mAdapter);
        // The layout manager takes the adapter's span size lookup, so the adapter decides how many
        // columns each item fills.
        mRecyclerView.setLayoutManager(new TitlesAndOtherRecyclerGridLayoutManager(getActivity(), mNumColumns, mAdapter.getSpanSizeLookup()));

        // done
        return mView;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void updateFilterAndTitles(FilterModel filter, Titles data) {
        // Calls that arrive before onCreateView find no adapter and are dropped; the data is not
        // kept for later.
        if (mAdapter != null) {
            mAdapter.setFilterAndTitles(filter, data);
        }
    }
}
