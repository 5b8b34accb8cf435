/*
 * Adds an 11-pixel offset on the left and right of every item in a RecyclerView, so neighbouring
 * items are 22 pixels apart, and leaves the top and bottom offsets unchanged.
 */
package com.lanvarel.android.fragment.helper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DigitalStoreFrontProductItemDecorator extends RecyclerView.ItemDecoration {
	private final int GRID_OFFSET = 11;

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.right = GRID_OFFSET;
		outRect.left = GRID_OFFSET;
	}
}
