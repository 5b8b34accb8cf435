/*
 * Draws one storefront bucket row: its title, a "see all" frame that sends the bucket name to the
 * activity, and a nested grid of at most one row of the bucket's products. bindData stores the
 * bucket first because all three setters read mBucket. Views are reused across binds, so the
 * holder keeps a flag to add the grid decoration only once. Each bind builds a fresh
 * DigitalStoreFrontProductGridAdapter and GridLayoutManager for the nested list.
 */
package com.lanvarel.android.digital.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.digital.activity.DigitalStoreFrontActivity;
import com.lanvarel.android.digital.model.StoreFrontBucket;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.fragment.helper.DigitalStoreFrontProductItemDecorator;

public class DigitalStoreFrontBucketListViewHolder extends RecyclerView.ViewHolder {
	private final View mLayoutView;
	private StoreFrontBucket mBucket;
	private final DigitalStoreFrontActivity mActivity;
	/**
	 * Set on the first bind so the decorator is not stacked again each time this recycled row is
	 * rebound.
	 */
	private boolean mItemDecorationAdded;

	private void setName() {
		final TextView bucketName = (TextView) mLayoutView
				.findViewById(R.id.category_title);
		
		bucketName.setText(this.mBucket.getName());
	}

	private void setSeeAllOnClickHandler() {
		final View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// mBucket is read when tapped, not when the listener is made, so the tap uses
				// whichever bucket was bound last.
				mActivity.onBucketSeeAllClicked(mBucket.getName());
			}
		};
		
		this.mLayoutView.findViewById(R.id.see_all_frame)
			.setOnClickListener(listener);
	}
	
	private void setRecyclerView() {
		
		RecyclerView recyclerView = (RecyclerView) this.mLayoutView.findViewById(R.id.bucket_recycler_view);
		// A decorator is built on every call but attached only the first time.
		RecyclerView.ItemDecoration itemDecoration = new DigitalStoreFrontProductItemDecorator();
		if (!this.mItemDecorationAdded) {
			recyclerView.addItemDecoration(itemDecoration);
			this.mItemDecorationAdded = true;
		}
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemViewCacheSize(0);
		
		// The column count comes from resources, so it can differ by screen configuration.
		int numColumns = this.mActivity.getResources().getInteger(R.integer.digital_storefront_bucket_view_columns);
		
		// Create & Set Adapter
		DigitalStoreFrontProductGridAdapter adapter = new DigitalStoreFrontProductGridAdapter(this.mActivity);
		recyclerView.setAdapter(adapter);
		// The product list is cut to min(numColumns, size): with 3 columns and 5 products, items 0
		// to 2 show; with 2 products both show; an empty list gives an empty grid.
		adapter.setItems(this.mBucket.getProducts().subList(0,
				Math.min(numColumns, this.mBucket.getProducts().size())));
		// Create & Set Layout Manager
		GridLayoutManager layoutManager = new GridLayoutManager(
				this.mActivity, numColumns);
		// Each bind also replaces the layout manager, which uses the same numColumns as the cap
		// above.
		layoutManager.setSpanSizeLookup(DigitalUtil.getHardcodedToOneSpanSizeLookup());
		recyclerView.setLayoutManager(layoutManager);
		
	}
	
	public DigitalStoreFrontBucketListViewHolder(DigitalStoreFrontActivity activity, View layoutView) {
		super(layoutView);
		this.mActivity = activity;
		this.mLayoutView = layoutView;
	}

	/**
	 * mBucket must be assigned before the setters, which all read it.
	 */
	public void bindData(StoreFrontBucket bucket) {
		this.mBucket = bucket;
		this.setName();
		this.setSeeAllOnClickHandler();
		this.setRecyclerView();
	}
}
