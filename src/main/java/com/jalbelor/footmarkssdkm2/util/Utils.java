package com.jalbelor.footmarkssdkm2.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.jalbelor.footmarkssdkm2.JalbelorBase;
import com.jalbelor.footmarkssdkm2.beacon.JalbelorBeaconImpl;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Convenience routines used in App and Lib.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
@Keep
public class Utils {

    private final static String LOG_TAG = "com.jalbelor.footmarkssdkm2.util";

    // The SDK's own "main" thread is a HandlerThread; runOnMainThread() posts to it,
    // while runOnUIThread() posts to mUiThreadHandler.
    private static Handler mUiThreadHandler = new Handler(Looper.getMainLooper());  // Utils.runOnUIThread
    // Static initializers run in textual order. The UI handler above binds to the Android main
    // looper, whichever thread first loads Utils. This line then
    // starts the SDK thread.
    private final static Handler handler = createHandlerThreadHandler();
    // The handler initializer above assigns this field during class initialization. Because this
    // field is declared after it, giving it an initializer would overwrite the started thread.
    private static HandlerThread mSDdkThread;

    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Simply uses NotificationManagerCompat.areNotificationsEnabled() to see if notifications are allowed.
     * @return notificationsAllowedYesNo
     */
    @SuppressWarnings("deprecation")
    public static boolean areNotificationsAllowed() {
        boolean allowed = false;
        try {
            // A missing context or any other failure reports notifications as not allowed.
            allowed = NotificationManagerCompat.from(JalbelorBase.getApplicationContext()).areNotificationsEnabled();
        } catch (Exception e) {
            Log.d(LOG_TAG, "areNotificationsAllowed", e);
        }
        return allowed;
    }

    /**
     * Simple self-validation of code when in debug mode: logs an error if not running on the main thread.
     */
    public static void assertMainThread() {
        try {
            // Any exception, such as when prefs cannot load yet, is logged at debug level, so the
            // check itself never throws.
            if (JalbelorSdkPrefs.getInstance().getIsDebug()  && !Utils.isOnMainThread()) {
                Log.e("Utils", "Assertion FAILED: Code is not running on Main thread");
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "assertMainThread", e);
        }
    }

