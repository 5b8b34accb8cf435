/*
 * Keeps the SDK's settings in one lazily created singleton that is stored as a single JSON string
 * in the app's SharedPreferences. getInstance loads that string through Gson on first use, and
 * each setter that changes a persisted field writes the whole object back with setPrefs. The
 * account and the region UUIDs are kept under their own keys and are read from or written to
 * storage on every call instead of being held in fields. All storage goes through sharedPrefs,
 * which needs the SDK application context to be set first.
 */
package com.jalbelor.footmarkssdkm2.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbelor.footmarkssdkm2.Environment;
import com.jalbelor.footmarkssdkm2.JalbelorAccount;
import com.jalbelor.footmarkssdkm2.JalbelorBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

@SuppressWarnings("unused")
@Keep
public class JalbelorSdkPrefs {

    private final static String FIELD_PREFS = "prefs";
    private final static String FIELD_FMA = "acct";
    private final static String FIELD_UUIDS = "uuids";
    private static final String TAG = "FMSdkPref";

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile JalbelorSdkPrefs _instance;
    /**
     * Shared static cache, so the preference file is opened once and then reused by every call.
     */
    private static SharedPreferences _preferences;

    private static Gson gson;
    private String _apiUrl;
    private String _authToken;
    private String _authUrl;
    private String _debugEnvString;
    private boolean _batteryLow;
    private boolean _isDebug;

    /**
     * Marked transient, so Gson neither writes nor reads it. It is false again after every load.
     */
    private transient boolean _isScanning = false;

    private JalbelorSdkPrefs() {
    }

    private static Gson getGson() {
        if (gson == null)
        {
            gson = new Gson();
        }
        return gson;
    }

    @NonNull
    public static JalbelorSdkPrefs getInstance() {
        // The second null check inside the lock keeps two threads that race past the first check
        // from loading the preferences twice.
        if (_instance == null) {
            synchronized (JalbelorSdkPrefs.class) {
                if (_instance == null) {
                    _instance = getPrefs();
                }
            }
        }

        return _instance;
    }

