/*
 * Hosts a TermsAndPoliciesFragment filled from the intent extras, adding it on a fresh start and
 * finding the restored copy by its tag after recreation.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.R;
import com.lanvarel.android.fragment.TermsAndPoliciesFragment;
import com.lanvarel.android.utils.Util;

public class TermsAndPoliciesActivity extends RBBaseFragmentActivity {

	private TermsAndPoliciesFragment mTermsAndPoliciesFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_activity_container);
		
		// FRAGMENT must be set before the transaction and the lookup below, since both use it as
		// the fragment tag.
		FRAGMENT = "TermsAndPoliciesFragment";
		
		if (savedInstanceState == null) {
			mTermsAndPoliciesFragment = new TermsAndPoliciesFragment();
			
			mTermsAndPoliciesFragment.setArguments(Util.intentToFragmentArguments(getIntent()));
			getSupportFragmentManager()
					.beginTransaction()
					.replace(android.R.id.content, mTermsAndPoliciesFragment, FRAGMENT)
					.commit();
		} else {
			mTermsAndPoliciesFragment = (TermsAndPoliciesFragment)getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT));
		}
	}
}
