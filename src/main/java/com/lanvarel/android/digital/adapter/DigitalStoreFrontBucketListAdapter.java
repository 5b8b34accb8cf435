/*
 * Feeds a RecyclerView with storefront buckets, one row per bucket, and each row is drawn by a
 * DigitalStoreFrontBucketListViewHolder. The activity is handed to every holder so the row can
 * report taps back to it. Data enters only through setBuckets, which replaces the whole list and
 * refreshes every row.
 */
package com.lanvarel.android.digital.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.digital.activity.DigitalStoreFrontActivity;
import com.lanvarel.android.digital.model.StoreFrontBucket;

import java.util.ArrayList;
import java.util.List;

public class DigitalStoreFrontBucketListAdapter extends
		RecyclerView.Adapter<DigitalStoreFrontBucketListViewHolder> {
	/**
	 * The adapter's own list; setBuckets copies the caller's elements into it, so later edits to
	 * the caller's list do not change the rows until setBuckets runs again.
	 */
	private final List<StoreFrontBucket> mBucketList = new ArrayList<StoreFrontBucket>();
	private final DigitalStoreFrontActivity mActivity;

	public DigitalStoreFrontBucketListAdapter(DigitalStoreFrontActivity activity) {
		super();
		// Stable ids come from each bucket's getId, so ids must be distinct among the buckets
		// shown, or RecyclerView can reuse the wrong view.
		this.setHasStableIds(true);
		this.mActivity = activity;
	}

	public void setBuckets(List<StoreFrontBucket> buckets) {
		this.mBucketList.clear();
		// An empty list leaves no rows; a null list makes addAll throw after the old buckets were
		// already cleared.
		this.mBucketList.addAll(buckets);
		// A full refresh rather than per-item notifications, since the whole list may have
		// changed.
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getItemCount() {
		return this.mBucketList.size();
	}
	@Override
	public long getItemId(int position) {
		return this.mBucketList.get(position).getId();
	}
	@Override
	public int getItemViewType(int position) {
		/*
		 * This adapter only has one view holder type, so every item
		 * uses the same view type.
		 */

		return 1;
	}

	@Override
	public DigitalStoreFrontBucketListViewHolder onCreateViewHolder(
			ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.view_holder_digital_storefront_bucket_list, parent,
				false);
		// The activity is passed on so the holder can call onBucketSeeAllClicked on it.
		return new DigitalStoreFrontBucketListViewHolder(this.mActivity, v);
	}

	@Override
	public void onBindViewHolder(final DigitalStoreFrontBucketListViewHolder holder,
			int position) {
		holder.bindData(this.mBucketList.get(position));
	}
}
