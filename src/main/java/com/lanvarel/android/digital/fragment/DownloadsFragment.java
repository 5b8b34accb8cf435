/*
 * Builds the downloads screen: it inflates the layout, sets the title through the inherited
 * setTitle, and attaches a DownloadsAdapter to a vertical RecyclerView.
 */
package com.lanvarel.android.digital.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.digital.activity.DownloadsActivity;
import com.lanvarel.android.digital.adapter.DownloadsAdapter;
import com.lanvarel.android.utils.RBLogger;

public class DownloadsFragment extends BaseDownloadsFragment {
    public static final String TAG = DownloadsFragment.class.getSimpleName();
    private DownloadsAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RBLogger.d(TAG,  "Downloads Fragment");

        View v = inflater.inflate(R.layout.downloads_movie_fragment_layout, container, false);
        setTitle();
        // The host must be a DownloadsActivity, or this cast throws a ClassCastException.
        DownloadsActivity activity = (DownloadsActivity)getActivity();
        mAdapter = new DownloadsAdapter(activity);

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_downloads);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // With a cache size of zero, rows that scroll off screen are not kept ready to reattach,
        // so each row coming back is bound again by the adapter.
        recyclerView.setItemViewCacheSize(0);

        return v;
    }
}
