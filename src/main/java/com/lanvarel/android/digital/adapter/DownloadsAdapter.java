/*
 * Binds each row to the entry at its position in the activity's current download list. The list is
 * read again on every bind and count, so the rows follow whichever list the activity holds.
 */
package com.lanvarel.android.digital.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.digital.activity.DownloadsActivity;

/**
 * One row a downloaded movie of the downloads screen.
 */
public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsViewHolder> {

    private final DownloadsActivity mActivity;

    public DownloadsAdapter(DownloadsActivity activity) {
        mActivity = activity;
    }

    @Override
    public DownloadsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadsViewHolder(mActivity,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.downloads_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadsViewHolder holder, int position) {
        holder.bindData(mActivity.getDownloads().get(position));
    }

    @Override
    public int getItemCount() {
        // The count and the bound item come from the same list, so positions stay within its size.
        return mActivity.getDownloads().size();
    }
}
