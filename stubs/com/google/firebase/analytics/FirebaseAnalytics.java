// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no reachable
// registry serves: only the members the app calls. Nothing is sent: each event is written to the
// device log, as the library does in debug mode.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FA", "Logging event: name=" + name + ", params=" + params);
    }
}
