/*
 * Hosts ComingSoonFragment full-screen. On first creation the fragment gets the intent's extras as
 * arguments; after recreation the existing fragment is found by the tag saved under FRAGMENT
 * instead of adding a second one.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.fragment.ComingSoonFragment;
import com.lanvarel.android.utils.Util;

public class ComingSoonActivity extends RBBaseFragmentActivity
{
	private ComingSoonFragment mComingSoonFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_activity_container);

		FRAGMENT = "ComingSoonFragment";
		if ( savedInstanceState == null )
		{
			mComingSoonFragment = new ComingSoonFragment();
			mComingSoonFragment.setArguments(Util.intentToFragmentArguments(getIntent()));
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mComingSoonFragment, FRAGMENT).commit();
		}
		else
		{
			mComingSoonFragment = (ComingSoonFragment)getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT));
		}
	}
}
