/*
 * Contract for grid fragments: apply a filter with titles and report a tag.
 */
package com.lanvarel.android.fragment;

import com.lanvarel.android.filter.FilterModel;
import com.lanvarel.android.model.Titles;

public interface IGridFragment
{
	void updateFilterAndTitles(FilterModel filter, Titles titles);
	String getFragmentTag();
}
