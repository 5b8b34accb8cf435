package com.lanvarel.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lanvarel.android.activity.MainActivity;
import com.lanvarel.android.activity.PlayPassNotificationActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.fragment.helper.PlayPassAPIFailureHandler;
import com.lanvarel.android.marketingservices.MarketingService;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * base class that is extended for each fragment that needs to be wired in one
 * of the fragment containers within the Play Pass View
 * 
 *
 */
public  abstract  class PlayPassDetailsFragment extends Fragment {
	/**
	 * Static, so one pending sorry-email call blocks taps from every fragment instance until its
	 * callback clears it. This flag is separate from the one in PlayPassOptInFragment.
	 */
	private static final AtomicBoolean mClickProcessing = new AtomicBoolean(false);


	/**
	 * Reorders an existing MainActivity to the front instead of stacking a new one, then finishes
	 * the caller so Back does not return to it.
	 */
	protected static void navigateToMainActivity(RBBaseActivity activity) {
		Intent i = new Intent(activity, MainActivity.class);

		// Bring an existing Main Activity to the front instead of creating a new one
		i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		
		// Send the user back to the Main Activity
		activity.startActivity(i);
		activity.finish();
	}

	/**
	 * Returns null when there is no stored log in email and the user is not logged in.
	 */
	protected String determineEmailAddress() {
		// Prefer the stored log in email address, fall back to the account's receipt email address
		String email = PersistentLogInUtils.getEmailAddress();
		if (email == null) {
			Whiteboard board = Whiteboard.getInstance();
			if (board.isLoggedIn()) {
				email = board.getAccount().getReceiptEmailAddress();
			}
		}
		return email;
	}

	/**
	 * The host must be a SherlockFragmentActivity, or the cast throws. Subclasses supply the
	 * layout and wire the inflated view before it is returned.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		ActionBar bar = ((SherlockFragmentActivity) getActivity()).getSupportActionBar();
		bar.setTitle(R.string.play_pass);
		
		View v = inflater.inflate(getFragmentLayoutId(), container, false);
		wireUpOnCreateView(v);
		return v;
	}

	protected abstract int getFragmentLayoutId();

	/**
	 * Returns null once the fragment is detached, because getActivity does. The cast fails under
	 * any other host.
	 */
	protected PlayPassNotificationActivity getPlayPassActivity() {
		return (PlayPassNotificationActivity) getActivity();
	}

	protected abstract void wireUpOnCreateView(View v);

	protected void wireUpButton(int textRedId, OnClickListener clickListener) {
		// The hosting PlayPassNotificationActivity owns and configures the button
		getPlayPassActivity().configureButton(textRedId, clickListener);
	}

	protected void wireUpButtonNavigateToMainActivity(int textRedId) {
		wireUpButton(textRedId, new NavigateToMainActivityClickListener());
	}

	protected class NavigateToMainActivityClickListener implements OnClickListener {
		@Override public void onClick(View v) {
			navigateToMainActivity(getPlayPassActivity());
		}
	}

	
	/**
	 * Does nothing while a call is pending or when the activity reports that the user must go back
	 * to the introduction screen. If the account already records the call, it goes straight to the
	 * success screen without calling the API.
	 */
	public static void SavePlayPassSorryEmailAndNavigate(final PlayPassNotificationActivity activity) {
		if (mClickProcessing.get() == false && activity.loggedOutAndNeedToGoToIntroductionScreen() == false) {			
			final Account account = Whiteboard.getInstance().getAccount();

			if (account.savePlayPassSorryEmailCalled()) {
				// No need to call the API we have already called it once
				// we will just navigate the user to the success screen
				PlayPassNotificationActivity.reorderToFrontOrCreate(activity,
						PlayPassNotificationActivity.ActivityState.SORRY_EMAIL_SUCCESS);
			} else {
				// ignore further taps while the callback is being processed
				mClickProcessing.set(true);

				// User has not called the Save Play Pass Sorry Email already
				// Hide the keyboard, start the progress bar and make a call to the API

				activity.hideKeyboard().showAPIProgress();

				// The flag is cleared only inside this callback, on both success and error. Until
				// the callback runs, further taps are ignored.
				MarketingService.getInstance().savePlayPassSorryEmail(new AsyncCallback() {
					@Override public void onComplete(Object object) {
						activity.hideAPIProgress();

						@SuppressWarnings("unchecked") Map<String, Object> serviceResult = (Map<String, Object>) object;
						RBError error = (RBError) serviceResult.get("error");

						if (error != null) {
							PlayPassAPIFailureHandler.show(activity, serviceResult);
						} else {
							Object messageSuper = serviceResult.get("msg");
							RBLogger.d(this, "messageSuper: " + messageSuper);
							// A null message, or the literal text "null", falls back to the
							// default success string.
							final String s = messageSuper != null && !messageSuper.equals("null") ? messageSuper
									.toString() : activity.getResources().getString(
											R.string.play_pass_sorry_email_success_details_default);
							RBLogger.d(this, "sorryCallMessage: " + messageSuper);

							account.storeSavePlayPassSorryEmailMessage(s);

							PlayPassNotificationActivity.reorderToFrontOrCreate(activity,
									PlayPassNotificationActivity.ActivityState.SORRY_EMAIL_SUCCESS);
						}
						// removes the boolean from our atomic processing
						// user can try clicking button again on callback or error
						mClickProcessing.set(false);
					}
				});
			}
		}
	}
}
