/*
 * Wraps Android logging so that every message goes out under one tag, prefixed with the simple
 * class name of the caller. Nothing is written unless DEBUG_MODE is true. Each call that does log
 * also passes a tagged copy of the message to writeLogToFile.
 */
package com.lanvarel.android.utils;

import android.util.Log;

/**
 * Wrapper for android logging; messages are only written when DEBUG_MODE is on.
 */
public class RBLogger {
    /**
     * Public and mutable; every method checks it at call time, so changing it takes effect
     * immediately.
     */
    public static boolean DEBUG_MODE = false;
    public final static int LOG_LEVEL = 2;
    private final static String TAG = "REDBOX";
    public static String filename = null;

    private RBLogger() {
    }

    private static String getSimpleName(Object caller) {
        // A null caller gives an empty name, so the line starts with ": ".
        return caller == null ? "" : caller.getClass().getSimpleName();
    }

    public static void writeLogToFile(Object caller, String m) {
    }

    public static void debug(Object caller, String m) {
        if (DEBUG_MODE) {
            Log.d(TAG, getSimpleName(caller) + ": " + m);
            writeLogToFile(caller, "debug :" + m);
        }
    }

    public static void d(Object caller, String m) {
        if (DEBUG_MODE) {
            Log.d(TAG, getSimpleName(caller) + ": " + m);
            writeLogToFile(caller, "d, e :" + m);
        }
    }

    public static void d(Object caller, String m, Exception e) {
        if (DEBUG_MODE) {
            Log.d(TAG, getSimpleName(caller) + ": " + m, e);
            writeLogToFile(caller, "d, e :" + m);
        }
    }

    public static void e(Object caller, String m, Exception e) {
        if (DEBUG_MODE) {
            Log.d(TAG, getSimpleName(caller) + ": " + m, e);
            writeLogToFile(caller, "d, e :" + m);
        }
    }

    /**
     * This overload lets callers pass an Error, as the persistent-login device test does.
     */
    public static void e(Object caller, String m, Error e) {
        if (DEBUG_MODE) {
            Log.d(TAG, getSimpleName(caller) + ": " + m, e);
            writeLogToFile(caller, "d, e :" + m);
        }
    }

    public static void error(Object caller, String m) {
        if (DEBUG_MODE) {
            Log.e(TAG, getSimpleName(caller) + ": " + m);
            writeLogToFile(caller, "d, e :" + m);
        }
    }

    public static void e(Object caller, String m) {
        if (DEBUG_MODE) {
            Log.e(TAG, getSimpleName(caller) + ": " + m);
            writeLogToFile(caller, "d, e :" + m);
        }
    }

    public static void w(Object caller, String m) {
        if (DEBUG_MODE) {
            Log.w(TAG, getSimpleName(caller) + ": " + m);
            writeLogToFile(caller, "d, e :" + m);
        }
    }

    public static void i(Object caller, String m) {
        if (DEBUG_MODE) {
            Log.i(TAG, getSimpleName(caller) + ": " + m);
            writeLogToFile(caller, "d, e :" + m);
        }
    }

}
