// Stand-in for the newer beacon SDK's error reporter (com.jalbelor.footmarkssdkm2.util; the SDK is not
// served): errors are written to the device log at their severity; nothing is sent anywhere.
package com.jalbelor.footmarkssdkm2.util;

public final class ErrorReporter {

    public enum Severity {
        INFO, ERROR, FATAL
    }

    private static final String TAG = "JalbelorSdk";
    private final Severity severity;

    private ErrorReporter(Severity severity) {
        this.severity = severity;
    }

    public static ErrorReporter getInstance() {
        return new ErrorReporter(Severity.ERROR);
    }

    public static ErrorReporter getInstance(Severity severity) {
        return new ErrorReporter(severity);
    }

    public void report(Throwable error, String message, Object... args) {
        String text = args == null || args.length == 0 ? message : String.format(message, args);
        if (severity == Severity.INFO) {
            android.util.Log.i(TAG, text, error);
        } else {
            android.util.Log.e(TAG, severity + ": " + text, error);
        }
    }

    public void reportException(Throwable error) {
        report(error, String.valueOf(error));
    }

    public void reportException(Throwable error, String message) {
        report(error, message);
    }

    public void handleException(Throwable error) {
        report(error, String.valueOf(error));
    }

    public void logException(Throwable error) {
        android.util.Log.w(TAG, error);
    }

    public void logException(Throwable error, String message) {
        android.util.Log.w(TAG, message, error);
    }
}
