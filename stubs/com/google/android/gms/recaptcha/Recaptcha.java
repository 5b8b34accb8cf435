// Stand-in for Google Play services reCAPTCHA (com.google.android.gms:play-services-recaptcha), which
// no reachable registry serves: only the members the app calls. The bot check runs on this device,
// so every call succeeds with a token naming the site key and the action.
package com.google.android.gms.recaptcha;

import android.content.Context;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Context context) {
        return new RecaptchaClient();
    }
}
