// Stand-in for the Conviva SDK's ad session (see ConvivaAnalytics.java).
package com.conviva.sdk;

import android.util.Log;
import java.util.Map;

public class ConvivaAdAnalytics {
    public void reportAdLoaded(Map<String, Object> adInfo) {
        Log.d(ConvivaAnalytics.TAG, "ad loaded " + adInfo);
    }

    public void reportAdStarted(Map<String, Object> adInfo) {
        Log.d(ConvivaAnalytics.TAG, "ad started " + adInfo);
    }

    public void reportAdMetric(String key, Object... values) {
    }

    public void reportAdError(String message, ConvivaSdkConstants.ErrorSeverity severity) {
        Log.d(ConvivaAnalytics.TAG, severity + " ad error: " + message);
    }

    public void reportAdSkipped() {
        Log.d(ConvivaAnalytics.TAG, "ad skipped");
    }

    public void reportAdEnded() {
        Log.d(ConvivaAnalytics.TAG, "ad ended");
    }

    public void release() {
    }
}
