package com.sylatix.mp.checkout;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Singleton dialog shared throughout all the flow. This dialog is not cancellable
 */
public final class ProgressDialogFragment extends DialogFragment {
    /**
     * One shared instance, created lazily on first show and never cleared.
     */
    private static ProgressDialogFragment instance;

    /**
     * Dismisses the current instance of ProgressDialogFragment
     */
    static void dismissInstance() {
        if (instance != null) {
            // Allows dismissal after the host saved its state, where a plain dismiss would throw.
            instance.dismissAllowingStateLoss();
        }
    }

    /**
     * Shows the current instance of ProgressDialogFragment
     *
     * @param fragmentManager dialog manager
     */
    static void show(FragmentManager fragmentManager) {
        // Skips the call when already added, because showing the same fragment twice throws
        // IllegalStateException.
        if (getInstance() != null && !getInstance().isAdded()) {
            getInstance().show(fragmentManager, null);
        }
    }

    private static ProgressDialogFragment getInstance() {
        if (instance == null) {
            instance = new ProgressDialogFragment();
        }
        return instance;
    }

    /**
     * Creates a dialog with the progress bar
     *
     * @param savedInstanceState ignored
     * @return not cancellable progress bar
     */
    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        instance = this;
        Dialog dialog = new Dialog(getContext());
        // Hide background of the dialog
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        dialog.setContentView(progressBar);
        // Sets cancelable on the fragment, so back presses and outside taps do not close the
        // progress dialog.
        setCancelable(false);

        return dialog;
    }
}
