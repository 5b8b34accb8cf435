/*
 * Shows a single PromoCreditFragment that fills the whole content area and receives the launching
 * intent's data as its arguments.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.R;
import com.lanvarel.android.fragment.PromoCreditFragment;
import com.lanvarel.android.utils.Util;

public class PromoCreditActivity extends RBBaseFragmentActivity
{
	private PromoCreditFragment mPromoCreditFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity_container);

		// FRAGMENT is both the tag for the fragment transaction and the key read from the saved
		// state below.
		FRAGMENT = "PromoCreditFragment";

		// Only a fresh start creates and adds the fragment. After recreation the fragment manager
		// has already restored it, so it is looked up by the tag stored in the saved bundle.
		if (savedInstanceState == null)
		{
			// > creating a new fragment, nothing saved
			mPromoCreditFragment = new PromoCreditFragment();
			mPromoCreditFragment.setArguments(Util.intentToFragmentArguments(getIntent()));
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mPromoCreditFragment, FRAGMENT).commit();
		}
		else
		{
			// saved will be in fragment tag
			mPromoCreditFragment = (PromoCreditFragment) getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT));
		}
	}
}
