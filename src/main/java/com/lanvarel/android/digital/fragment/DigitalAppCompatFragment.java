/*
 * Base for fragments that put a title on the host activity's action bar. Subclasses supply a
 * string resource id. setTitle checks the host's type to pick the Sherlock bar of RBBaseActivity
 * or the v7 bar of RBBaseAppCompatActivity, and any other host is left untouched.
 */
package com.lanvarel.android.digital.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.actionbarsherlock.app.ActionBar;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.digital.activity.base.RBBaseAppCompatActivity;

public abstract class DigitalAppCompatFragment extends Fragment {
	
	protected abstract int getTitleResourceId();

	/**
	 * Sets the title for the fragment's ActionBar.
	 */
	protected void setTitle() {
		FragmentActivity fragmentActivity = getActivity();
		// If the fragment is detached, getActivity() is null and neither instanceof test matches,
		// so nothing happens. The two branches repeat the same steps because each host type
		// returns a different ActionBar class.
		if (fragmentActivity instanceof RBBaseActivity) {
			ActionBar actionBar = ((RBBaseActivity) fragmentActivity).getSupportActionBar();
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setTitle(getString(getTitleResourceId()));
		} else if (fragmentActivity instanceof RBBaseAppCompatActivity) {
			android.support.v7.app.ActionBar actionBar = ((RBBaseAppCompatActivity) fragmentActivity).getSupportActionBar();
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setTitle(getString(getTitleResourceId()));
		}
	}
}
