/*
 * Shows the play pass introduction screen and wires the activity's shared button to open
 * LoginActivity. The intent carries the simple name of RewardsCreditsActivity as the referer, the
 * simple name of PlayPassNotificationActivity as the activity to continue to, and a finding-method
 * value. Nothing finishes the current activity, so it stays in the back stack behind the login
 * screen.
 */
package com.lanvarel.android.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanvarel.android.activity.LoginActivity;
import com.lanvarel.android.activity.PlayPassNotificationActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RewardsCreditsActivity;

/**
 * the fragment introducing play pass, sending the user to log in
 */
public class PlayPassIntroductionFragment extends PlayPassDetailsFragment {

	@Override protected int getFragmentLayoutId() {
		return R.layout.fragment_play_pass_introduction;
	}

	@Override protected void wireUpOnCreateView(View v) {
		wireUpButton(R.string.play_pass_introduction_button, new IntroductionClickListener());
	}

	private class IntroductionClickListener implements OnClickListener {
		@Override public void onClick(View v) {
			PlayPassNotificationActivity activity = getPlayPassActivity();
			
			Intent i = new Intent(activity, LoginActivity.class);
			i.putExtra("referer", RewardsCreditsActivity.class.getSimpleName());
			i.putExtra("nextAct", PlayPassNotificationActivity.class.getSimpleName());
			i.putExtra("product_finding_method_intent_key", "redbox-rewards");
			
			startActivity(i);
		}
	}
}
