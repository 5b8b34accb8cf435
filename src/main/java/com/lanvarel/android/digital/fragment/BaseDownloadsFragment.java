/*
 * Supplies the downloads title string resource to the shared title-setting logic of its base
 * fragment.
 */
package com.lanvarel.android.digital.fragment;

import com.lanvarel.android.activity.R;

public abstract class BaseDownloadsFragment extends DigitalAppCompatFragment {

	@Override
	protected int getTitleResourceId() {
		return R.string.downloads_title;
	}

}
