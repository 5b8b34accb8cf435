package com.lanvarel.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.lanvarel.android.activity.R;

public class PlayPassAPIFailureDialogFragment extends DialogFragment {
	
	private final String mMessage;
	
	public PlayPassAPIFailureDialogFragment() {
		this(null);
	}
	
	/**
	 * Created through newInstance. The message lives in a field, not in the arguments.
	 */
	private PlayPassAPIFailureDialogFragment(String message) {
		mMessage = message;
	}
	
	public static PlayPassAPIFailureDialogFragment newInstance(String message) {
		return new PlayPassAPIFailureDialogFragment(message);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
		.setTitle(R.string.play_pass_api_failure_title)
		.setMessage(mMessage)
		.setNeutralButton(R.string.play_pass_api_failure_button, new ClickListener()).create();
	}
	
	/**
	 * The single neutral button only dismisses the dialog.
	 */
	private class ClickListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
}
