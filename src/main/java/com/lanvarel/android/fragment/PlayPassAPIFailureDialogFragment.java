/*
 * Dialog showing a play pass failure message taken from its arguments, with a fixed title and a
 * single neutral button that dismisses it. newInstance is the way to create it with a message.
 */
package com.lanvarel.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.lanvarel.android.activity.R;

public class PlayPassAPIFailureDialogFragment extends DialogFragment {
	
	/**
	 * Arguments key that holds the message shown in the dialog.
	 */
	private static final String MESSAGE = "message";
	
	/**
	 * The framework needs a public no-argument constructor to re-create fragments. Called
	 * directly, it stores a null message.
	 */
	public PlayPassAPIFailureDialogFragment() {
		this(null);
	}
	
	/**
	 * Created through newInstance. The message lives in the arguments, so the dialog that the
	 * system re-creates after a rotation or process restore shows it again.
	 */
	private PlayPassAPIFailureDialogFragment(String message) {
		Bundle args = new Bundle();
		args.putString(MESSAGE, message);
		setArguments(args);
	}
	
	public static PlayPassAPIFailureDialogFragment newInstance(String message) {
		return new PlayPassAPIFailureDialogFragment(message);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The message is read from the arguments each time the dialog is built, not from a field.
		return new AlertDialog.Builder(getActivity())
		.setTitle(R.string.play_pass_api_failure_title)
		.setMessage(getArguments().getString(MESSAGE))
		.setNeutralButton(R.string.play_pass_api_failure_button, new ClickListener()).create();
	}
	
	private class ClickListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
}
