// Stand-in for Google Analytics for Android (play-services-analytics, not served): hands out the
// trackers that the beacon SDK copy (com/jalbelor/footmarkssdk) sends its exception hits to.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker configured by the XML resource with this id. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    /** Sends the hits kept on the device; the trackers keep them, with no service to send to. */
    public void dispatchLocalHits() {
    }
}
