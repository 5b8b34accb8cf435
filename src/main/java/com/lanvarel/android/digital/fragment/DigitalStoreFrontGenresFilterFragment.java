/*
 * Supplies the genre filter panel with genres from the app config, copied once when the class
 * loads.
 */
package com.lanvarel.android.digital.fragment;

import com.lanvarel.android.model.Whiteboard;

import java.util.ArrayList;
import java.util.List;

/**
 * The DigitalStoreGenre filter fragment.
 */
public class DigitalStoreFrontGenresFilterFragment extends DigitalStoreFrontFilterFragment {

	public static final String TAG = DigitalStoreFrontGenresFilterFragment.class.getSimpleName();
	/**
	 * Being static, this needs the Whiteboard config loaded before the class is first used.
	 */
	public static final List<String> FILTER_ITEMS = 
			new ArrayList<String>(Whiteboard.getInstance().getConfig().getDigitalGenres());

	@Override
	public String getFilterTag() {
		return TAG;
	}

	@Override
	public List<String> getFilterList() {
		return FILTER_ITEMS;
	}

	

}
