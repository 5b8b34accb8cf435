package com.jalbelor.footmarkssdk;

import android.support.annotation.Nullable;

/**
 * A local log class that folds the "test for debug, then call android.util.Log" pattern into
 * a single call.  Call it just like android.util.Log, with printf type functionality
 *
 * <pre><code>
 *     Log.w(TAG, "Scanning \"%d\" times", count);
 * </code></pre>
 */
public class Log {

    /**
     * Every level below is gated on the debug flag in FMSdkPrefs, which is read again on each
     * call.
     */
    public static final String TOP_EXCEPTION_REPORT_LOG_TAG = "top_exception_report";

    /**
     * Log only if debug is true
     * @param tag the prefix to display the message under
     * @param message the message to display
     * @param params var args of a parameter list to use in the message for printf style formatting
     */
    public static void e(String tag, String message, Object... params) {
        // Same as the throwable form, with no throwable attached.
        e(null, tag, message, params);
    }

    /**
     * Log only if debug is true
     * @param t the throwable to log, or null
     * @param tag the prefix to display the message under
     * @param message the message to display
     * @param params var args of a parameter list to use in the message for printf style formatting
     */
    public static void e(@Nullable Throwable t, @Nullable String tag, String message, Object... params) {
        if (FMSdkPrefs.getInstance().getIsDebug()) {
            // A null tag is replaced with an empty string before it reaches android.util.Log.
            if (tag == null)
                tag = "";
            String s = makeMessage(message, params);
            if (t == null) {
                android.util.Log.e(tag, s);
            } else {
                android.util.Log.e(tag, s, t);
            }
        }
    }

    /**
     * Never actually returns null: a null message becomes "". Formatting is applied only when
     * params are given. A message containing '%' with no params is logged as-is, while mismatched
     * params make String.format throw. Example: "Scanning \"%d\" times" with 3 gives Scanning "3"
     * times.
     */
    @Nullable
    private static String makeMessage(@Nullable String message, @Nullable Object[] params) {
        if (message == null)
            message = "";
        else if (params != null && params.length > 0)
            message = String.format(message, params);
        return message;
    }

    /**
     * Log only if debug is true
     * @param tag the prefix to display the message under
     * @param message the message to display
     * @param params var args of a parameter list to use in the message for printf style formatting
     */
    public static void d(@Nullable String tag, String message, Object... params) {
        if (FMSdkPrefs.getInstance().getIsDebug())
            android.util.Log.d(tag == null ? "" : tag, makeMessage(message, params));
    }

    /**
     * Log only if debug is true
     * @param tag the prefix to display the message under
     * @param message the message to display
     * @param params var args of a parameter list to use in the message for printf style formatting
     */
    public static void i(@Nullable String tag, String message, Object... params) {
        if (FMSdkPrefs.getInstance().getIsDebug())
            android.util.Log.i(tag == null ? "" : tag, makeMessage(message, params));
    }

    /**
     * Log only if debug is true
     * @param tag the prefix to display the message under
     * @param message the message to display
     * @param params var args of a parameter list to use in the message for printf style formatting
     */
    public static void v(@Nullable String tag, String message, Object... params) {
        if (FMSdkPrefs.getInstance().getIsDebug())
            android.util.Log.v(tag == null ? "" : tag, makeMessage(message, params));
    }

    /**
     * Log only if debug is true
     * @param tag the prefix to display the message under
     * @param message the message to display
     * @param params var args of a parameter list to use in the message for printf style formatting
     */
    public static void w(@Nullable String tag, String message, Object... params) {
        if (FMSdkPrefs.getInstance().getIsDebug())
            android.util.Log.w(tag == null ? "" : tag, makeMessage(message, params));
    }

    /**
     * Whether debug logging is on
     * @return is true if isDebug is set
     */
    public static boolean isDebug() {
        // Reads the preference on every call; nothing is cached here.
        return  FMSdkPrefs.getInstance().getIsDebug();
    }

}
