// Stand-in for Google Play services reCAPTCHA's action (see Recaptcha.java).
package com.google.android.gms.recaptcha;

public class RecaptchaAction {
    private final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
