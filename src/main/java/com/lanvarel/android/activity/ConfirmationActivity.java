/*
 * Hosts the confirmation fragment and feeds it the results of the screens it launches. Returning
 * from settings just redraws it. A chosen or newly added card is looked up in the account held by
 * Whiteboard and set as the selected card. The back key is swallowed while the fragment shows its
 * upsell view.
 */
package com.lanvarel.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lanvarel.android.fragment.ConfirmationActivityFragment;
import com.lanvarel.android.model.CreditCard;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.Util;

public class ConfirmationActivity extends RBBaseFragmentActivity
{
	private ConfirmationActivityFragment mConfirmationActivityFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (super.bounce())
		{
			finish();
		}
		else {
			setContentView(R.layout.fragment_activity_container);

			FRAGMENT = "ConfirmationActivityFragment";
			if ( savedInstanceState == null )
			{
				mConfirmationActivityFragment = new ConfirmationActivityFragment();
				mConfirmationActivityFragment.setArguments(Util.intentToFragmentArguments(getIntent()));
				getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mConfirmationActivityFragment, FRAGMENT).commit();
			}
			else
			{
				mConfirmationActivityFragment = (ConfirmationActivityFragment)getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString(FRAGMENT));
			}
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 121: settings, 122: choose credit card, 124: add credit card
		if (requestCode == 121)
		{
			mConfirmationActivityFragment.updateView();
		}
		else
		{
			CreditCard cc;

			// The constant is matched against either the result code or the request code, so a
			// screen that returns CHOOSE_CREDIT_CARD_ACTIVITY as its result code also triggers
			// this branch. An "index" of -1 means no card was chosen and returns from the method,
			// which also skips the add-card check below.
			if (((resultCode == CHOOSE_CREDIT_CARD_ACTIVITY) || (requestCode == CHOOSE_CREDIT_CARD_ACTIVITY)) && data != null) {
				int index = data.getIntExtra("index", -1);
				if (index == -1) {
					return;
				}

				// The index is used as a position in the account's credit-card list.
				cc = Whiteboard.getInstance().getAccount().getCreditCards().get(index);

				mConfirmationActivityFragment.setSelectedCreditCard(cc);
				mConfirmationActivityFragment.updateView();
			}
			// Runs independently of the block above, so both can apply to one result. Here the
			// card is found by its id from "cardID" rather than by position, and -1 leaves the
			// selection unchanged.
			if (((resultCode == ADD_EDIT_CREDIT_CARD_ACTIVITY) || (requestCode == ADD_EDIT_CREDIT_CARD_ACTIVITY)) && data != null) {
				int cardID = data.getIntExtra("cardID", -1);
				if (cardID != -1) {
					cc = Whiteboard.getInstance().getAccount().getCreditCard(cardID);
					mConfirmationActivityFragment.setSelectedCreditCard(cc);
					mConfirmationActivityFragment.updateView();
				}
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true consumes the back press, so the activity stays open while the upsell view
		// is up.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& mConfirmationActivityFragment.isUpsellFragmentShowing())
		{
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
