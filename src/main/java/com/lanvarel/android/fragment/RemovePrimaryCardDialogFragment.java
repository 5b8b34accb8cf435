package com.lanvarel.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.lanvarel.android.activity.R;

/**
 * Asks before the preferred card of an account is removed; only a yes tells the callback, which removes it.
 */
public class RemovePrimaryCardDialogFragment extends DialogFragment {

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
                .setTitle(R.string.remove_primary_card_title)
                .setMessage(R.string.remove_primary_card_message)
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
