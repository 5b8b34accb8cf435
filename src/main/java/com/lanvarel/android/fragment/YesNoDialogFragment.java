/*
 * Builds a yes/no dialog from the two string resource ids a subclass passes to the constructor.
 * The negative button has no listener, so pressing it only closes the dialog. The positive button
 * reads mCallback at click time and notifies it. The callback is attached separately through
 * setCallback.
 */
package com.lanvarel.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks a yes-or-no question with the title and message its subclass gives; only a yes tells the
 * callback.
 */
public abstract class YesNoDialogFragment extends DialogFragment {

    public interface Callback {
        void onPositiveBtnClick();
    }

    private final int mTitleResId;
    private final int mMessageResId;
    private Callback mCallback;

    protected YesNoDialogFragment(int titleResId, int messageResId) {
        mTitleResId = titleResId;
        mMessageResId = messageResId;
    }

    /**
     * The click listener reads mCallback only when yes is pressed, so a callback set after the
     * dialog is shown still takes effect.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(mTitleResId)
                .setMessage(mMessageResId)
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