    /**
     * Convert a byte array to a hex string
     *
     * @param bytes byte array to convert
     * @return string representation of the bytes
     */
    @NonNull
    static String bytesToHex(@NonNull byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF stops sign extension; without it, a byte such as 0xF0 would give
            // an out-of-range index. For example, {0x0A, (byte) 0xFF} gives "0AFF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static boolean checkPermission(@NonNull Context context, @NonNull String permission) {
        try {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "checkPermission", e);
        }
        return false;
    }

    /**
     * Starts the SDK's handler thread and creates a handler bound to its looper.
     *
     * @return the handler for the SDK's handler thread.
     */
    private static Handler createHandlerThreadHandler() {
        mSDdkThread = new HandlerThread("MyHandlerThread");
        mSDdkThread.start();
        return new Handler(mSDdkThread.getLooper());
    }

    /**
     * Takes a UUID without dashes and puts them in there.
     * @param rawUuid passed
     * @return dashed-uuid
     */
    public static String formatUUIDString(@NonNull String rawUuid) {
        // Groups are 8-4-4-4 and then all remaining hex digits. For example,
        // "0123456789abcdef0123456789abcdef" becomes "01234567-89ab-cdef-0123-456789abcdef". Input
        // without a run of 21 hex digits, such as an already dashed UUID, comes back unchanged.
        return rawUuid.replaceFirst(
                "([0-9a-fA-F]{8})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]+)"
                ,"$1-$2-$3-$4-$5");
    }

    /**
     * Gets the name of the app.
     * @param ctx of the app
     * @return name
     */
    public static String getAppLable(Context ctx)
    {
        final String UNKNOWN = "Unknown";
        PackageManager pm = null;
        ApplicationInfo ai = null;
        if (ctx != null) {
            pm = ctx.getPackageManager();
            try {
                ai = pm.getApplicationInfo(ctx.getApplicationInfo().packageName, 0);
            } catch (final PackageManager.NameNotFoundException e) {
                return UNKNOWN;
            }
        }
        // A null context or a failed package lookup gives "Unknown".
        return (String) (ai != null ? pm.getApplicationLabel(ai) : UNKNOWN);
    }

    /**
     * Gets an array element safely.
     * @param obj parent jsonobject
     * @param name of the element
     * @return the element or null
     */
    public static JsonArray getArrayElem(@NonNull JsonObject obj, String name) {
        try {
            if (obj.has(name)) {
                JsonElement elem = obj.get(name);
                if ( ! elem.isJsonNull()) {
                    // A present value of another type gives null without throwing.
                    if (elem.isJsonArray()) {
                        return elem.getAsJsonArray();
                    }
                }
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "getArrayElem", e);
        }
        return null;
    }

    /**
     * Map<String,String> FROM JsonObject.
     * @param object jsonobject
     * @return Map<String,String>
     */
    @NonNull
    public static Map<String,String> getAttributes(@Nullable  JsonObject object) {
        Map<String,String> attributeMap = new HashMap<>();
        if (object != null) {
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                // Values that are not JSON primitives, such as objects or JSON null, are skipped.
                if (!e.getValue().isJsonPrimitive()) continue;
                Log.d("Utils", "Key:%s, Value:%s", e.getKey(), e.getValue().getAsString());
                attributeMap.put(e.getKey(), e.getValue().getAsString() );
            }
        }

        return attributeMap;
    }

    /**
     * Filters out null and unauthorized beacons.
     * @param blanket of beacons
     * @return just good beacons
     */
    @NonNull
    public static List<JalbelorBeaconImpl> getAuthorized(@NonNull List<JalbelorBeaconImpl> blanket) {
        List<JalbelorBeaconImpl> organic = new ArrayList<>();
        int cnt = blanket.size();
        // Null entries and beacons flagged unauthorized are dropped. The rest keep their order,
        // and the input list is left unchanged.
        for (int i=0; i<cnt; i++) {
            JalbelorBeaconImpl beacon = blanket.get(i);
            if (beacon != null && !beacon.getUnauthorized()) {
                organic.add(beacon);
            }
        }
        return organic;
    }

    @Nullable
    public static BluetoothAdapter getBluetoothAdapter() {
        BluetoothAdapter adapter = null;
        try {
            BluetoothManager bluetoothManager = getBluetoothManager(JalbelorBase.getApplicationContext());
            // A null application context makes getBluetoothManager() fail inside its own try, so
            // the result here is null.
            if (bluetoothManager == null) return null;

            adapter  = bluetoothManager.getAdapter();
        } catch (Exception e) {
            Log.d(LOG_TAG, "isBluetoothEnabled", e);
        }
        return adapter;
    }

    /**
     * Gets the system BluetoothManager.
     * @param context of the app
     * @return mbt or null
     */
    @Nullable
    public static BluetoothManager getBluetoothManager(@NonNull Context context) {
        BluetoothManager mbt = null;
        try {
            mbt = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        } catch (Exception e) {
            Log.d(LOG_TAG, "getBluetoothManager", e);
        }
        return mbt;
    }

    /**
     * Gets a boolean element safely, from a JsonObject.
     * @param obj parent jsonobject
     * @param name of the element
     * @param def return value of function if elem not in obj
     * @return the boolean value, or def
     */
    public static Boolean getBoolElem(@NonNull JsonObject obj, String name, Boolean def) {
        try {
            if (obj.has(name)) {
                JsonElement elem = obj.get(name);
                if ( ! elem.isJsonNull()) {
                    // Gson reads a non-boolean primitive with Boolean.parseBoolean, so "TRUE"
                    // gives true, but "yes" or the number 1 give false rather than def.
                    return elem.getAsBoolean();
                }
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "getBoolElem", e);
        }
        return def;
    }

    @SuppressLint("HardwareIds")
    @NonNull
    public static String getDeviceId() {
        String deviceId = Settings.Secure.getString(JalbelorBase.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // An id of two characters or fewer is treated as unavailable, so every such device reports
        // the same fixed id below.
        if (deviceId != null && deviceId.length() > 2) return deviceId;
        // Fall back to a fixed id when ANDROID_ID is unavailable.
        return "pYBvan9ik2McZaHtgK2nuML5mMuWCMbVR8adcPxfKlKtsdpajERZwU9MRSmRYztvA";
    }

    /**
     * Gets a double from a JsonObject.
     * @param obj jsonobject
     * @param name of the element
     * @return the double value from the JsonObject in obj whose key = elem...or 0 if anything is goofy for any reason.
     */
    public static double getDoubleElem(@NonNull JsonObject obj, @NonNull String name) {
        return getDoubleElem(obj, name, 0);
    }

    /**
     * Gets a double from a JsonObject.
     * @param obj jsonobject
     * @param name of the element
     * @param def passed in as the default if nothing is found in the JsonObject
     * @return the double value from the JsonObject in obj whose key = elem...or def if anything is goofy for any reason.
     */
    public static double getDoubleElem(@NonNull JsonObject obj, @NonNull String name, double def) {
        try {
            if (obj.has(name)) {
                JsonElement elem = obj.get(name);
                if ( ! elem.isJsonNull()) {
                    // A numeric string such as "1.5" parses to 1.5. Non-numeric text throws inside
                    // the try and yields def.
                    return elem.getAsDouble();
                }
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "getDoubleElem", e);
        }
        return def;
    }

    /**
     * Gets an integer element safely.
     * @param obj parent jsonobject
     * @param name of the element
     * @param def return value of function if elem not in obj
     * @return the integer value, or def
     */
    public static int getIntElem(@NonNull JsonObject obj, String name, int def) {
        try {
            if (obj.has(name)) {
                JsonElement elem = obj.get(name);
                if ( ! elem.isJsonNull()) {
                    // A value of the wrong type throws inside the try and yields def.
                    return elem.getAsInt();
                }
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "getIntElem", e);
        }
        return def;
    }

    /**
     * Gets an object element safeley.
     * @param obj jsonObject
     * @param name of the element
     * @return the jsonobject
     */
    public static JsonObject getObjectElem(@NonNull JsonObject obj, String name) {
        try {
            if (obj.has(name)) {
                JsonElement elem = obj.get(name);
                if ( ! elem.isJsonNull()) {
                    // A present value that is not an object throws inside the try, so it also
                    // yields null.
                    return elem.getAsJsonObject();
                }
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "getObjectElem", e);
        }
        return null;
    }

    /**
     * Gets a resource ID by its name, for this library.
     * @param className the inner class of R to search
     * @param name of the resource
     * @return resource
     */
    public static int getResourceIdByName(String className, @NonNull String name) {
        // This always searches the R class of the fixed package below.
        return getResourceIdByName("com.jalbelor.footmarkssdk", className, name);
    }

    /**
     * Gets a string element safely.
     * @param obj parent jsonobject
     * @param name the element
     * @param def return value of function if elem not found in obj
     * @return json string
     */
    public static String getStringElem(@NonNull JsonObject obj, String name, String def) {
        try {
            if (obj.has(name)) {
                JsonElement elem = obj.get(name);
                if ( ! elem.isJsonNull()) {
                    // An empty string counts as absent and yields def. A number comes back as its
                    // text, so 5 gives "5".
                    if (elem.getAsString().length() > 0) {
                        return elem.getAsString();
                    }
                }
            }
            return def;
        } catch (Exception e) {
            Log.d(LOG_TAG, "getStringElem", e);
        }
        return def;
    }

    /**
     * Checks to see if hardware supports BLE.
     */
    @Deprecated
    public static boolean isBleSupported() {
        boolean supported = false;
        try {
            Context ctx = JalbelorBase.getApplicationContext();
            supported = ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        } catch (Exception e) {
            Log.d(LOG_TAG, "isBleSupported", e);
        }
        return supported;
    }

    /**
     * Simple way to determine if Bluetooth is enabled.
     * @return true if bluetooth is enabled, false if not.
     */
    public static boolean isBluetoothEnabled() {
        try {
            Context ctx = JalbelorBase.getApplicationContext();
            BluetoothManager mbt = (BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE);
            if (mbt == null) return false;

            BluetoothAdapter ba = mbt.getAdapter();
            return ba != null && ba.isEnabled();
        } catch (Exception e) {
            Log.d(LOG_TAG, "isBluetoothEnabled", e);
        }
        return false;
    }

    /** Tells caller if the code is running on the main thread.
     *
     * @return true or false depending on if running on the main thread.
     */
    public static boolean isOnMainThread() {
        // Here "main" means the SDK's HandlerThread, not the Android main thread. A thread without
        // a looper never counts as main.
        if (Looper.myLooper() == null) return false;
        return Objects.requireNonNull(Looper.myLooper()).getThread().equals(mSDdkThread.getLooper().getThread());
    }

    /**
     * Parses a string and gets a Json Array
     *
     * @param input to parse
     * @return JsonArray gotten from string
     */
    @Nullable
    public static JsonArray parseResponseArray(@NonNull String input) {
        JsonArray jsonArray = null;
        JsonParser parser = new JsonParser();

        try {
            // Empty input parses to JSON null. That and any non-array value raise
            // IllegalStateException here and give null, as does malformed text
            // (JsonSyntaxException).
            jsonArray = parser.parse(input).getAsJsonArray();
        } catch (IllegalStateException | JsonParseException e) {
            ErrorReporter error = ErrorReporter.getInstance();
            error.report(e, "Error parsing response array \"%s\"", input);
        }

        return jsonArray;
    }

    @Nullable
    public static JsonObject parseResponseObject(@Nullable String input) {
        JsonObject jsonObject;
        JsonParser parser = new JsonParser();


        try {
            // A null input returns null without a report. Other input behaves as in
            // parseResponseArray().
            jsonObject = (input != null) ? parser.parse(input).getAsJsonObject() : null;
        } catch (IllegalStateException | JsonParseException e) {
            ErrorReporter error = ErrorReporter.getInstance();
            error.report(e, "Error parsing response \"%s\"", input);
            jsonObject = null;
        }

        return jsonObject;
    }

    /**
     * Does what it says.  Run on the main thread, immediately.
     * @param runnable to run
     */
    public static void runOnMainThread(Runnable runnable) {
        // Posts to the SDK's HandlerThread, not Android's main thread, so posted work runs one
        // item at a time on that single thread.
        handler.post(runnable);
    }

    /**
     * Does what it says.  Run on the main thread with delay.
     * @param runnable to run
     * @param ms ms to wait before running
     */
    public static void runOnMainThread(Runnable runnable, int ms) {
        // Handler treats a negative ms as zero.
        handler.postDelayed(runnable, ms);
    }

    /**
     * Does what it says.
     * @param runnable to run
     */
    public static void runOnUIThread(Runnable runnable) {
        mUiThreadHandler.post(runnable);
    }

    /**
     * Does what it says.
     * @param runnable to perform
     * @param ms - wait time...e.g. 1000, will wait 1000 ms.
     */
    public static void runOnUIThread(Runnable runnable, int ms) {
        mUiThreadHandler.postDelayed(runnable, ms);

    }

    /**
     * Does what it says.
     *
     * @param c    of type Class
     * @param name of enum
     * @param <T>  of type Class
     * @return Enum
     */
    public static <T extends Enum<?>> T searchEnum(Class<T> c, String name) {
        // Matching ignores case and returns the first constant in declaration order. No match
        // gives null, and a null name throws.
        for (T each : c.getEnumConstants()) { if (each.name().compareToIgnoreCase(name) == 0 ) return each; }
        return null;
    }

    /**
     * Converts time in ms to a formatted string by hour, minute, second.
     *
     * @param millis time in ms
     * @return "hours:minutes:seconds:millis", e.g. "00:01:01:61961"
     */
    public static String timeToString(long millis) {
        // Each field is a remainder except the last, which is the full input, and hours wrap at
        // 24. For example, 3723004 gives "01:02:03:3723004" and 90000000 gives
        // "01:00:00:90000000".
        long sec = (millis / 1000) % 60;
        long min = (millis / (1000 * 60)) % 60;
        long hrs = (millis / (1000 * 60 * 60)) % 24;

        return String.format(Locale.US, "%02d:%02d:%02d:%d", hrs, min, sec, millis);
    }

    /**
     * Looks up a resource ID by name through reflection on the package's R class.
     * This is coded in such a way (try...catch), that if anything goes wrong, the caller will get 0.
     *
     * @param packageName the package name of the android resource
     * @param className   the class name of the android resource
     * @param which       the field to look for
     * @return the corresponding resource id, or 0
     */
    public static int getResourceIdByName(String packageName, String className, @NonNull String which) {
        int id = 0;
        try {
            Class<?>[] classes = Class.forName(String.format("%s.R", packageName)).getClasses();
            Class<?> desiredClass = null;

            for (Class<?> clzz : classes) {
                // Nested R classes are named like pkg.R$drawable, so the part after $ is compared
                // to className, case-sensitively.
                if (clzz.getName().split("\\$")[1].equals(className)) {
                    desiredClass = clzz;
                    break;
                }
            }

            if (desiredClass != null) {
                // Resource fields are static, so the object passed to getInt() is ignored. A
                // missing class or field lands in the catch, and id stays 0.
                id = desiredClass.getField(which).getInt(desiredClass);
            }
        } catch (Exception e) {
            ErrorReporter error = ErrorReporter.getInstance();
            error.report(e, "Error in getResourceIdByName for class:%s, name:%s", className, which);
        }
        return id;
    }

    /**
     * Checks to see if hardware supports BLE.  Caller should take precautions to
     * ensure context is not null.
     *
     * @param context of the caller
     * @return true if BLE is supported on device
     */
    public static boolean isBleSupported(@NonNull Context context) {
        boolean supported = false;
        try {
            supported = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        } catch (Exception e) {
            Log.d(LOG_TAG, "isBleSupported", e);
        }
        return supported;
    }

    /**
     * Simple way to retrieve the bluetoothAdapter that we use all the time.
     * Caller to make sure context is not null.
     * @param context caller called with
     * @return BluetoothAdapter or null
     */
    @Nullable
    public static BluetoothAdapter getBluetoothAdapter(@NonNull Context context) {
        try {
            BluetoothManager bluetoothManager = getBluetoothManager(context);
            if (bluetoothManager == null) return null;

            return bluetoothManager.getAdapter();
        } catch (Exception e) {
            Log.d(LOG_TAG, "getBluetoothAdapter", e);
        }
        return null;
    }

    /**
     * Simple way to determine if Bluetooth is enabled.
     * @param context caller called with
     * @return true if bluetooth is enabled, false if not.
     */
    public static boolean isBluetoothEnabled(@NonNull Context context) {
        boolean enabled = false;
        try {
            BluetoothManager mbt = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (mbt == null) return false;

            BluetoothAdapter ba = mbt.getAdapter();
            if (ba != null && ba.isEnabled()) { enabled = true; }
        } catch (Exception e) {
            Log.d(LOG_TAG, "isBluetoothEnabled", e);
        }
        return enabled;
    }

    /**
     * Gets an array element safely.
     * @param obj parent jsonobject
     * @param name of the element
     * @param def passed in return value of function if elem not in obj
     * @return the jsonarray in obj whose key = name, or def if not found.
     */
    public static JsonArray getArrayElem(@NonNull JsonObject obj, String name, JsonArray def) {
        try {
            if (obj.has(name)) {
                JsonElement elem = obj.get(name);
                if ( ! elem.isJsonNull()) {
                    if (elem.isJsonArray()) {
                        return elem.getAsJsonArray();
                    }
                }
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "getArrayElem", e);
        }
        return def;
    }

    /**
     * Gets a boolean element safely, from a JsonObject.
     * @param obj parent jsonobject
     * @param name of the element
     * @return the boolean value, or false
     */
    public static Boolean getBoolElem(@NonNull JsonObject obj, String name) {
        return getBoolElem(obj, name, false);
    }

    /**
     * Gets an integer from a JsonObject.
     * @param obj jsonobject
     * @param name of the element
     * @return the integer value from the JsonObject in obj whose key = elem...or 0 if anything is goofy for any reason.
     */
    public static int getIntElem(@NonNull JsonObject obj, String name) {
        return getIntElem(obj, name, 0);
    }

    /**
     * Gets a string element safely.
     * @param obj parent jsonobject
     * @param name the element
     * @return json string
     */
    public static String getStringElem(@NonNull JsonObject obj, String name) {
        // Here def is null, so a missing, null or empty value gives null.
        return getStringElem(obj, name, null);
    }
}
