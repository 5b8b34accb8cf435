// Stand-in for the IMA SDK's (com.google.ads.interactivemedia.v3, not served by any registry) Ad:
// the ad that an AdEvent reports. Only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    String getAdId();

    String getAdSystem();

    String getCreativeId();

    String getTitle();

    double getDuration();

    AdPodInfo getAdPodInfo();

    String[] getAdWrapperIds();

    String[] getAdWrapperSystems();

    String[] getAdWrapperCreativeIds();

    int getVastMediaBitrate();

    int getVastMediaWidth();

    int getVastMediaHeight();
}
