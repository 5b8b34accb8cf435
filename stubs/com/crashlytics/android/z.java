// Stand-in for legacy Crashlytics' "don't send" button of the consent prompt (see Crashlytics.java).
package com.crashlytics.android;

import android.content.DialogInterface;

final class z implements DialogInterface.OnClickListener {
    private final x prompt;

    z(x prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        prompt.a.a(false);
        dialog.dismiss();
    }
}
