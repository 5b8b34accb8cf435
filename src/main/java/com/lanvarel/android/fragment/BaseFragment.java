/*
 * Base for the app's SherlockFragment screens. onCreate builds the menu-item set and resets the
 * ActionBar title. onCreateOptionsMenu fills that set from the menu and hides its items.
 * onActivityCreated tiles a background over the root view, and onStop restores the set and closes
 * the soft keyboard. Subclasses call each super method so this shared state stays in step across
 * the lifecycle.
 */
package com.lanvarel.android.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.utils.Util;

import java.util.HashSet;
import java.util.Set;

/**
 * A base class for Fragments.
 */
public class BaseFragment extends SherlockFragment {

	// ActionBar menu items hidden while this Fragment is shown, unhidden on stop.
	protected Set<MenuItem> mMenuItems;

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockFragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The set must exist before onCreateOptionsMenu, which runs later, passes it to Util to be
		// filled.
		mMenuItems = new HashSet<MenuItem>();
		getSherlockActivity().getSupportActionBar().setDisplayShowTitleEnabled(true);
		// The title is cleared to an empty string only when no "title" argument is given; with
		// one, it is left for the subclass to set.
		if (getArguments() == null || getArguments().getString("title") == null) {
			getSherlockActivity().getSupportActionBar().setTitle("");
		}
	}

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockFragment#onCreateOptionsMenu
	 * (com.actionbarsherlock.view.Menu, com.actionbarsherlock.view.MenuInflater)
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		Util.captureMenuItems(menu, mMenuItems);
        Util.hideMenuItems(mMenuItems);
	}

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockFragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// apply background
		BitmapDrawable background = new BitmapDrawable(getResources(),
			BitmapFactory.decodeResource(getResources(), R.drawable.background));
		// REPEAT on both axes tiles the bitmap at its own size across the view instead of
		// stretching one copy over it.
		background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		getView().setBackgroundDrawable(background);
	}

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockFragment#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
		// The items captured in onCreateOptionsMenu are restored first; the keyboard is then
		// closed through the root view's window token with no flags.
		Util.unhideMenuItems(mMenuItems);
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
}
