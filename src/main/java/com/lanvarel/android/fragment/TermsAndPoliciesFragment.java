/*
 * Shows the rental terms, terms of use and privacy policy titles from the shared Config as a
 * three-row list. Tapping a row opens a dialog that shows the matching web address between a
 * header and a footer string resource. In that dialog, Go records a tracking event, dismisses the
 * dialog and hands the address to any app that handles ACTION_VIEW, while Cancel only dismisses
 * it. The list styling and the action bar title are reapplied on every resume.
 */
package com.lanvarel.android.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.Config;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBTracker;

public class TermsAndPoliciesFragment extends BaseListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Config mConfig = Whiteboard.getInstance().getConfig();
		// Row order here must match the switch in onListItemClick, where positions 0, 1 and 2 pick
		// the rental terms, terms of use and privacy addresses.
		String[] listToAdapt = {
				mConfig.getRentalTermsTitle(),
				mConfig.getTermsOfUseTitle(),
				mConfig.getPrivacyPolicyTitle()
			};

		ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item, listToAdapt);
		setListAdapter(mAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();

		RBTracker.trackTermsAndPoliciesPage();

		getSherlockActivity().getSupportActionBar().setTitle("Terms & Policies");
		// Divider, transparent cache colour hint and selector are set on each resume, once the
		// list view exists.
		getListView().setDivider(getResources().getDrawable(R.drawable.horizontal_dark_divider));
		getListView().setCacheColorHint(getResources().getColor(android.R.color.transparent));
		getListView().setSelector(getResources().getDrawable(R.drawable.selectable_background));
	}

	@SuppressLint("InflateParams")
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		final Context mContext = getActivity();

		String url = "";

		switch (position) {
			case 0:
				url = "http://www.kiosk-rentals.example/rentalterms";
				break;
			case 1:
				url = "http://www.kiosk-rentals.example/terms";
				break;
			case 2:
				url = "http://www.kiosk-rentals.example/privacy";
				break;
		}

		// An anonymous listener can only capture a final or effectively final local, and url is
		// reassigned in the switch, so it is copied here.
		final String urlFinal = url;		

		LayoutInflater mInflater = LayoutInflater.from(mContext);
		// Inflated with no parent because the dialog hosts the view; the lint suppression on this
		// method covers that.
		View view = mInflater.inflate(R.layout.help_center_dialog, null);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
		dialogBuilder.setView(view);

		TextView mTextView= (TextView) view.findViewById(R.id.help_center_dialog_text);

		String text = "<center>" 
			+ getResources().getString(R.string.help_center_message_header)
			+ "<br>"
			+ urlFinal
			+ "<br><br>"
			+ getResources().getString(R.string.help_center_message_footer)
			+ "</center>";

		mTextView.setText(Html.fromHtml(text));

		// The dialog is created before the listeners are attached, so both buttons close this same
		// instance.
		final AlertDialog dialog = dialogBuilder.create();

		Button mGo = (Button) view.findViewById(R.id.help_center_btn_go);
		mGo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RBTracker.trackRedboxHelpCenter();
				killHelpCenterDialog(dialog);
				try {
					Intent viewFAQ = new Intent(Intent.ACTION_VIEW);
					viewFAQ.setData(Uri.parse(urlFinal));
					// If no app can handle the view intent, the ActivityNotFoundException is
					// caught and nothing further happens; the dialog is already dismissed by then.
					startActivity(viewFAQ);
				} catch (ActivityNotFoundException ex) { }
			}
		});

		Button mCancel = (Button) view.findViewById(R.id.help_center_btn_cancel);
		mCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				killHelpCenterDialog(dialog);
			}
		});

		dialog.show();

	}

	private void killHelpCenterDialog(AlertDialog dialog) {
		dialog.dismiss();
	}

}
