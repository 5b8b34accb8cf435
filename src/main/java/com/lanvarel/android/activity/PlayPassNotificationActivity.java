/*
 * Hosts the Play Pass screens. Each time the activity resumes it picks an ActivityState from the
 * login state, an optional forced state carried in the launching intent, and the rewards and
 * account flags held by the Whiteboard singleton. setUI then either swaps the matching fragment
 * into the details frame or leaves for another screen. When the user is logged out but a
 * persistent login is possible, the choice is deferred to callbacks that run after the background
 * login finishes. Public helpers let the hosted fragments set the shared action button, toggle the
 * progress overlay and send logged-out users back to the introduction.
 */
package com.lanvarel.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.actionbarsherlock.app.ActionBar;
import com.lanvarel.android.R;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.fragment.PlayPassDetailsFragment;
import com.lanvarel.android.fragment.PlayPassIntroductionFragment;
import com.lanvarel.android.fragment.PlayPassOptInFragment;
import com.lanvarel.android.fragment.PlayPassOptInSuccessFragment;
import com.lanvarel.android.fragment.PlayPassSorryBlacklistFragment;
import com.lanvarel.android.fragment.PlayPassSorryEmailFragment;
import com.lanvarel.android.fragment.PlayPassSorryEmailSuccessFragment;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.model.RedboxRewards;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;

public class PlayPassNotificationActivity extends RBBaseFragmentActivity
{
	/**
	 * Names for each fragment screen, used only by setFragment's string comparisons to choose
	 * which fragment class to create.
	 */
	private static class FragmentTags
	{
		public static final String INTRODUCTION = "introduction";
		public static final String SORRY_BLACKLIST = "sorry_blacklist";
		public static final String SORRY_EMAIL = "sorry_email";
		public static final String SORRY_EMAIL_CONFIRMATION_SUCCESS = "sorry_email_confirmation_success";
		public static final String OPT_IN = "opt_in";
		public static final String OPT_IN_CONFIRMATION = "opt_in_success";
	}

	/**
	 * NOT_SET is the starting value before a decision is made. PASS_THRU and SORRY_EMAIL_PASSTHRU
	 * navigate away instead of showing a fragment here; every other state except NOT_SET maps to
	 * one fragment.
	 */
	public enum ActivityState
	{
		NOT_SET,
		INTRODUCTION,
		PASS_THRU,
		OPT_IN,
		OPT_IN_CONFIRMATION,
		SORRY_BLACKLIST,
		SORRY_EMAIL,
		SORRY_EMAIL_SUCCESS,
		SORRY_EMAIL_PASSTHRU
	}

	/**
	 * Launches without a forced state, so configureViewForState works the state out from login and
	 * rewards data.
	 */
	public static void reorderToFrontOrCreate(RBBaseActivity sourceActivity)
	{
		reorderToFrontOrCreate(sourceActivity, null);
	}

