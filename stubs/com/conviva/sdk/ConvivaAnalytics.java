// Stand-in for the Conviva video-analytics SDK (com.conviva.sdk), which no reachable registry
// serves: only the members the app calls. Nothing is sent: the app's state and each session's
// reports are written to the device log.
package com.conviva.sdk;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public final class ConvivaAnalytics {
    static final String TAG = "Conviva";
    private static String customerKey;

    private ConvivaAnalytics() {
    }

    public static void init(Context context, String customerKey, Map<String, Object> settings) {
        ConvivaAnalytics.customerKey = customerKey;
        Log.d(TAG, "init " + settings);
    }

    public static ConvivaVideoAnalytics buildVideoAnalytics(Context context) {
        return new ConvivaVideoAnalytics();
    }

    public static ConvivaAdAnalytics buildAdAnalytics(Context context, ConvivaVideoAnalytics videoAnalytics) {
        return new ConvivaAdAnalytics();
    }

    public static void reportAppBackgrounded() {
        Log.d(TAG, "app backgrounded");
    }

    public static void reportAppForegrounded() {
        Log.d(TAG, "app foregrounded");
    }
}
