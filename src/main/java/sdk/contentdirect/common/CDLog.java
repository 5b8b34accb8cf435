/*
 * Filters log messages and forwards them to android.util.Log against one static threshold shared
 * by the whole process, and builds prefixed tags. Each level method compares the threshold with
 * the Android level constant and replaces a null tag or message with "(null)". It returns whether
 * the message was emitted. The f method also appends lines to a file in the public Downloads
 * directory, but only when the threshold admits debug output and the caller turns tracing on.
 */
package sdk.contentdirect.common;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * CDLog wraps the built-in
 * {@link android.util.Log} logging mechanism with some added (optional)
 * functionality.
 * <p>
 * Tags are built with {@link #makeLogTag(String)}, and the log level set with
 * {@link #setLogLevel(int)} decides how much is logged.
 */

public class CDLog {

    /**
     * Length of the "CD_" prefix, used to keep generated tags within the 23-character tag limit.
     */
    private static final int tagPrefixLength;
    /**
     * Threshold shared by every caller; messages below it are dropped. It defaults to INFO, so v
     * and d return false until it is lowered.
     */
    private static int logLevel = Log.INFO;

    static {
        tagPrefixLength = 3;
    }

    /**
     * Don't use this when obfuscating class names!
     */
    public static String makeLogTag(Class<?> cls) {
        return makeLogTag(cls.getSimpleName());
    }

    public static String makeLogTag(String str) {
        // A name longer than 20 characters is cut to 19, so a 25-character name becomes "CD_" plus
        // 19 characters, 22 in total; shorter names are kept whole.
        if (str.length() > 23 - tagPrefixLength)
            return "CD_" + str.substring(0, 23 - tagPrefixLength - 1);
        else
            return "CD_" + str;
    }

    public static void setLogLevel(int logLevel) {
        CDLog.logLevel = logLevel;
    }

    public static int getLogLevel() {
        return CDLog.logLevel;
    }

    public static boolean isLogLevelAtleast(int checkThis) {
        // True when the given level is at or below the threshold; with the threshold at INFO,
        // checking DEBUG returns true and checking ERROR returns false.
        return checkThis <= CDLog.getLogLevel();
    }

    public static boolean v(String tag, String message) {
        // Every level method follows this pattern: it emits only when the threshold is at or below
        // its level, and reports whether it did.
        if (logLevel <= Log.VERBOSE) {
            Log.v(nullSafe(tag), nullSafe(message));
            return true;
        }
        return false;
    }

    public static boolean v(String tag, String message, Throwable t) {
        if (logLevel <= Log.VERBOSE) {
            Log.v(nullSafe(tag), nullSafe(message), t);
            return true;
        }
        return false;
    }

    public static boolean d(String tag, String message) {
        if (logLevel <= Log.DEBUG) {
            Log.d(nullSafe(tag), nullSafe(message));
            return true;
        }
        return false;
    }

    public static boolean d(String tag, String message, Throwable t) {
        if (logLevel <= Log.DEBUG) {
            Log.d(nullSafe(tag), nullSafe(message), t);
            return true;
        }
        return false;
    }

    public static boolean i(String tag, String message) {
        if (logLevel <= Log.INFO) {
            Log.i(nullSafe(tag), nullSafe(message));
            return true;
        }
        return false;
    }

    public static boolean i(String tag, String message, Throwable t) {
        if (logLevel <= Log.INFO) {
            Log.i(nullSafe(tag), nullSafe(message), t);
            return true;
        }
        return false;
    }

    public static boolean w(String tag, String message) {
        if (logLevel <= Log.WARN) {
            Log.w(nullSafe(tag), nullSafe(message));
            return true;
        }
        return false;
    }

    public static boolean w(String tag, String message, Throwable t) {
        if (logLevel <= Log.WARN) {
            Log.w(nullSafe(tag), nullSafe(message), t);
            return true;
        }
        return false;
    }

    public static boolean e(String tag, String message) {
        if (logLevel <= Log.ERROR) {
            Log.e(nullSafe(tag), nullSafe(message));
            return true;
        }
        return false;
    }

    public static boolean e(String tag, String message, Throwable t) {
        if (logLevel <= Log.ERROR) {
            Log.e(nullSafe(tag), nullSafe(message), t);
            return true;
        }
        return false;
    }

    public static void e(String tag, Throwable t) {
        // The message is built before the level check, so a throwable without a message still
        // yields text such as "Error: null : ..."; unlike the other e overloads this one returns
        // nothing.
        String message = "Error: " + t.getMessage() + " : " + t.toString();
        if (logLevel <= Log.ERROR)
            Log.e(nullSafe(tag), nullSafe(message), t);

    }

    // Replaces null with a printable placeholder
    private static String nullSafe(String msg) {
        return (msg == null) ? "(null)" : msg;
    }

    // Appends a line to a log file in the public Downloads folder when debug logging and tracing are on
    public static void f(String logFileName, String logString, boolean isTracingOn){
        // Both conditions are required: a threshold above DEBUG or tracing turned off makes this a
        // no-op.
        if(logLevel <= Log.DEBUG && isTracingOn) {
            // The file is named after the given name plus "Logs", so "player" becomes "playerLogs"
            // in Downloads.
            String fileName = "/" + logFileName + "Logs";
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            String textPath = path.getAbsolutePath();

            File file = new File(textPath, fileName);

            if(!file.exists()){
                try{
                    file.createNewFile();
                }catch(IOException ex){
                    // A creation failure is only logged, with the file name as tag, and the append
                    // below is still attempted.
                    e(logFileName, ex.toString());
                }
            }

            try{
                // Opened in append mode so each call adds one line after the earlier content.
                BufferedWriter buf = new BufferedWriter(new FileWriter(file, true));
                buf.append(logString);
                buf.newLine();
                buf.close();
            } catch (IOException ex) {
                e(logFileName, ex.toString());
            }
        }
    }
}
