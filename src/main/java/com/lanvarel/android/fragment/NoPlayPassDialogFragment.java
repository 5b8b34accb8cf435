package com.lanvarel.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.lanvarel.android.activity.R;

/**
 * Tells a user who is not (or no longer) a Play Pass member that there are no rewards to show;
 * its one button tells the callbacks, which close the screen behind it.
 */
public class NoPlayPassDialogFragment extends DialogFragment {

    public interface Callbacks {
        void onNeutralBtnClick();
    }

    private Callbacks mCallbacks;

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.no_play_pass_title)
                .setMessage(R.string.no_play_pass_message)
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mCallbacks != null) {
                            mCallbacks.onNeutralBtnClick();
                        }
                    }
                }).create();
    }
}
