// Stand-in for the Conviva SDK's content session (see ConvivaAnalytics.java).
package com.conviva.sdk;

import android.util.Log;
import java.util.Map;

public class ConvivaVideoAnalytics {
    public void setPlayer(Object player) {
    }

    public void reportPlaybackRequested(Map<String, Object> contentInfo) {
        Log.d(ConvivaAnalytics.TAG, "playback requested " + contentInfo);
    }

    public void setContentInfo(Map<String, Object> contentInfo) {
        Log.d(ConvivaAnalytics.TAG, "content info " + contentInfo);
    }

    public void reportPlaybackError(String message, ConvivaSdkConstants.ErrorSeverity severity) {
        Log.d(ConvivaAnalytics.TAG, severity + " playback error: " + message);
    }

    public void reportAdBreakStarted(ConvivaSdkConstants.AdPlayer player, ConvivaSdkConstants.AdType type) {
        Log.d(ConvivaAnalytics.TAG, "ad break started");
    }

    public void reportAdBreakEnded() {
        Log.d(ConvivaAnalytics.TAG, "ad break ended");
    }

    public void release() {
    }
}
