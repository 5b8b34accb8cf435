// Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls.
// No ad server is reached: initialization completes with no adapters and every request gets no fill.
package com.google.android.gms.ads;

/** Callbacks of a banner's ad loads. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
