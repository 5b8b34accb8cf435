/*
 * Builds AlertDialogs for the given activity; both methods return the dialog unshown, so the
 * caller must call show(). DismissListener is the shared button handler that only closes the
 * dialog.
 */
package com.lanvarel.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanvarel.android.activity.R;

public final class DialogFactory {

    public static class DismissListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

        }

    }

    public static AlertDialog getBasicAlert(Activity activity, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setNeutralButton("OK", new DismissListener());
        return builder.create();
    }

    public static AlertDialog getCartAlert(Activity activity, DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.loose_items_in_cart));
        // The cart dialog can't be dismissed by back press or an outside tap, so the user must
        // answer Yes, which runs the caller's listener, or No, which only dismisses.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", listener);
        builder.setNegativeButton("No", new DismissListener());
        return builder.create();
    }
}
