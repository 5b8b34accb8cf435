// Stand-in for legacy Crashlytics' "send" button of the consent prompt (see Crashlytics.java).
package com.crashlytics.android;

import android.content.DialogInterface;

final class y implements DialogInterface.OnClickListener {
    private final x prompt;

    y(x prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        prompt.a.a(true);
        dialog.dismiss();
    }
}
