/*
 * Hosts AddCreditCardFragment full-screen, passing the launching intent's extras as fragment
 * arguments on first creation.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.fragment.AddCreditCardFragment;
import com.lanvarel.android.utils.Util;

public class AddCreditCardActivity extends RBBaseFragmentActivity {
	private AddCreditCardFragment mAddCreditCardFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_activity_container);

		FRAGMENT = "AddCreditCardFragment";
		// On recreation the fragment manager has already restored the fragment, so it is looked up
		// by the tag saved under FRAGMENT instead of being added a second time.
		if ( savedInstanceState == null )
		{
			mAddCreditCardFragment = new AddCreditCardFragment();
			mAddCreditCardFragment.setArguments(Util.intentToFragmentArguments(getIntent()));
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mAddCreditCardFragment, FRAGMENT).commit();
		}
		else
		{
			mAddCreditCardFragment = (AddCreditCardFragment)getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT));
		}
	}


}
