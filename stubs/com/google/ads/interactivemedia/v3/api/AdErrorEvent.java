// Stand-in for the IMA SDK's (com.google.ads.interactivemedia.v3, not served by any registry)
// AdErrorEvent: an error of the ad playback. Only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    AdError getError();

    interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
