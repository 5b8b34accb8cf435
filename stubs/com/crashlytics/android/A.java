// Stand-in for legacy Crashlytics' "always send" button of the consent prompt (see Crashlytics.java).
package com.crashlytics.android;

import android.content.DialogInterface;

final class A implements DialogInterface.OnClickListener {
    private final x prompt;

    A(x prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        prompt.b.alwaysSend();
        prompt.a.a(true);
        dialog.dismiss();
    }
}