	/**
	 * A non-null hardActivityState is stored under "hard_activity_state", the same key
	 * getIntentValue reads. It makes a logged-in user skip the rewards decision.
	 */
	public static void reorderToFrontOrCreate(RBBaseActivity sourceActivity, ActivityState hardActivityState)
	{
		Intent intent = new Intent(sourceActivity, PlayPassNotificationActivity.class);
		// note: if it exists, reorder it to get to the top
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		if (hardActivityState != null)
		{
			intent.putExtra("hard_activity_state", hardActivityState);
		}

		sourceActivity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.play_pass_layout);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Runs on every resume, not only on create, so returning to the activity re-evaluates
		// login and rewards and may replace the fragment or leave the screen.
		configureViewForState();
	}

	private <T> T getIntentValue(String key)
	{
		// you set the hard state within the active intent; get it here
		Bundle data = getIntent().getExtras();

		// Returns null when the intent has no extras or the key is absent. The cast is unchecked,
		// so the caller's variable type decides what T is.
		return null == data ? null : (T) data.get(key);
	}

	/**
	 * Chooses the state and hands it to setUI at the end. During the background-login path
	 * activityState is still NOT_SET at that point, so setUI only logs it, and the callbacks
	 * decide the screen later.
	 */
	private void configureViewForState()
	{
		ActivityState activityState = ActivityState.NOT_SET;
		final Whiteboard whiteboard = Whiteboard.getInstance();

		if (!whiteboard.isLoggedIn())
		{
			RBLogger.d(this, "configureViewForState() - not logged in; check for persistent login");

			if (PersistentLogInUtils.persistentLoginIsDoable())
			{
				// enough persistent data is present to try logging in
				showProgressDialog(getString(R.string.authenticating));

				// On success, the whole decision is run again with whatever login state the
				// attempt left, instead of choosing a screen here.
				AsyncCallback successCallback = new AsyncCallback()
				{
					@Override
					public void onComplete(Object object)
					{
						removeProgressDialog();
						configureViewForState();
					}
				};

				AsyncCallback failCallback = new AsyncCallback()
				{
					@Override
					public void onComplete(Object object)
					{
						removeProgressDialog();
						// login failed; show the introduction
						setUI(ActivityState.INTRODUCTION);
					}
				};

				PersistentLogInUtils.attemptBackgroundLogIn(successCallback, failCallback);
			}
			else
			{
				// not enough info to do a persistent login; show introduction
				activityState = ActivityState.INTRODUCTION;
			}
		}
		else
		{
			// A forced state from the launching intent takes priority over all the rewards flags
			// below.
			activityState = getIntentValue("hard_activity_state");

			if (null != activityState)
			{
				RBLogger.d(this, "configureViewForState() - has hard activity state: " + activityState.toString());
			}
			else
			{
				RBLogger.d(this, "configureViewForState() - logged in");

				RedboxRewards rewards = whiteboard.getRedboxRewards();
				Account account = whiteboard.getAccount();

				// no rewards data; go through the sorry email flow
				if (null == rewards)
				{
					RBLogger.d(this, "configureViewForState() - rewards object is null");

					if (account.savePlayPassSorryEmailCalled())
					{
						activityState = ActivityState.SORRY_EMAIL_SUCCESS;
					}
					else
					{
						activityState = ActivityState.SORRY_EMAIL_PASSTHRU;
					}
				}
				else
				{
					// Version 1 always passes straight through to rewards credits. Version 2 uses
					// the flags below.
					int version = rewards.getPunchCardVersion();
					if (version == 1)
					{
						RBLogger.d(this, "configureViewForState() - version: 1");

						activityState = ActivityState.PASS_THRU;
					}
					else if (version == 2)
					{
						RBLogger.d(this, "configureViewForState() - version: 2");

						boolean enrolled = rewards.isPunchCardEnrolled();
						boolean blacklisted = rewards.isPunchCardBlacklist();
						boolean subscribed = rewards.isPunchCardSubscribed();
						boolean confirmed = rewards.isPunchCardConfirmed();
						boolean saveSorryEmailCalled = account.savePlayPassSorryEmailCalled();
						boolean loyaltyOptInSubmitCalled = account.loyaltyOptInSubmitCalled();

						RBLogger.d(this, "configureViewForState() - enrolled: " + enrolled + ", blacklisted: " + blacklisted +
								", subscribed: " + subscribed + ", confirmed: " + confirmed +
								", saveSorryEmailCalled: " + saveSorryEmailCalled +
								", loyaltyOptInSubmitCalled: " + loyaltyOptInSubmitCalled);

						// The order is blacklisted, then enrolled, then subscribed, then the
						// sorry-email flag. Example: not blacklisted, not enrolled, subscribed and
						// confirmed, with the opt-in never submitted, gives OPT_IN; the same flags
						// with the opt-in submitted give OPT_IN_CONFIRMATION.
						if (blacklisted)
							activityState = ActivityState.SORRY_BLACKLIST;
						else if (enrolled)
						{
							activityState = ActivityState.PASS_THRU;
						}
						else if ( subscribed )
						{
							if( confirmed )
							{
								if ( account.loyaltyOptInSubmitCalled())
									activityState = ActivityState.OPT_IN_CONFIRMATION;
								else
									activityState = ActivityState.OPT_IN;
							}
							else
							{
								// Subscribed but unconfirmed users go down the sorry-email path.
								// Whether the save call already happened decides between the
								// success screen and submitting now.
								if( account.savePlayPassSorryEmailCalled() )
									activityState = ActivityState.SORRY_EMAIL_SUCCESS;
								else
									activityState = ActivityState.SORRY_EMAIL_PASSTHRU;
							}
						}
						else if (account.savePlayPassSorryEmailCalled())
							activityState = ActivityState.SORRY_EMAIL_SUCCESS;
						else
							activityState = ActivityState.SORRY_EMAIL;
					}
				}
			}
		}

		setUI(activityState);
	}

	private void setUI(ActivityState activityState)
	{
		RBLogger.d(this, "ActivityState: " + activityState.toString());

		// Fragment states go through setFragment. PASS_THRU opens rewards credits and finishes
		// this activity. SORRY_EMAIL_PASSTHRU hands off to PlayPassDetailsFragment's static
		// helper, which both saves and navigates.
		switch (activityState)
		{
			case INTRODUCTION:
			{
				setFragment(FragmentTags.INTRODUCTION);
				break;
			}
			case SORRY_BLACKLIST:
			{
				setFragment(FragmentTags.SORRY_BLACKLIST);
				break;
			}
			case SORRY_EMAIL:
			{
				setFragment(FragmentTags.SORRY_EMAIL);
				break;
			}
			case SORRY_EMAIL_SUCCESS:
			{
				setFragment(FragmentTags.SORRY_EMAIL_CONFIRMATION_SUCCESS);
				break;
			}
			case OPT_IN:
			{
				setFragment(FragmentTags.OPT_IN);
				break;
			}
			case OPT_IN_CONFIRMATION:
			{
				setFragment(FragmentTags.OPT_IN_CONFIRMATION);
				break;
			}
			case PASS_THRU:
			{
				jumpToRewardsCreditsActivity();
				break;
			}
			case SORRY_EMAIL_PASSTHRU:
			{
				PlayPassDetailsFragment.SavePlayPassSorryEmailAndNavigate(this);
				break;
			}
			default:
				RBLogger.e(this, "Unhandled ActivityState: " + activityState + " passed in but not handled!");
				break;
		}
	}

	private void jumpToRewardsCreditsActivity()
	{
		startActivity(new Intent(this, RewardsCreditsActivity.class));
		// Finishing removes this activity from the back stack, so Back from rewards credits does
		// not return to a screen that would just redirect again.
		finish();
	}


	/**
	 * Creates a new fragment instance on each call, so every resume replaces the current fragment
	 * even when the state has not changed. A tag matching no known screen leaves the frame as it
	 * is, but the title is still set.
	 */
	private void setFragment(String fragmentTag)
	{
		if (null != fragmentTag)
		{
			Fragment fragmentToSet = null;

			if (fragmentTag.equals(FragmentTags.INTRODUCTION))
				fragmentToSet = new PlayPassIntroductionFragment();
			else if (fragmentTag.equals(FragmentTags.SORRY_BLACKLIST))
				fragmentToSet = new PlayPassSorryBlacklistFragment();
			else if (fragmentTag.equals(FragmentTags.SORRY_EMAIL))
				fragmentToSet = new PlayPassSorryEmailFragment();
			else if (fragmentTag.equals(FragmentTags.SORRY_EMAIL_CONFIRMATION_SUCCESS))
				fragmentToSet = new PlayPassSorryEmailSuccessFragment();
			else if (fragmentTag.equals(FragmentTags.OPT_IN))
				fragmentToSet = new PlayPassOptInFragment();
			else if (fragmentTag.equals(FragmentTags.OPT_IN_CONFIRMATION))
				fragmentToSet = new PlayPassOptInSuccessFragment();

			if (null != fragmentToSet)
				replaceFragment(fragmentToSet, R.id.play_pass_details_frame);

			ActionBar actionBar = getSupportActionBar();
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setTitle(R.string.play_pass);
		}
	}

	/**
	 * Returns true and relaunches this activity with a forced INTRODUCTION state when the
	 * Whiteboard reports no login. Returns false and does nothing when a user is logged in.
	 */
	public boolean loggedOutAndNeedToGoToIntroductionScreen()
	{
		boolean isLoggedOut = false;
		Whiteboard whiteboard = Whiteboard.getInstance();
		RBLogger.d(this, "loggedOutAndNeedToGoToIntroductionScreen - isLoggedIn(): " + whiteboard.isLoggedIn());

		if (!whiteboard.isLoggedIn())
		{
			isLoggedOut = true;
			PlayPassNotificationActivity.reorderToFrontOrCreate(this, ActivityState.INTRODUCTION);
		}

		return isLoggedOut;
	}


	/**
	 * All fragments share the one play_pass_action button, so each one sets its text and click
	 * handler through this method. If the button is not in the layout, only an info log results.
	 */
	public void configureButton(int buttonResourceIdStringName, View.OnClickListener onClickListener)
	{
		Button youreHereButton = (Button) findViewById(R.id.play_pass_action);

		if (null == youreHereButton)
			RBLogger.i(this, "Unable to find play pass action button on " + getClass().getSimpleName() + " screen!");
		else
		{
			youreHereButton.setText(buttonResourceIdStringName);
			youreHereButton.setOnClickListener(onClickListener);
		}
	}


	/**
	 * The show and hide helpers return this so calls can be chained, for example
	 * hideKeyboard().showAPIProgress().
	 */
	public PlayPassNotificationActivity hideAPIProgress()
	{
		findProgressAndSet(View.GONE);

		return this;
	}

	public PlayPassNotificationActivity hideKeyboard()
	{
		hideKeyboard(findViewById(R.id.play_pass_layout));

		return this;
	}

	public PlayPassNotificationActivity showAPIProgress()
	{
		findProgressAndSet(View.VISIBLE);

		return this;
	}

	private void findProgressAndSet(int visibilityState)
	{
		// Assumes the layout contains api_progress_container.
		View progressContainer = findViewById(R.id.api_progress_container);

		progressContainer.setVisibility(visibilityState);
	}
}
