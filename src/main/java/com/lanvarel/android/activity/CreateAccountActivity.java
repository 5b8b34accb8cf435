/*
 * Hosts the account-creation fragment and, when it finishes, picks the next step from the
 * "nextAct" intent extra. The rewards-credits flow shows a dialog that finishes on its neutral
 * button. The play-pass flow reorders the play-pass notification screen to the front, and the More
 * flow starts MoreActivity with the same extras. A missing or unknown value just finishes.
 */
package com.lanvarel.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lanvarel.android.fragment.CreateAccountFragment;
import com.lanvarel.android.fragment.NoPlayPassDialogFragment;
import com.lanvarel.android.utils.Util;

public class CreateAccountActivity extends RBBaseFragmentActivity
{
	private CreateAccountFragment mCreateAccountFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_activity_container);

		FRAGMENT = "CreateAccountFragment";
		if ( savedInstanceState == null )
		{
			mCreateAccountFragment = new CreateAccountFragment();
			mCreateAccountFragment.setArguments(Util.intentToFragmentArguments(getIntent()));
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mCreateAccountFragment, FRAGMENT).commit();
		}
		else
		{
			// The restored fragment is found by the tag value itself, not by a tag name read from
			// the saved bundle.
			mCreateAccountFragment = (CreateAccountFragment)getSupportFragmentManager().findFragmentByTag(FRAGMENT);
		}
		// Set after both branches, so a fragment found again after recreation also gets callbacks.
		// With a result code, the result is set before fireNoDialog decides the next step.
		mCreateAccountFragment.setCallbacks(new CreateAccountFragment.Callbacks()
		{
			@Override
			public void onFinish(Integer resultCode)
			{
				setResult(resultCode);
				fireNoDialog();
			}
			@Override
			public void onFinish()
			{
				fireNoDialog();
			}
		});
	}
	private void fireNoDialog()
	{
		String nextAct = getIntent().getStringExtra("nextAct");
		if(nextAct == null)
		{
			finish();
		}
		else if(nextAct.equals(RewardsCreditsActivity.class.getSimpleName()))
		{
			// The activity stays open behind the dialog and finishes only when the dialog's
			// neutral button is pressed.
			NoPlayPassDialogFragment dialog = new NoPlayPassDialogFragment();
			dialog.setCallbacks(new NoPlayPassDialogFragment.Callbacks()
			{
				@Override
				public void onNeutralBtnClick()
				{
					finish();
				}
			});
			dialog.show(getSupportFragmentManager(), NoPlayPassDialogFragment.class.getSimpleName());
		}
		else if(nextAct.equals(PlayPassNotificationActivity.class.getSimpleName()))
		{
			PlayPassNotificationActivity.reorderToFrontOrCreate(this, PlayPassNotificationActivity.ActivityState.SORRY_EMAIL_PASSTHRU);
			finish();
		}
		else if(nextAct.equals(MoreActivity.class.getSimpleName()))
		{
			Intent intent = new Intent(this, MoreActivity.class);
			// All of this activity's extras, including nextAct, are forwarded to MoreActivity.
			intent.putExtras(getIntent().getExtras());
			startActivity(intent);
			finish();
		}
		else
		{
			finish();
		}
	}
}
