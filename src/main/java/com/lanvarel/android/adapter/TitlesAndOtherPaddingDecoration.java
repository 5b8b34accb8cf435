/*
 * Adds a right-side gap after RecyclerView items of view type 1; every other view type falls back
 * to the default offsets.
 */
package com.lanvarel.android.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvarel.android.activity.R;

public class TitlesAndOtherPaddingDecoration extends RecyclerView.ItemDecoration {

    private final int mOffset;


    public TitlesAndOtherPaddingDecoration(Resources res) {
        // getDimension returns pixels as a float, rounded here to whole pixels once at
        // construction.
        mOffset = Math.round(res.getDimension(R.dimen.half_margin));
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        if (skipDecoration(view, parent)) {
            super.getItemOffsets(rect, view, parent, state);
        } else {
            // Only right is set; left, top and bottom keep whatever the rect already held.
            rect.right = mOffset;
        }
    }

    // only items of view type 1 get the right offset
    private boolean skipDecoration(View view, RecyclerView parent) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        return viewHolder.getItemViewType() != 1;
    }
}
