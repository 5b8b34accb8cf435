package com.lanvarel.android.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The layout of the older version's vertical lists (transactions, reviews): one column, top to
 * bottom.
 */
public class VerticalListRecyclerLayoutManager extends LinearLayoutManager {

    public VerticalListRecyclerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
