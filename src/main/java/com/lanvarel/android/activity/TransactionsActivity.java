/*
 * Shows a TransactionsFragment to a logged-in user. On a fresh start it is created with the intent
 * extras as arguments; after recreation the restored fragment is found by tag.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.fragment.TransactionsFragment;
import com.lanvarel.android.utils.Util;

public class TransactionsActivity extends RBBaseLoggedinActivity {

	private TransactionsFragment mTransactionsFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity_container);
		// Must be set before the transaction and the lookup, since it serves both as the tag and
		// as the bundle key.
		FRAGMENT = "TransactionsFragment";
		if (savedInstanceState == null) {
			mTransactionsFragment = new TransactionsFragment();
			Bundle arguments;
			arguments = Util.intentToFragmentArguments(getIntent());
			mTransactionsFragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, mTransactionsFragment, FRAGMENT).commit();
		} else {
			// The fragment manager has already restored the fragment, so it is only looked up
			// here, not added again.
			mTransactionsFragment = (TransactionsFragment) getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT));
		}
		
	}

}
