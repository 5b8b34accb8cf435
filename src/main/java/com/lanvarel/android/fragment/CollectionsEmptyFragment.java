/*
 * Shows a fixed layout for an empty collections screen and has no other behavior.
 */
package com.lanvarel.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvarel.android.activity.R;

public class CollectionsEmptyFragment extends BaseFragment {

	/**
	 * Preferred way to create this fragment.
	 */
	public static BaseFragment newInstance() {
		return new CollectionsEmptyFragment();
	}

	/**
	 * Android re-creates fragments through a public no-argument constructor, so this constructor
	 * must remain.
	 */
	public CollectionsEmptyFragment() {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		return inflater.inflate(R.layout.collections_empty_fragment_layout, container, false);
	}
}
