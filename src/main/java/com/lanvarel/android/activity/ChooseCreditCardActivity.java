/*
 * Hosts ChooseCreditCardFragment, or finishes at once when the base class's bounce check says so.
 * The fragment reports the user's pick through callbacks that copy its result code and intent onto
 * this activity and then finish it. The caller therefore receives the chosen card in its
 * onActivityResult.
 */
package com.lanvarel.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lanvarel.android.fragment.ChooseCreditCardFragment;
import com.lanvarel.android.utils.Util;

public class ChooseCreditCardActivity extends RBBaseFragmentActivity {
	private ChooseCreditCardFragment mChooseCreditCardFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (super.bounce())
		{
			finish();
		}
		else
		{
			setContentView(R.layout.fragment_activity_container);

			FRAGMENT = "ChooseCreditCardFragment";
			if ( savedInstanceState == null )
			{
				mChooseCreditCardFragment = new ChooseCreditCardFragment();
				// Callbacks are attached only on first creation. onFinish with data sets the
				// result first and then delegates to the no-argument onFinish, which finishes the
				// activity.
				mChooseCreditCardFragment.setCallbacks(new ChooseCreditCardFragment.Callbacks()
				{
					@Override
					public void onFinish(Integer resultCode, Intent data)
					{
						setResult(resultCode, data);
						onFinish();
					}
					@Override
					public void onFinish()
					{
						finish();
					}
				});
				mChooseCreditCardFragment.setArguments(Util.intentToFragmentArguments(getIntent()));
				getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mChooseCreditCardFragment, FRAGMENT).commit();
			}
			else
			{
				mChooseCreditCardFragment = (ChooseCreditCardFragment)getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT));
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 123: returning from adding a credit card
		if (requestCode == MANAGE_CREDIT_CARDS_ACTIVITY)
		{
			// Refreshes the list adapter so that a card added in the other screen appears.
			mChooseCreditCardFragment.getChooseCreditCardListAdapter().notifyDataSetChanged();
		}
	}
}
