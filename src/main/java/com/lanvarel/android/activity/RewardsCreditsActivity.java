/*
 * Hosts the rewards credits fragment, giving it the launching intent's extras as arguments on
 * first creation and finding the restored instance by its saved tag after recreation.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;

import com.lanvarel.android.R;
import com.lanvarel.android.fragment.RewardsCreditsFragment;

public class RewardsCreditsActivity extends RBBaseFragmentActivity {

	public static final String REDBOX_REWARDS = "redbox_rewards";
	private RewardsCreditsFragment mCreditsFragment;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_activity_container);

		FRAGMENT = "RewardsCreditsFragment";

		if (savedInstanceState == null) {
			mCreditsFragment = new RewardsCreditsFragment();
			// Extras are passed as they are, so the arguments are null when the intent carries
			// none.
			mCreditsFragment.setArguments(getIntent().getExtras());

			getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
					mCreditsFragment, FRAGMENT).commit();
		}
		else {
			mCreditsFragment = (RewardsCreditsFragment) getSupportFragmentManager().findFragmentByTag(
					savedInstanceState.getString(FRAGMENT));
		}


	}
}
