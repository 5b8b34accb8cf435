// Stand-in for the newer beacon SDK's logger (com.jalbelor.footmarkssdkm2.util; the SDK is not
// served): the SDK's messages are format strings with arguments, written to the device log.
package com.jalbelor.footmarkssdkm2.util;

public final class Log {

    private Log() {
    }

    private static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            return String.valueOf(message);
        }
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    public static void v(String tag, String message, Object... args) {
        android.util.Log.v(tag, format(message, args));
    }

    public static void d(String tag, String message, Object... args) {
        android.util.Log.d(tag, format(message, args));
    }

    public static void i(String tag, String message, Object... args) {
        android.util.Log.i(tag, format(message, args));
    }

    public static void w(String tag, String message, Object... args) {
        android.util.Log.w(tag, format(message, args));
    }

    public static void e(String tag, String message, Object... args) {
        android.util.Log.e(tag, format(message, args));
    }

    public static void e(Throwable error, String tag, String message, Object... args) {
        android.util.Log.e(tag, format(message, args), error);
    }
}
