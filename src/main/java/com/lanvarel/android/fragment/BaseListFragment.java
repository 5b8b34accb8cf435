/*
 * List-screen counterpart of BaseFragment, with the same onCreate, onActivityCreated and
 * options-menu handling over its own mMenuItems set. It adds an onResume step that removes the
 * list's overscroll footer. Unlike BaseFragment, its onStop restores the hidden menu items but
 * does not close the soft keyboard.
 */
package com.lanvarel.android.fragment;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.utils.Util;

import java.util.HashSet;
import java.util.Set;

/**
 * A base class for ListFragments.
 */
public class BaseListFragment extends SherlockListFragment {

	// ActionBar menu items hidden while this Fragment is shown, unhidden on stop.
	protected Set<MenuItem> mMenuItems;

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockListFragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The set must exist before onCreateOptionsMenu, which runs later, passes it to Util to be
		// filled.
		mMenuItems = new HashSet<MenuItem>();
		getSherlockActivity().getSupportActionBar().setDisplayShowTitleEnabled(true);
		// The title is reset to an empty string only when no "title" argument is present;
		// otherwise the subclass sets it.
		if (getArguments() == null || getArguments().getString("title") == null) {
			getSherlockActivity().getSupportActionBar().setTitle("");
		}
	}

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockListFragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// apply background
		BitmapDrawable background = new BitmapDrawable(getResources(),
			BitmapFactory.decodeResource(getResources(), R.drawable.background));
		// The background bitmap is tiled in both directions rather than stretched over the list.
		background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		getView().setBackgroundDrawable(background);
	}

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockListFragment#onCreateOptionsMenu
	 * (com.actionbarsherlock.view.Menu, com.actionbarsherlock.view.MenuInflater)
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		Util.captureMenuItems(menu, mMenuItems);
        Util.hideMenuItems(mMenuItems);
	}

	/* (non-Javadoc)
	 * Removes the list view's overscroll footer where the API supports it.
	 * @see com.actionbarsherlock.app.SherlockFragment#onResume()
	 */
	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();
		// API 9+
		if (getListView() != null && Build.VERSION.SDK_INT >= 9) {
			// setOverscrollFooter exists only from API 9, so the SDK check guards the call on
			// older devices, and @SuppressLint silences the lint warning. Passing null leaves no
			// footer drawable under the list.
			getListView().setOverscrollFooter(null);
		}
	}

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockFragment#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
		// Restores the items captured in onCreateOptionsMenu after the superclass stop has run.
		Util.unhideMenuItems(mMenuItems);
	}
}
