package com.lanvarel.android.digital.fragment;

import com.lanvarel.android.activity.R;

/**
 * This is the only concrete value from this abstract class
 * .It allows other classes to still tie into this classes 
 * methods for code reuse. 
 */
public abstract class DigitalLibraryFragment extends DigitalAppCompatFragment {

	@Override
	protected int getTitleResourceId() {
		// Gives every library subclass the same title for setTitle().
		return R.string.digital_library_title;
	}
	
}
