/*
 * Dialog button handler that only dismisses the dialog; the delegate passed to the constructor is
 * not kept.
 */
package com.cd.sdk.lib.playback;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {


	DismissClickListener(MediaInitializationDelegate delegate){
	}

	@Override
	public final void onClick(DialogInterface alert, int id) {
		alert.dismiss();
	}
}
