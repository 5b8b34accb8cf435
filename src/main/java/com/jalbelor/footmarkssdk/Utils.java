/*
 * Gathers static helpers used across the SDK: Bluetooth and network queries, null-tolerant readers
 * for Gson JSON fields, JSON parsing that logs failures and returns null, resource lookup by
 * reflection, a device id, SHA-1 hashing and thread dispatch. Two handlers back the dispatch
 * methods. handler runs work on a dedicated HandlerThread started when the class loads, and
 * mUiThreadHandler runs work on the Android main looper. The methods named for the main thread
 * (runOnMainThread, isOnMainThread, assertMainThread) refer to that HandlerThread, while
 * runOnUIThread targets the real UI thread. Methods without a Context argument use
 * JalbelorBase.getApplicationContext().
 */
package com.jalbelor.footmarkssdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/*******************************************************************************
 * Utils
 *
 * Description
 * -----------
 * Provide various utility functions
 ******************************************************************************/
public class Utils {
    /**
     * Created during class initialisation, which starts the SDK HandlerThread. mSDdkThread,
     * declared below, has no initializer, so the value assigned to it inside
     * createHandlerThreadHandler is kept.
     */
    private final static Handler handler = createHandlerThreadHandler();
    /**
     * Bound to the Android main looper, whichever thread first loads Utils.
     */
    private static Handler mUiThreadHandler = new Handler(Looper.getMainLooper());
    private static HandlerThread mSDdkThread;
    /**
     * Uppercase digits, so bytesToHex and sha1Hash produce uppercase hex.
     */
    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    @Deprecated
    public static boolean isBleSupported() {
        return JalbelorBase.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isBluetoothEnabled() {
        BluetoothManager bluetoothManager =
                (BluetoothManager) JalbelorBase.getApplicationContext().getSystemService(JalbelorBase.getApplicationContext().BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // A null adapter, as on a device without Bluetooth, reports false rather than failing.
        return bluetoothAdapter == null || !bluetoothAdapter.isEnabled() ? false : true;
    }

    public static @NonNull
    BluetoothManager getBluetoothManager() {
        BluetoothManager bluetoothManager =
                (BluetoothManager) JalbelorBase.getApplicationContext().getSystemService(JalbelorBase.getApplicationContext().BLUETOOTH_SERVICE);
        return bluetoothManager;
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager bluetoothManager = getBluetoothManager();
        BluetoothAdapter adapt = bluetoothManager.getAdapter();
        return adapt;
    }

    public static boolean isBleSupported(@NonNull Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isBluetoothEnabled(@NonNull
                                                     Context context) {
        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        return bluetoothAdapter == null || !bluetoothAdapter.isEnabled() ? false : true;
    }

    public static @NonNull
    BluetoothManager getBluetoothManager(@NonNull
                                                 Context context) {
        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bluetoothManager;
    }

    public static BluetoothAdapter getBluetoothAdapter(@NonNull
                                                               Context context) {
        BluetoothManager bluetoothManager = getBluetoothManager(context);
        BluetoothAdapter adapt = bluetoothManager.getAdapter();
        return adapt;
    }

    /**
     * toString returns the lowercase label, e.g. BeaconProximityNear gives "near".
     */
    public enum BeaconProximity {
        BeaconProximityUnknown("unknown"),
        BeaconProximityImmediate("immediate"),
        BeaconProximityNear("near"),
        BeaconProximityFar("far");

        private final String text;

        BeaconProximity(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public static String formatUUIDString(@NonNull
                                                  String uuid) {
        // Inserts hyphens into the first run of at least 21 hex digits, in 8-4-4-4-rest groups:
        // "0123456789abcdef0123456789abcdef" becomes "01234567-89ab-cdef-0123-456789abcdef". An
        // already hyphenated UUID has no such run and is returned unchanged.
        String formattedUuid = uuid.replaceFirst("([0-9a-fA-F]{8})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]+)", "$1-$2-$3-$4-$5");
        return formattedUuid;
    }

    public static String getStringElem(@NonNull
                                               JsonObject obj, String elementName, String defaultRet) {
        String ret = defaultRet;
        if (obj.has(elementName)) {
            JsonElement element = obj.get(elementName);

            if (!element.isJsonNull()) {
                String temp = element.getAsString();
                // An empty string counts as absent, so the default is returned for missing, JSON
                // null or "" values.
                if (temp.length() > 0) {
                    ret = element.getAsString();
                }
            }
        }
        return ret;
    }

    public static String getStringElem(@NonNull
                                               JsonObject obj, String elementName) {
        // Returns null when the element is missing, null or empty.
        return getStringElem(obj, elementName, null);
    }

    public static int getIntElem(@NonNull
                                         JsonObject obj, String elementName, int defaultRet) {
        int ret = defaultRet;
        if (obj.has(elementName)) {
            JsonElement element = obj.get(elementName);

            if (!element.isJsonNull()) {
                ret = element.getAsInt();
            }
        }
        return ret;
    }

    public static int getIntElem(@NonNull
                                         JsonObject obj, String elementName) {
        // With the default of 0, a missing field cannot be told apart from an explicit 0.
        return getIntElem(obj, elementName, 0);
    }

    public static Boolean getBoolElem(@NonNull
                                              JsonObject obj, String elementName, Boolean defaultRet) {
        Boolean ret = defaultRet;
        if (obj.has(elementName)) {
            JsonElement element = obj.get(elementName);

            if (!element.isJsonNull()) {
                ret = element.getAsBoolean();
            }
        }
        return ret;
    }

    public static Boolean getBoolElem(@NonNull
                                              JsonObject obj, String elementName) {
        // Missing or null fields read as false.
        return getBoolElem(obj, elementName, false);
    }

    public static JsonObject getObjectElem(@NonNull
                                                   JsonObject obj, String elementName) {
        JsonObject ret = null;
        if (obj.has(elementName)) {
            JsonElement element = obj.get(elementName);

            if (!element.isJsonNull()) {
                // getAsJsonObject throws IllegalStateException when the element is present but not
                // an object. The array readers below instead check isJsonArray and fall back.
                ret = element.getAsJsonObject();
            }
        }
        return ret;
    }

    public static JsonArray getArrayElem(@NonNull
                                                 JsonObject obj, String elementName) {
        JsonArray ret = null;
        if (obj.has(elementName)) {
            JsonElement element = obj.get(elementName);

            if (!element.isJsonNull() && element.isJsonArray()) {
                ret = element.getAsJsonArray();
            }
        }
        return ret;
    }

    public static JsonArray getArrayElem(@NonNull
                                                 JsonObject obj, String elementName, JsonArray defaultArray) {
        JsonArray ret = defaultArray;
        if (obj.has(elementName)) {
            JsonElement element = obj.get(elementName);

            if (!element.isJsonNull() && element.isJsonArray()) {
                ret = element.getAsJsonArray();
            }
        }
        return ret;
    }

    public static @Nullable
    JsonObject parseResponseObject(@Nullable String jsonResponse) {
        JsonParser parser = new JsonParser();
        JsonObject ret = null;

        try {
            // Null input returns null without logging. Malformed JSON or a non-object root is
            // logged and also yields null.
            if (jsonResponse != null) {
                ret = parser.parse(jsonResponse).getAsJsonObject();
            }
        } catch (IllegalStateException | JsonParseException e) {
            ExceptionProcessor.getInstance().processExeption(e, "Error parsing response \"%s\"", jsonResponse);
        }

        return ret;
    }

    public static @Nullable
    JsonArray parseResponseArray(@NonNull String jsonResponse) {
        JsonParser parser = new JsonParser();

        JsonArray ret = null;
        try {
            // A root that parses but is not an array makes getAsJsonArray throw
            // IllegalStateException, which is logged, and null is returned.
            ret = parser.parse(jsonResponse).getAsJsonArray();
        } catch (IllegalStateException | JsonParseException e) {
            ExceptionProcessor.getInstance().processExeption(e, "Error parsing response array \"%s\"", jsonResponse);
        }

        return ret;
    }

    public static boolean isAndroidLOrGreater() {
        // KITKAT_WATCH is API 20, so this is true from API 21 upward.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH;
    }

    static boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) JalbelorBase.getApplicationContext().getSystemService(JalbelorBase.getApplicationContext().CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting already counts as available.
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    public static int getResourceIdByName(String className, @NonNull String name) {
        // Looks the resource up in the SDK's own generated R class.
        return getResourceIdByName("com.jalbelor.footmarkssdk", className, name);
    }

    public static int getResourceIdByName(String packageName, String className, @NonNull String name) {
        int id = 0;
        try {
            // Nested R classes have binary names like "pkg.R$string", so the part after '$' is
            // compared with className. If no nested class matches, 0 is returned without logging.
            Class<?> classes[] = Class.forName(String.format("%s.R", packageName)).getClasses();
            Class<?> desireClass = null;

            for (int i = 0; i < classes.length; i++) {
                if (classes[i].getName().split("\\$")[1].equals(className)) {
                    desireClass = classes[i];
                    break;
                }
            }

            if (desireClass != null) {
                // An unknown field name throws NoSuchFieldException, which is logged below, and 0
                // is returned.
                id = desireClass.getField(name).getInt(desireClass);
            }

            return id;

        } catch (Exception e) {
            ExceptionProcessor.getInstance().processExeption(e, "Error in getResourceIdByName for class:%s, name:%s", className, name);
        }

        return id;
    }

    public static @NonNull
    String getDeviceId() {
        String dId = Settings.Secure.getString(JalbelorBase.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // An ANDROID_ID that is null or at most two characters long is replaced by a fixed
        // fallback, so the result is never null.
        if (dId == null || dId.length() <= 2) {
            dId = "pYBvan9ik2McZaHtgK2nuML5mMuWCMbVR8adcPxfKlKtsdpajERZwU9MRSmRYztvA"; // dummy device id
        }
        return dId;
    }

    public static @Nullable String sha1Hash(@NonNull String toHash) {
        @Nullable String hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // Hashes the UTF-8 bytes, and bytesToHex makes the 20-byte digest into 40 uppercase
            // hex characters. Either checked exception is logged and leaves the result null.
            byte[] bytes = toHash.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();
            hash = bytesToHex(bytes);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ex) {
            ExceptionProcessor.getInstance().processExeption(ex, "Error calculating sha1 hash");
        }

        return hash;
    }

    static @NonNull String bytesToHex(@NonNull byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF undoes sign extension: byte -1 becomes 255 and then "FF", and 0x3C
            // becomes "3C".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String validateApplicationReadiness() {
        ApplicationValidator av = new ApplicationValidator();

        av.addValidApplicationPartial(new ValidApplicationJalbelor());
        av.addValidApplicationPartial(new ValidApplicationSensoro());
        av.addValidApplicationPartial(new ValidApplicationSkyhook());

        // Runs the Jalbelor, Sensoro and Skyhook checks in one validator and returns the report
        // text it builds.
        return av.validate().buildReport();
    }


    public static void assertMainThread() {
        // Checked only in debug builds, and a failure is only logged, never thrown. The "main"
        // thread here is the SDK HandlerThread, as isOnMainThread defines it.
        if (FMSdkPrefs.getInstance().getIsDebug()) {
            if (!isOnMainThread()) {
                Log.e("Utils", "Assertion FAILED: Code is not running on UI thread");
            }
        }
    }

    /**
     * Compares the caller against the SDK HandlerThread, not the UI thread. A thread without a
     * Looper never counts as main.
     */
    public static boolean isOnMainThread(){
        if (Looper.myLooper() == null) return false;
        Thread outThread = Looper.myLooper().getThread();
        // Depends on mSDdkThread, which is set when the class loads.
        Thread sdkThread = mSDdkThread.getLooper().getThread();
        return outThread.equals(sdkThread);
    }

    public static void runOnMainThread(Runnable runnable){

        // Runs on the SDK HandlerThread, not the Android UI thread; use runOnUIThread for view
        // work.
        handler.post(runnable);
    }

    public static void runOnMainThread(Runnable runnable, int delayInMS){

        // delayInMS is measured from now on the target looper's clock.
        handler.postDelayed(runnable,delayInMS);
    }

    public static void runOnUIThread(Runnable runnable){

        // Posts to the main looper, so the runnable runs on the Android UI thread.
        mUiThreadHandler.post(runnable);
    }

    public static void runOnUIThread(Runnable runnable, int delayInMS){

        mUiThreadHandler.postDelayed(runnable,delayInMS);
    }

    private static Handler createHandlerThreadHandler(){
        // Start the thread
        mSDdkThread = new HandlerThread("MyHandlerThread");
        // The thread must be started before getLooper can return its looper.
        mSDdkThread.start();
        return new Handler(mSDdkThread.getLooper());

    }
}
