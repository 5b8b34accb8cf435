/*
 * Grid layout manager that is given its span count and a span-size lookup, such as the titles
 * adapter's, at construction.
 */
package com.lanvarel.android.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class TitlesAndOtherRecyclerGridLayoutManager extends GridLayoutManager
{
  public TitlesAndOtherRecyclerGridLayoutManager(final Context context, final int spanCount, final SpanSizeLookup spanSizeLookup)
  {
    super(context, spanCount);
    this.setSpanSizeLookup(spanSizeLookup);
  }
}
