// Stand-in for the DRM agent SDK's internal logger (com.obmelia.drmagent.v2.internal; the SDK is not
// served): writes to the device log.
package com.obmelia.drmagent.v2.internal;

import android.util.Log;

public final class CacheLog {

    private CacheLog() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logf(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
