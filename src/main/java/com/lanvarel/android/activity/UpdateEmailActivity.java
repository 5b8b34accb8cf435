/*
 * Hosts an UpdateEmailFragment. On a fresh start it is created from the intent extras; after
 * recreation the restored instance is fetched by tag.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.fragment.UpdateEmailFragment;
import com.lanvarel.android.utils.Util;

public class UpdateEmailActivity extends RBBaseFragmentActivity {
	private UpdateEmailFragment mUpdateEmailFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity_container);
		// Sets the inherited tag before it is used for the transaction and as the key for the
		// bundle lookup.
		FRAGMENT = "UpdateEmailFragment";
		if (savedInstanceState == null) {
			mUpdateEmailFragment = new UpdateEmailFragment();
			mUpdateEmailFragment.setArguments(Util.intentToFragmentArguments(getIntent()));
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, mUpdateEmailFragment, FRAGMENT).commit();
		} else {
			// Reads the tag string stored in the bundle under the FRAGMENT key and finds the
			// restored fragment with it.
			mUpdateEmailFragment = (UpdateEmailFragment) getSupportFragmentManager().findFragmentByTag(
					savedInstanceState.getString(FRAGMENT));
		}
	}
}
