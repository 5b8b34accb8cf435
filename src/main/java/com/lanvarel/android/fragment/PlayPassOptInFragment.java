/*
 * Shows the opt-in screen and submits the loyalty opt-in when its button is tapped. The click
 * listener checks a static flag, sets it, shows progress and calls the marketing service. The
 * callback hides progress, then either shows the failure handler or marks the account and moves
 * the activity to the opt-in confirmation state. Finally it clears the flag so the button works
 * again.
 */
package com.lanvarel.android.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanvarel.android.activity.PlayPassNotificationActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.fragment.helper.PlayPassAPIFailureHandler;
import com.lanvarel.android.marketingservices.MarketingService;
import com.lanvarel.android.model.Whiteboard;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * the fragment opt into play pass
 */
public class PlayPassOptInFragment extends PlayPassDetailsFragment {
	/**
	 * Static, so one flag is shared by every instance of this fragment, and it is separate from
	 * the base class's private flag of the same name. It is true from the tap until the callback
	 * runs, so taps in between are ignored.
	 */
	private static final AtomicBoolean mClickProcessing = new AtomicBoolean(false);

	@Override protected int getFragmentLayoutId() {
		return R.layout.fragment_play_pass_opt_in;
	}

	@Override protected void wireUpOnCreateView(View v) {
		wireUpButton(R.string.play_pass_opt_in_button, new OptInClickListener());
	}

	private class OptInClickListener implements OnClickListener {
		@Override public void onClick(View v) {
			if (mClickProcessing.get() == false) {
				PlayPassNotificationActivity activity = getPlayPassActivity();
				// For a logged-out user the flag is never set, so a later tap can still submit.
				if (!activity.loggedOutAndNeedToGoToIntroductionScreen()) {
					
					// Set before the request starts, so a second tap while the request is running
					// is dropped.
					mClickProcessing.set(true);
					activity.hideKeyboard().showAPIProgress();
					MarketingService.getInstance().loyaltyOptInSubmit(new LoyalityOptInSubmitAsyncCallback());
				}
			}
		}
	}

	private class LoyalityOptInSubmitAsyncCallback implements AsyncCallback {
		@Override public void onComplete(Object object) {
			PlayPassNotificationActivity activity = getPlayPassActivity();
			activity.hideAPIProgress();

			@SuppressWarnings("unchecked") Map<String, Object> serviceResult = (Map<String, Object>) object;
			RBError error = (RBError) serviceResult.get("error");

			if (error != null) {
				PlayPassAPIFailureHandler.show(activity, serviceResult);
			} else {
				// The account is marked only on success; a failed submit leaves it unmarked.
				Whiteboard.getInstance().getAccount().markLoyaltyOptInSubmitCalled();
				PlayPassNotificationActivity.reorderToFrontOrCreate(activity,
						PlayPassNotificationActivity.ActivityState.OPT_IN_CONFIRMATION);
			}
			// removes the boolean from our atomic processing
			// user can try clicking button again on callback or error
			mClickProcessing.set(false);
		}
	}
}
