/*
 * Shows a TransactionDetailsFragment to a logged-in user. On a fresh start the fragment is created
 * with the intent extras as arguments; after recreation the restored fragment is looked up by tag.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.fragment.TransactionDetailsFragment;
import com.lanvarel.android.utils.Util;

public class TransactionDetailsActivity extends RBBaseLoggedinActivity {

	private TransactionDetailsFragment mTransactionDetailFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity_container);
		// The inherited FRAGMENT field has to be set before it is used as the tag below and as the
		// bundle key for the lookup.
		FRAGMENT = "TransactionDetailFragment";
		if (savedInstanceState == null) {
			mTransactionDetailFragment = new TransactionDetailsFragment();
			Bundle arguments;
			arguments = Util.intentToFragmentArguments(getIntent());
			mTransactionDetailFragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, mTransactionDetailFragment, FRAGMENT).commit();
		} else {
			// Looks the fragment up using the tag string stored in the bundle under the key
			// FRAGMENT.
			mTransactionDetailFragment = (TransactionDetailsFragment) getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT));
		}

	}
}
