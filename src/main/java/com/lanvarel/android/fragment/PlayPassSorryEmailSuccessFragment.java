/*
 * Shows the confirmation after the sorry email was saved, with a button back to MainActivity. The
 * details always come from the default string resource.
 */
package com.lanvarel.android.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.utils.RBLogger;

/**
 * the fragment detailing the successful api call to save the email address
 * 
 *
 */
public class PlayPassSorryEmailSuccessFragment extends PlayPassDetailsFragment {

	private void setDetailsText(View v) {
		TextView details = (TextView) v.findViewById(R.id.play_pass_details);
		// A missing view is only logged. The button is still usable, since it was wired before
		// this method runs.
		if (details == null) {
			RBLogger.e(this, "Could not find details textview!");
		} else {
			// string table default
			String detailsText = getActivity().getResources().getString(
					R.string.play_pass_sorry_email_success_details_default);

			// Parsed as HTML, so markup in the string resource is rendered rather than shown as
			// tags.
			details.setText(Html.fromHtml(detailsText));
		}
	}

	@Override protected int getFragmentLayoutId() {
		return R.layout.fragment_play_pass_sorry_email_success;
	}

	@Override protected void wireUpOnCreateView(View v) {
		wireUpButtonNavigateToMainActivity(R.string.play_pass_sorry_email_success_button);

		setDetailsText(v);
	}
}
