/*
 * A list view that accepts only a CollectionsListAdapter, registers that adapter as its own scroll
 * listener and returns it typed from getAdapter.
 */
package com.lanvarel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanvarel.android.adapter.CollectionsListAdapter;

public class CollectionsListView extends ListView {

	private CollectionsListAdapter mAdapter;

	/**
	 * Constructor
	 * 
	 * @param context - of this view
	 * @param attrs - to change properties in XML
	 */
	public CollectionsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any other adapter, null included, fails here before any state changes.
		if (!(adapter instanceof CollectionsListAdapter)) throw new IllegalArgumentException(CollectionsListView.class
				.getSimpleName() + " must use adapter of type " + CollectionsListAdapter.class.getSimpleName());

		mAdapter = (CollectionsListAdapter) adapter;
		setOnScrollListener(mAdapter);

		super.setAdapter(adapter);
	}
	
	/**
	 * Stays null until setAdapter succeeds.
	 */
	@Override
	public CollectionsListAdapter getAdapter() {
		return mAdapter;
	}
	
}
