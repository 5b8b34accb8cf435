/*
 * Supplies the ratings filter panel with a fixed list of five rating labels, shown in the listed
 * order.
 */
package com.lanvarel.android.digital.fragment;

import java.util.Arrays;
import java.util.List;

/**
 * The DigitalStoreFront ratings filter fragment
 */
public class DigitalStoreFrontRatingsFilterFragment extends DigitalStoreFrontFilterFragment {

	/**
	 * Returned as the filter tag so the host can tell which panel a selection came from.
	 */
	public static final String TAG = DigitalStoreFrontRatingsFilterFragment.class.getSimpleName();

	// Rate types
	public static final List<String> FILTER_ITEMS = Arrays.asList("G", "R", "PG", "NR", "PG-13");

	@Override
	public String getFilterTag() {
		return TAG;
	}

	@Override
	public List<String> getFilterList() {
		return FILTER_ITEMS;
	}

	

}
