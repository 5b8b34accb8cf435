/*
 * Holds the SDK settings as one lazily loaded singleton, which is saved whole whenever a saving
 * setter changes a value. getInstance() reads the stored JSON through Gson the first time it is
 * called. setKeepScanning, setIsDebug, setBatteryLow, setAuthToken and setEnvironment all call
 * setPrefs, which serializes the whole object back. Gson leaves the static fields out of the JSON,
 * and the transient scanning flag is never stored.
 */
package com.jalbelor.footmarkssdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * These settings are saved as one Gson JSON string under "prefs" in the JALBELOR_SDK shared
 * preferences. The account is saved separately under "acct".
 */
public class FMSdkPrefs {
    static private volatile FMSdkPrefs _instance;
    private static SharedPreferences _preferences;
    private static final String FIELD_PREFS = "prefs";
    private static final String FIELD_FMA = "acct";

    @NonNull
    public static FMSdkPrefs getInstance() {
        // Double-checked locking on the volatile field makes the load from preferences happen
        // once, even when several threads ask at the same time.
        if (_instance == null) {
            synchronized (FMSdkPrefs.class) {
                if (_instance == null) {
                    _instance = getPrefs();
                }
            }
        }
        return _instance;
    }

    private String _authToken;

    public String getAuthToken() {return _authToken;}
    /**
     * Saves on every call, even when the token is unchanged.
     */
    public void setAuthToken(String val) {
        _authToken = val;
        setPrefs(this);
    }
    private boolean _keepScanning;
    public Boolean getKeepScanning() {return _keepScanning;}
    public void setKeepScanning(boolean val) {
        // Only a change is saved; calling it with the current value writes nothing.
        if (val != _keepScanning) {
            _keepScanning = val;
            Log.i("FMSdkPrefs", "SetKeepScanning %b", val);
            setPrefs(this);
        }
    }

    /**
     * Transient, so Gson skips it: it starts false on every load, and setting it never writes to
     * storage.
     */
    private transient boolean _isScanning = false;
    public boolean getIsScanning() {return _isScanning;}
    public void setIsScanning(boolean val) {
        Log.v("FMSdkPrefs", "setIsScanning %b", val);
        _isScanning = val;}

    private boolean _isDebug;
    public Boolean getIsDebug() {
        return _isDebug;
    }
    public void setIsDebug(Boolean val) {
        if (val != _isDebug) {
            _isDebug = val;
            setPrefs(this);
        }
    }

    private boolean _batteryLow;
    public Boolean getBatteryLow() {
        return _batteryLow;
    }
    public void setBatteryLow(Boolean val) {
        if (val != _batteryLow) {
            _batteryLow = val;
            setPrefs(this);
        }
    }

    private String _apiUrl;
    private String _authUrl;
    private String _debugEnvString;

    public void setEnvironment(@NonNull Environment env, @NonNull Callbacks.OnDoneCallback doneCallback) {
        // The environment is applied and saved only when its auth or API URL differs from the
        // current one; the callback always receives true, whether or not anything changed.
        if (!env.authUrl().equals(_authUrl) || !env.apiUrl().equals(_apiUrl)) {
            setAuthUrl(env.authUrl());
            setApiUrl(env.apiUrl());
            setDebugEnvString(env);
            Log.i("environment", env.name);

            setPrefs(this);
        }
        doneCallback.onDone(true);
    }

    private void setDebugEnvString(@NonNull Environment env) {
        _debugEnvString = String.format("%s://%s", env.protocol(), env.name);
    }

    public String getDebugEnvString() {
        return _debugEnvString;
    }

    public  String getAuthUrl() { return _authUrl; }
    /**
     * Unlike the flag setters, setAuthUrl and setApiUrl do not save on their own; their values
     * persist only when something later calls setPrefs, as setEnvironment does.
     */
    public  void setAuthUrl(String val) { _authUrl = val; }

    public String getApiUrl() {
        return _apiUrl;
    }
    public void setApiUrl(String val) {
        _apiUrl = val;
    }

    /**************************************************************
     ** return app sdk preferences
     */
    static SharedPreferences sharedPrefs() {
        // Created once from the application context and then reused.
        if (_preferences == null) {
            _preferences = JalbelorBase.getApplicationContext().getSharedPreferences("JALBELOR_SDK", Context.MODE_PRIVATE);
        }
        return _preferences;
    }

    /**************************************************************
     ** return app gson instance
     */
    static private Gson _g;
    private static Gson getGson() {
        if (_g == null) {
            _g = new Gson();
        }
        return _g;
    }

    /**
     * getPrefs uses this for the default settings, and Gson uses a no-argument constructor like
     * this when it builds an instance from JSON.
     */
    FMSdkPrefs() {  }

    /**************************************************************
     ** store Jalbelor account
     */
    public void setJalbelorAccount(JalbelorAccount acct) {
        Type t = new TypeToken<JalbelorAccount>() {}.getType();
        String fma;
        try
        {
            fma = getGson().toJson(acct, t);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background; a serialization failure is only printed.
            sharedPrefs().edit().putString(FIELD_FMA,fma).apply();
            android.util.Log.i("prefs", "account stored");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**************************************************************
     ** return existing Jalbelor account
     */
    @NonNull
    public JalbelorAccount getJalbelorAccount() {
        JalbelorAccount ret = new JalbelorAccount();
        String fma = "";
        try {
            fma = sharedPrefs().getString(FIELD_FMA,"");
            // When nothing is stored, the default new account is returned; malformed JSON is
            // reported, and the default is returned as well.
            if (!fma.isEmpty()) {
                ret = getGson().fromJson(fma, new TypeToken<JalbelorAccount>(){}.getType());
                android.util.Log.i("prefs", "account loaded");
            }
        }
        catch(Exception ex)
        {
            ExceptionProcessor.getInstance().processExeption(ex,"Error pasting Jalbelor account json \"%s\"",fma);
        }

        return ret;
    }

    /**************************************************************
     ** return SdkPreferences
     */
    private static FMSdkPrefs getPrefs() {
        FMSdkPrefs ret = new FMSdkPrefs();

        String prefs="{}";
        try
        {
            // With nothing stored, or if parsing throws, a fresh instance with default field
            // values is returned, and nothing is written back.
            prefs = sharedPrefs().getString(FIELD_PREFS,"");
            if (!prefs.isEmpty()) {
                ret = getGson().fromJson(prefs, new TypeToken<FMSdkPrefs>() {}.getType());
                android.util.Log.i("prefs", "preferences loaded");
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return ret;
    }

    /**************************************************************
     ** set SdkPreferences
     */
    private void setPrefs(FMSdkPrefs prefs) {
        Type t = new TypeToken<FMSdkPrefs>() {}.getType();
        String prefString = "null";
        try
        {
            // The whole object is serialized each time, so every stored field is rewritten, not
            // just the one that changed.
            prefString = getGson().toJson(prefs, t);
            android.util.Log.i("prefs", "preferences stored");
            sharedPrefs().edit().putString(FIELD_PREFS,prefString).apply();
        }
        catch(Exception ex)
        {
            ExceptionProcessor.getInstance().processExeption(ex,"Error setting preference  \"%s\"",prefString);
        }
    }

}
