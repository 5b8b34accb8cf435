// Stand-in for the legacy Localytics SDK's Logger (com.localytics.android, not served), which the
// SDK's PlayServicesUtils copy in src/main/java logs through: writes to the Android log.
package com.localytics.android;

import android.util.Log;

class Logger {
    enum LogLevel { DEBUG, ERROR }

    private static final String TAG = "Localytics";

    void log(LogLevel level, String message) {
        log(level, message, null);
    }

    void log(LogLevel level, String message, Throwable throwable) {
        if (level == LogLevel.ERROR) {
            Log.e(TAG, message, throwable);
        } else {
            Log.d(TAG, message, throwable);
        }
    }
}
