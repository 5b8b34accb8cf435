package com.lanvarel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that measures itself tall enough for all its rows, so it does not scroll by itself
 * and can sit inside a ScrollView (cart and checkout item lists, payment card lists).
 */
public class NonScrollableListView extends ListView {
	public NonScrollableListView(Context context) {
		super(context);
	}

	public NonScrollableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int fullHeight = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, fullHeight);
		getLayoutParams().height = getMeasuredHeight();
	}
}
