/*
 * Posted to the UI thread by PlayerHelper.updateProgressDialog to set a progress dialog's message
 * and show it; a null dialog does nothing, and the helper argument is not kept.
 */
package com.cd.sdk.lib.playback;

import android.app.ProgressDialog;

final class ShowProgressDialogRunnable implements Runnable {

	private String message;
	private ProgressDialog dialog;

	ShowProgressDialogRunnable(PlayerHelper helper, ProgressDialog dialog, String msg) {

		this.dialog = dialog;
		this.message = msg;
	}

	@Override
	public final void run() {

		if (dialog != null) {
			dialog.setMessage(message);
			dialog.show();
		}
	}
}
