/*
 * Shows the empty wish list screen: it sets the action bar title, and its start button finishes
 * the host activity. The Callbacks value is only stored and returned; nothing in this class calls
 * it.
 */
package com.lanvarel.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.lanvarel.android.activity.R;

public class WishListEmptyFragment extends BaseFragment {

	private WishListFragment.Callbacks mCallbacks;

	public WishListFragment.Callbacks getCallbacks() {
		return mCallbacks;
	}

	public void setCallbacks(WishListFragment.Callbacks callbacks) {
		mCallbacks = callbacks;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.wish_list_empty_fragment_layout, container, false);

		ActionBar bar = getSherlockActivity().getSupportActionBar();
		bar.setDisplayShowTitleEnabled(true);
		bar.setTitle(getString(R.string.wishlist));

		v.findViewById(R.id.wish_list_start_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		return v;
	}
}
