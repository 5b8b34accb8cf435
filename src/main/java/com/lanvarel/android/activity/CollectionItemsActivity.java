/*
 * Hosts CollectionItemsFragment, handing it the launching intent's extras as a Bundle on first
 * creation.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.fragment.CollectionItemsFragment;
import com.lanvarel.android.utils.Util;

public class CollectionItemsActivity extends RBBaseFragmentActivity {
	private CollectionItemsFragment mCollectionItemsFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_activity_container);
		
		FRAGMENT = "CollectionItemsFragment";
		if ( savedInstanceState == null )
		{
			mCollectionItemsFragment = new CollectionItemsFragment();
			Bundle bundle = Util.intentToFragmentArguments(getIntent());
			mCollectionItemsFragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mCollectionItemsFragment, FRAGMENT).commit();
		}
		else
		{
			// After recreation the existing fragment is found by the tag name saved under the
			// FRAGMENT key, so it is not added twice.
			mCollectionItemsFragment = (CollectionItemsFragment)getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT));
		}
	}
}
