package com.lanvarel.android.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The layout of the older version's horizontal rows (the cart's suggestions): one row, left to
 * right.
 */
public class HorizontalListRecyclerLayoutManager extends LinearLayoutManager {

    public HorizontalListRecyclerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}
