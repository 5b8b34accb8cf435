/*
 * Shows the opt-in success screen, whose button sends the user back to MainActivity. Before
 * leaving, it makes sure the rewards summary has been fetched once. If the account is already
 * marked, navigation is immediate. Otherwise it shows progress and calls the account service. On
 * success the callback marks the account and navigates; on error it shows the failure handler and
 * stays on this screen.
 */
package com.lanvarel.android.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanvarel.android.accountservices.AccountService;
import com.lanvarel.android.activity.PlayPassNotificationActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.fragment.helper.PlayPassAPIFailureHandler;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.model.Whiteboard;

import java.util.Map;

/**
 * the fragment detailing the successful opt in to play pass
 * 
 *
 */
public class PlayPassOptInSuccessFragment extends PlayPassDetailsFragment {
	@Override protected int getFragmentLayoutId() {
		return R.layout.fragment_play_pass_opt_in_success;
	}

	@Override protected void wireUpOnCreateView(View v) {
		wireUpButton(R.string.play_pass_opt_in_success_button, new OptInConfirmationClickListener());
	}

	private class OptInConfirmationClickListener implements OnClickListener {
		@Override public void onClick(View v) {
			PlayPassNotificationActivity activity = getPlayPassActivity();
			
			// A logged-out user gets no action here.
			if (!activity.loggedOutAndNeedToGoToIntroductionScreen()) {	
				Whiteboard whiteboard = Whiteboard.getInstance();
				Account account = whiteboard.getAccount();

				// The callback sets this marker on the shared account, so a tap after a successful
				// fetch skips the network call.
				if (account.getRedboxRewordsSummaryCalled()) {
					navigateToMainActivity(activity);
				} else {
					// Fetch the Redbox Rewards summary once before navigating to the Main Activity
					activity.hideKeyboard().showAPIProgress();
					AccountService.getInstance().getRedboxRewards(new GetRedboxRewardsSummaryAsyncCallback());
				}
			}
		}
	}

	private class GetRedboxRewardsSummaryAsyncCallback implements AsyncCallback {
		@Override public void onComplete(Object object) {
			PlayPassNotificationActivity activity = getPlayPassActivity();
			activity.hideAPIProgress();

			@SuppressWarnings("unchecked") Map<String, Object> serviceResult = (Map<String, Object>) object;
			RBError error = (RBError) serviceResult.get("error");

			if (error != null) {
				PlayPassAPIFailureHandler.show(activity, serviceResult);
			} else {
				Whiteboard whiteboard = Whiteboard.getInstance();
				Account account = whiteboard.getAccount();
				// Marked before navigating, so reaching this screen again goes straight to
				// MainActivity.
				account.markGetRedboxRewardsSummaryCalled();
				navigateToMainActivity(activity);
			}
		}
	}
}
