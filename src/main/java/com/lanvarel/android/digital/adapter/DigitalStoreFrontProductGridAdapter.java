/*
 * Supplies products to the nested grid inside a bucket row. Each cell is a
 * DigitalStoreFrontProductGridViewHolder that gets the activity for progress dialogs and
 * navigation. The list is replaced whole by setItems or emptied by clearItems, and each is
 * followed by a full refresh.
 */
package com.lanvarel.android.digital.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.digital.model.CSGProduct;

import java.util.ArrayList;
import java.util.List;

public class DigitalStoreFrontProductGridAdapter extends
		RecyclerView.Adapter<DigitalStoreFrontProductGridViewHolder> {
	/**
	 * The adapter's own copy; setItems copies elements in, so a subList view passed by the caller
	 * is not held onto.
	 */
	private final List<CSGProduct> mItems = new ArrayList<CSGProduct>();
	private final RBBaseActivity mActivity;
	
	public DigitalStoreFrontProductGridAdapter(RBBaseActivity activity) {
		super();
		// Ids come from CSGProduct.getId, so products in one grid must have distinct ids for
		// stable ids to work.
		this.setHasStableIds(true);
		this.mActivity = activity;
	}

	public void clearItems() {
		this.mItems.clear();
		this.notifyDataSetChanged();
	}

	public void setItems(List<CSGProduct> items) {
		this.mItems.clear();
		// Replaces rather than appends; a null argument throws after the old items were cleared.
		this.mItems.addAll(items);
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return this.mItems.size();
	}

	@Override
	public long getItemId(int position) {
		return this.mItems.get(position).getId();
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
	public DigitalStoreFrontProductGridViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_digital_storefront_bucket_item, parent, false);
		// The activity is passed to each cell so its tap handler can show dialogs and start the
		// detail screen.
		return new DigitalStoreFrontProductGridViewHolder(this.mActivity, v);
	}

	@Override
	public void onBindViewHolder(final DigitalStoreFrontProductGridViewHolder holder,
			int position) {
		holder.bindData(this.mItems.get(position));
	}
}
