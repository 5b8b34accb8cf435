// Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls.
// No ad server is reached: initialization completes with no adapters and every request gets no fill.
package com.google.android.gms.ads;

/** Why an ad did not load. */
public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
