// Stand-in for Google Play services reCAPTCHA's handle (see Recaptcha.java).
package com.google.android.gms.recaptcha;

public class RecaptchaHandle {
    private final String siteKey;
    private boolean closed;

    RecaptchaHandle(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getSiteKey() {
        return siteKey;
    }

    boolean isClosed() {
        return closed;
    }

    void close() {
        closed = true;
    }
}
