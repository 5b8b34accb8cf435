/*
 * Shows the user's email address. On a button tap it hands off to the base class's static save
 * routine, which ignores repeated taps, skips the API if it was already called, and moves the
 * activity to the sorry-email success state.
 */
package com.lanvarel.android.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lanvarel.android.activity.R;

/**
 * the fragment detailing the sorry no email service, click button to save the
 * email address
 * 
 *
 */
public class PlayPassSorryEmailFragment extends PlayPassDetailsFragment {
	/**
	 * Captured at construction, so later changes to the stored email are not reflected.
	 */
	private final String mEmail;

	public PlayPassSorryEmailFragment() {
		mEmail = determineEmailAddress();
	}

	private void setEmailField(View v) {
		TextView email = (TextView) v.findViewById(R.id.play_pass_details_sorry_email_address);
		email.setText(mEmail);
	}

	@Override protected int getFragmentLayoutId() {
		return R.layout.fragment_play_pass_sorry_email;
	}

	@Override protected void wireUpOnCreateView(View v) {
		setEmailField(v);
		wireUpButton(R.string.play_pass_sorry_email_button, new SaveSorryEmailAPIClickListener());
	}

	private class SaveSorryEmailAPIClickListener implements OnClickListener {
		@Override public void onClick(View v) {
			PlayPassDetailsFragment.SavePlayPassSorryEmailAndNavigate(getPlayPassActivity());
		}
	}
}
