/*
 * Shows the email address the service cannot send to. Its button opens UpdateEmailActivity with an
 * extra marking that the request comes from the play pass workflow.
 */
package com.lanvarel.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.UpdateEmailActivity;

/**
 * the fragment detailing the sorry no email service, but make sure they are
 * opted in
 * 
 *
 */
public class PlayPassSorryBlacklistFragment extends PlayPassDetailsFragment {
	/**
	 * Read once in the constructor through determineEmailAddress, so it holds the address known
	 * when the fragment was created. It can be null if there is no stored login email and no
	 * logged-in account.
	 */
	private final String mEmail;

	public PlayPassSorryBlacklistFragment() {
		mEmail = determineEmailAddress();
	}

	private void setEmailField(View v) {
		TextView email = (TextView) v.findViewById(R.id.play_pass_details_sorry_email_address);
		email.setText(mEmail);
	}

	@Override protected int getFragmentLayoutId() {
		return R.layout.fragment_play_pass_sorry_blacklist;
	}

	@Override protected void wireUpOnCreateView(View v) {
		setEmailField(v);
		wireUpButton(R.string.play_pass_sorry_blacklist_button, new UpdateEmailAddressClickListener());
	}

	private class UpdateEmailAddressClickListener implements OnClickListener {
		@Override public void onClick(View v) {
			FragmentActivity activity = getPlayPassActivity();

			Intent i = new Intent(activity, UpdateEmailActivity.class);
			i.putExtra("from_play_pass_workflow", true);
			startActivity(i);
		}
	}
}
