// Stand-in for the IMA SDK's (com.google.ads.interactivemedia.v3, not served by any registry)
// AdEvent: an event of the ad playback, with its type and ad. Only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    enum AdEventType { LOADED, STARTED, COMPLETED, SKIPPED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED, AD_PROGRESS, AD_BUFFERING, PAUSED, RESUMED }

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }
}
