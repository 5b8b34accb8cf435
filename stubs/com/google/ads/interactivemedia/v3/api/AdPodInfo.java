// Stand-in for the IMA SDK's (com.google.ads.interactivemedia.v3, not served by any registry)
// AdPodInfo: where an ad stands in its pod. Only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    int getPodIndex();

    int getAdPosition();
}
