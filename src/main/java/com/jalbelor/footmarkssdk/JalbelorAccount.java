/*
 * Holds the settings a login produces: access token, per-vendor active flags and keys, scan and
 * sleep intervals, and region UUID lists. They sit in one shared instance that is restored from
 * FMSdkPrefs on first use. loginToJalbelorServer sends credentials through ServerCommunicator.
 * When the reply carries no exception, its body passes through handleLoginProperties, then
 * loginSettings, then setRegions, which fill the fields and save the account back to FMSdkPrefs.
 * The outcome reaches the optional callback as a Response<Boolean>. The access token is mirrored
 * into the FMSdkPrefs auth token, and getAccessToken reads it back from there.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JalbelorAccount {

    private static final String TAG = "JalbelorAccount";

    public static final String JALBELOR_PRIVATE_UUIDS  = "privateRegions";
    public static final String JALBELOR_SECURE_UUIDS   = "secureRegions";
    public static final String JALBELOR_OPEN_UUIDS     = "otherRegions";
    public static final String JALBELOR_EDDYSTONE_UUIDS     = "eddystoneRegions";

    public String accessToken;
    private String clientId;
    private String grantType;
    private String userId;
    /**
     * Null only after clearCredentials; each login sets these flags, defaulting to false when the
     * server omits them.
     */
    public @Nullable Boolean isJalbelorActive;
    public @Nullable Boolean isSensoroActive;
    public @Nullable Boolean isSkyhookActive;
    public @Nullable Boolean isEstimoteActive;
    /**
     * Unlike the other flags, this one defaults to true when the login reply lacks
     * "isLocationActive".
     */
    public Boolean isLocationServicesActive;
    private String sensoroAesKey;
    private String skyhookApiKey;

    public int getScanIntervalInRange() {
        return scanIntervalInRange;
    }

    public int getScanIntervalOutOfRange() {
        return scanIntervalOutOfRange;
    }

    public int getSleepIntervalInRange() {
        return sleepIntervalInRange;
    }

    public int getSleepIntervalOutOfRange() {
        return sleepIntervalOutOfRange;
    }

    private int scanIntervalInRange;
    private int scanIntervalOutOfRange;
    private int sleepIntervalInRange;
    private int sleepIntervalOutOfRange;

    /**
     * Built lazily by getInstance and reset to null by clearCredentials, so the next getInstance
     * reloads from FMSdkPrefs.
     */
    @Nullable static private JalbelorAccount instance = null;
    private List<String> jalbelorPrivateUUIDS;
    private List<String> jalbelorSecureUUIDS;
    private List<String> jalbelorOpenUUIDS;
    private List<String> jalbelorEddystoneUUIDS;
    String fmAesKey;
    String estimoteApiKey;
    String estimoteApiToken;

    public List<String> getJalbelorSecureUUIDS() {
        return jalbelorSecureUUIDS;
    }

    public List<String> getJalbelorPrivateUUIDS() {
        return jalbelorPrivateUUIDS;
    }

    public List<String> getJalbelorOpenUUIDS() {
        return jalbelorOpenUUIDS;
    }

    public List<String> getJalbelorEddystoneUUIDS() {
        return jalbelorEddystoneUUIDS;
    }

    JalbelorAccount() {        
    }

    @NonNull
    public static synchronized JalbelorAccount getInstance() {
        // The @NonNull promise depends on FMSdkPrefs.getJalbelorAccount returning an object; no
        // fallback is built here.
        if (instance == null) {
            instance = FMSdkPrefs.getInstance().getJalbelorAccount();
        }
        return instance;
    }

    public String getSensoroAesKey() {
        return sensoroAesKey;
    }

    public String getSkyhookApiKey() {
        return skyhookApiKey;
    }

    /**
     * Always returns true; the real result arrives only through the callback, and a null callback
     * discards it.
     */
    public boolean loginToJalbelorServer(String clientId, String clientSecret, String deviceId, String adId, String installId, String userId, @Nullable final Callbacks.OnCallback<Response<Boolean>> callback) {

        ServerCommunicator.loginToJalbelorServer(clientId, clientSecret, deviceId, adId, installId, userId, new Callbacks.OnResponseCallback() {
            @Override
            public void OnResponse(@NonNull JalbelorCallbackParam params) {
                Response<Boolean> resp = new Response<>();
                // Success branch: a reply without an exception can still fail if the body lacks a
                // token or private regions, or cannot be parsed.
                if (params.exception == null) {
                    boolean handledSuccessfully = false;
                    String failureMessage = "Login Failed: Access Token or Region list could not be retrieved";
                    try {
                        handledSuccessfully = handleLoginProperties(params.response);
                    } catch (Exception e) {
                        resp.setResult(false);
                        failureMessage = e.getMessage() != null ? e.getMessage() : "Error handling login properties";
                        ExceptionProcessor.getInstance().processExeption(e, "Error handling login properties");
                    }
                    if (handledSuccessfully) {
                        Log.d(TAG, "Login Success!");
                        resp.setResult(true);
                    } else {
                        resp.setResult(false);
                        resp.setErrorMessage(failureMessage);
                    }
                    if (callback != null) {
                        callback.OnResponse(resp);
                    }
                } else {
                    ExceptionProcessor.getInstance().processExeption(params.exception, "Error logging in");
                    try {
                        JSONObject json = null;
                        // Kept when the body is empty or not JSON. For example, with no body the
                        // message becomes "Login Failed with status code = 400: " followed by the
                        // exception's text.
                        int status = HttpURLConnection.HTTP_BAD_REQUEST; // default
                        if ((params.response != null) && (params.response.length() > 0)) {
                            try {
                                json = new JSONObject(params.response);
                            } catch (JSONException ignore) {}
                        }
                        String statusMessage;
                        if (json != null) {
                            // A JSON body must carry both "status" and "message". If either is
                            // missing, a JSONException is raised and caught below, which reports
                            // the failure to the callback.
                            status = json.getInt("status");
                            statusMessage = json.getString("message");
                        } else {
                            statusMessage = params.exception.getMessage();
                        }
                        // For a body {"status":401,"message":"bad secret"} this builds "Login
                        // Failed with status code = 401: bad secret".
                        String errorMessage = "Login Failed with status code = " + status + ": " + statusMessage;
                        Log.w("Login", errorMessage);
                        resp.setResult(false);
                        resp.setErrorMessage(errorMessage);
                        if (callback != null) {
                            callback.OnResponse(resp);
                        }
                    } catch (NumberFormatException e) {
                        String errorMessage = "Login Failed for reason" + params.response;
                        resp.setResult(false);
                        resp.setErrorMessage(errorMessage);
                        if (callback != null) {
                            Utils.assertMainThread();

                            callback.OnResponse(resp);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        resp.setResult(false);
                        resp.setErrorMessage("Login Failed for reason" + params.response);
                        if (callback != null) {
                            callback.OnResponse(resp);
                        }
                    }
                }
            }
        });
        return true;
    }

    /**
     * Parsing the body as a JSON object throws on malformed or non-object data; the caller catches
     * that. The token is stored even when regions later fail to load.
     */
    protected boolean handleLoginProperties(@NonNull String data) {
        boolean handledSuccessfully = false; // default return
        JsonParser parser = new JsonParser();
        JsonObject obj = parser.parse(data).getAsJsonObject();
        this.setAccessToken(Utils.getStringElem(obj, "accessToken"));
        this.setGrantType(Utils.getStringElem(obj, "grantType"));

        boolean didLoadRegions = loginSettings(obj);

        // Both conditions are needed. A token with no private regions, or regions with no token,
        // reports failure.
        if ((this.accessToken != null) && didLoadRegions) {
            Log.d(TAG, "Login Success! Regions are loaded");
            handledSuccessfully = true;
        }

        return handledSuccessfully;
    }

    /**
     * Each getter is given a default that is used when the key is absent. The four interval
     * defaults are the values the getters return until a server supplies its own.
     */
    protected boolean loginSettings(@NonNull JsonObject login_request) {
        fmAesKey = Utils.getStringElem(login_request, "fmAesKey");
        sensoroAesKey = Utils.getStringElem(login_request, "sensoroAesKey", "YOUR_SENSORO_AES_KEY");
        skyhookApiKey = Utils.getStringElem(login_request, "skyhookApiKey");

        isJalbelorActive = Utils.getBoolElem(login_request, "isJalbelorActive", false);
        isSensoroActive   = Utils.getBoolElem(login_request, "isSensoroActive",   false);
        isSkyhookActive   = Utils.getBoolElem(login_request, "isSkyhookActive",   false);
        isEstimoteActive  = Utils.getBoolElem(login_request, "isEstimoteActive",  false);

        estimoteApiKey = Utils.getStringElem(login_request, "estimoteApiKey", "");
        estimoteApiToken = Utils.getStringElem(login_request, "estimoteApiToken", "");

        isLocationServicesActive = Utils.getBoolElem(login_request, "isLocationActive",  true);

        scanIntervalInRange = Utils.getIntElem(login_request, "scanIntervalInRange", 1701);
        scanIntervalOutOfRange = Utils.getIntElem(login_request, "scanIntervalOutOfRange", 3301);
        sleepIntervalInRange = Utils.getIntElem(login_request, "sleepIntervalInRange", 1203);
        sleepIntervalOutOfRange = Utils.getIntElem(login_request, "sleepIntervalOutOfRange", 4997);

        // Cache the JalbelorAccount object
        FMSdkPrefs.getInstance().setJalbelorAccount(this);

        // The account has already been handed to FMSdkPrefs by this point, before setRegions
        // replaces the region lists; keep this order in mind when moving the save.
        boolean didLoadRegions = setRegions(login_request);
        return didLoadRegions;
    }

    /**
     * Returns false when "privateRegions" is missing or empty. A missing array stops the method
     * early, so the secure, open and Eddystone lists keep whatever they held before this login. An
     * empty array still loads the other three lists. The secure, open and Eddystone arrays are
     * optional and leave an empty list when absent.
     */
    private boolean setRegions(@NonNull JsonObject login_request) {
        boolean didLoadRegions = true; // default is true and set to false only if region load fails
        jalbelorPrivateUUIDS = new ArrayList<>(); // assume failure unless we complete it below
        // Only the private list decides success; it is reset to empty first, so a failed load
        // never leaves stale private UUIDs.
        JsonArray fpu_array = Utils.getArrayElem(login_request, JALBELOR_PRIVATE_UUIDS);
        if (fpu_array != null) {
            Gson gson = new Gson();
            Type fpu_collection_type = new TypeToken<List<String>>(){}.getType();
            // Gson converts the JSON array text into a List<String>, for example ["a","b"] giving
            // two entries.
            jalbelorPrivateUUIDS = gson.fromJson(fpu_array.toString(), fpu_collection_type);
            Log.i(TAG, "Using %d private UUIDs from server", jalbelorPrivateUUIDS.size());
        } else {
            Log.e(TAG, "No private UUIDs from server");
            didLoadRegions = false;
        }

        if (didLoadRegions) {
            jalbelorSecureUUIDS = new ArrayList<>(); // assume failure unless we complete it below
            JsonArray fsu_array = Utils.getArrayElem(login_request, JALBELOR_SECURE_UUIDS);
            if (fsu_array != null) {
                Gson gson = new Gson();
                Type fsu_collection_type = new TypeToken<List<String>>(){}.getType();
                jalbelorSecureUUIDS = gson.fromJson(fsu_array.toString(), fsu_collection_type);
                Log.i(TAG, "Using %d secure UUIDs from server", jalbelorSecureUUIDS.size());
            } else {
                Log.i(TAG, "No secure UUIDs from server");
                // don't treat this an an error (didLoadRegions stays true)
            }

            jalbelorOpenUUIDS = new ArrayList<>(); // assume failure unless we complete it below
            JsonArray fou_array = Utils.getArrayElem(login_request, JALBELOR_OPEN_UUIDS);
            if (fou_array != null) {
                Gson gson = new Gson();
                Type fou_collection_type = new TypeToken<List<String>>(){}.getType();
                jalbelorOpenUUIDS = gson.fromJson(fou_array.toString(), fou_collection_type);
                Log.i(TAG, "Using %d open UUIDs from server", jalbelorOpenUUIDS.size());
            } else {
                Log.e(TAG, "No open UUIDs from server");
            }

            jalbelorEddystoneUUIDS = new ArrayList<>(); // assume failure unless we complete it below
            JsonArray feu_array = Utils.getArrayElem(login_request, JALBELOR_EDDYSTONE_UUIDS);
            if (feu_array != null) {
                Gson gson = new Gson();
                Type fou_collection_type = new TypeToken<List<String>>(){}.getType();
                jalbelorEddystoneUUIDS = gson.fromJson(feu_array.toString(), fou_collection_type);
                Log.i(TAG, "Using %d Eddystone UUIDs from server", jalbelorEddystoneUUIDS.size());
            } else {
                Log.i(TAG, "No Eddystone UUIDs from server");
            }

            // An empty private list means the regions failed to load
            if (jalbelorPrivateUUIDS.size() == 0) {
                Log.e(TAG, "No private UUIDs from server");
                didLoadRegions = false;
            }
        }

        return didLoadRegions;
    }

    /**
     * Reads the FMSdkPrefs auth token rather than the accessToken field, so it reflects what
     * setAccessToken and clearCredentials last stored.
     */
    public String getAccessToken() {
        return FMSdkPrefs.getInstance().getAuthToken();
    }

    public String getClientId() {
        return clientId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Blanks the identity fields and nulls the vendor flags. Keys, intervals and region lists are
     * left as they were.
     */
    public void clearCredentials() {
        accessToken = "";
        clientId = "";
        setGrantType("");
        userId = "";

        isEstimoteActive = null;
        isJalbelorActive = null;
        isSensoroActive = null;
        isSkyhookActive = null;

        // Dropping the shared reference makes the next getInstance read FMSdkPrefs again, which is
        // why the cleared object is saved there on the next lines.
        instance = null;

        FMSdkPrefs.getInstance().setAuthToken(null);
        FMSdkPrefs.getInstance().setJalbelorAccount(this);
    }

    /**
     * Every token change, including one parsed from a login reply, is written through to
     * FMSdkPrefs.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        FMSdkPrefs.getInstance().setAuthToken(accessToken);
        Log.i(TAG, "Auth Token set");
    }

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }
}
