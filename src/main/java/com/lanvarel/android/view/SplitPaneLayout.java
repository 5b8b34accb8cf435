package com.lanvarel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The store locator's two panes, the map and the store list, side by side. */
public class SplitPaneLayout extends LinearLayout {
	public SplitPaneLayout(Context context) {
		super(context);
	}

	public SplitPaneLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