    /**
     * Returns null only when no context is available. An empty key or a parse failure gives a
     * default instance with null URLs and false flags.
     */
    private static JalbelorSdkPrefs getPrefs() {

        SharedPreferences preferences = sharedPrefs();
        if (preferences == null) {
            return null;
        }

        // Load the Preferences from disk
        JalbelorSdkPrefs prefs = new JalbelorSdkPrefs();
        try {
            String prefsString = preferences.getString(FIELD_PREFS, "");
            if (!prefsString.isEmpty()) {
                prefs = getGson().fromJson(prefsString, new PrefsLoadTypeToken().getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prefs;
    }

    private void setApiUrl(String apiUrl) {
        this._apiUrl = apiUrl;
    }

    private void setAuthUrl(String authUrl) {
        this._authUrl = authUrl;
    }

    private void setDebugEnvString(@NonNull Environment env) {
        this._debugEnvString = String.format("%s://%s", env.protocol(), env.name);
    }

    /**
     * Serializes every non-transient field. apply() commits to memory at once and writes to disk
     * in the background.
     */
    private void setPrefs(JalbelorSdkPrefs prefs) {

        SharedPreferences preferences = sharedPrefs();
        if (preferences == null) {
            return;
        }

        Type type = new PrefsSaveTypeToken(this).getType();
        // Starts as "null", so the error report shows that text if toJson itself throws.
        String prefsString = "null";
        try {
            prefsString = getGson().toJson(prefs, type);
            preferences.edit().putString(FIELD_PREFS, prefsString).apply();
        }
        catch (Exception e) {
            ErrorReporter error = ErrorReporter.getInstance();
            error.report(e, "Error setting preference  \"%s\"", prefsString);
        }
    }

    @Nullable
    private static SharedPreferences sharedPrefs() {
        // Nothing is cached while the context is null, so a later call tries again once the
        // context is set.
        if (_preferences == null) {
            if (JalbelorBase.getApplicationContext() == null) {
                android.util.Log.w(TAG, "Context is null");
                return null;
            }

            // The file name depends on the app label: label "Demo" gives JALBELOR_SDK_Demo, and a
            // failed lookup gives JALBELOR_SDK_Unknown. If the label changes, earlier values are
            // no longer found.
            String appLabel = "JALBELOR_SDK_" + Utils.getAppLable(JalbelorBase.getApplicationContext());
            String.format("Using %s as preference file name", appLabel);
            _preferences = JalbelorBase.getApplicationContext().getSharedPreferences(appLabel, Context.MODE_PRIVATE);
        }
        return _preferences;
    }

    public String getApiUrl() {
        return _apiUrl;
    }

    public String getAuthToken() {
        return _authToken;
    }

    public String getAuthUrl() {
        return _authUrl;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean getBatteryLow() {
        return _batteryLow;
    }

    public String getDebugEnvString() { return _debugEnvString; }

    /**
     * Returns null when no context is available, when nothing is stored under the account key, or
     * when parsing fails. A parse failure goes to ErrorReporter.
     */
    public JalbelorAccount getJalbelorAccount() {

        SharedPreferences preferences = sharedPrefs();
        if (preferences == null) {
            return null;
        }

        JalbelorAccount fma = null;
        String json = "";
        try {
            json = preferences.getString(FIELD_FMA, "");
            if (!json.isEmpty()) {
                Type type = new AccountLoadTypeToken(this).getType();
                fma = getGson().fromJson(json, type);
                android.util.Log.i("prefs", json);
            }
        } catch (Exception e) {
            ErrorReporter error = ErrorReporter.getInstance();
            error.report(e, "Error pasting Jalbelor account json \"%s\"", json);
        }

        return fma;
    }

    public Boolean getIsDebug() {
        return _isDebug;
    }

    public JsonObject getRegionUuids() {
        SharedPreferences preferences = sharedPrefs();
        if (preferences == null) {
            return null;
        }

        // A missing key gives null. Stored text that is not a JSON object throws from
        // getAsJsonObject, because there is no catch here.
        String uuids = preferences.getString(FIELD_UUIDS, null);
        return (uuids != null) ? new JsonParser().parse(uuids).getAsJsonObject() : null;
    }

    public void setAuthToken(String authToken) {
        this._authToken = authToken;
        // Writes on every call, even when the token is unchanged.
        setPrefs(this);
    }

    public void setBatteryLow(Boolean batteryLow) {
        // The argument is unboxed for this comparison, so it must not be null. An unchanged value
        // skips the disk write.
        if (batteryLow != _batteryLow) {
            _batteryLow = batteryLow;
            setPrefs(this);
        }
    }

    public void setEnvironment(@NonNull Environment env) {
        // If both URLs already match, nothing is written and the debug string is left as it was.
        // Changing either URL rewrites all three fields.
        if (!env.authUrl().equals(_authUrl) || !env.apiUrl().equals(_apiUrl)) {
            setAuthUrl(env.authUrl());
            setApiUrl(env.apiUrl());
            setDebugEnvString(env);
            Log.i("environment", env.name);
            setPrefs(this);
        }
    }

    /**
     * Stored apart from the main prefs JSON, so setPrefs never overwrites the account.
     */
    public void setJalbelorAccount(JalbelorAccount fma) {

        SharedPreferences preferences = sharedPrefs();
        if (preferences == null) {
            return;
        }

        Type type = new AccountSaveTypeToken(this).getType();
        try {
            String json = getGson().toJson(fma, type);
            preferences.edit().putString(FIELD_FMA, json).apply();
            android.util.Log.i("prefs", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIsDebug(Boolean isDebug) {
        if (isDebug != _isDebug) {
            _isDebug = isDebug;
            setPrefs(this);
        }
    }

    /**
     * Stores the raw JSON text as given. uuids must not be null.
     */
    public void setRegionUuids(JsonObject uuids) {
        SharedPreferences preferences = sharedPrefs();
        if (preferences == null) {
            return;
        }

        String json = uuids.toString();
        preferences.edit().putString(FIELD_UUIDS, json).apply();
    }
}
