// Stand-in for sdk.contentdirect.common.utilities.Tools of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.common.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Locale;

/** Helpers of the player screens. */
public class Tools {

	/** A time in milliseconds as "H:MM:SS" (or "M:SS" under an hour). */
	public static String convertToNiceTime(int millis) {
		long total = Math.max(0, millis) / 1000;
		long h = total / 3600, m = (total % 3600) / 60, s = total % 60;
		return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
	}

	/** A dialog with a title, message and up to two buttons (a null label leaves its button out). */
	public static AlertDialog createAlertDialog(Context context, String title, String message, boolean cancelable,
			String positiveLabel, DialogInterface.OnClickListener positiveListener,
			String negativeLabel, DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable);
		if (positiveLabel != null)
			builder.setPositiveButton(positiveLabel, positiveListener);
		if (negativeLabel != null)
			builder.setNegativeButton(negativeLabel, negativeListener);
		return builder.create();
	}
}
