package com.lanvarel.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.lanvarel.android.activity.R;

/**
 * Asks before a link of a message opens outside the app; only a yes tells the callback, which opens it.
 */
public class LeaveAppDialogFragment extends DialogFragment {

    public interface Callback {
        void onPositiveBtnClick();
    }

    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.leave_app_title)
                .setMessage(R.string.leave_app_message)
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback != null) {
                            mCallback.onPositiveBtnClick();
                        }
                    }
                }).create();
    }
}
