/*
 * Holds the SDK's single logged-in account and the scan settings the server sends at login.
 * loginToJalbelorServer passes credentials to ServerCommunicator, and the reply comes back to
 * handleLoginResponse. A reply without an exception is parsed by handleLoginProperties and
 * extractLoginSettings, which fill the fields, store the account through JalbelorSdkPrefs and load
 * regions and geofences. A failed reply goes to processErrorResponse. In both cases the caller's
 * callback, if given, receives a Response<Boolean> holding a result and, on failure, an error
 * message.
 */
package com.jalbelor.footmarkssdkm2;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbelor.footmarkssdkm2.server.Response;
import com.jalbelor.footmarkssdkm2.server.ServerCommunicator;
import com.jalbelor.footmarkssdkm2.util.JalbelorSdkPrefs;
import com.jalbelor.footmarkssdkm2.util.Log;
import com.jalbelor.footmarkssdkm2.util.Utils;
import com.jalbelor.footmarkssdkm2.util.ErrorReporter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains details of the account logged in to the SDK.
 */
@Keep
public class JalbelorAccount {

    /**
     * Scan modes the server can name in its scanMode setting; parseScanMode maps that text to one
     * of these constants.
     */
    @SuppressWarnings("unused")
    public enum SCAN_MODE {
        SCAN_MODE_LOW_POWER,
        SCAN_MODE_BALANCED,
        SCAN_MODE_LOW_LATENCY
    }
    private static final String TAG = "JalbelorAccount";
    /**
     * Created lazily in getInstance with double-checked locking, and volatile so other threads see
     * a fully assigned reference. clearCredentials sets it back to null, so the next getInstance
     * call reads the account from JalbelorSdkPrefs again.
     */
    @Nullable
    private static volatile JalbelorAccount instance = null;
    private String accessToken;
    private String grantType;
    /**
     * Stays null until a login reply is parsed, and becomes null again after clearCredentials, so
     * null means unknown rather than false.
     */
    @Nullable
    private Boolean isJalbelorActive;

    private String fmAesKey;

    private int scanIntervalInRange;
    private int scanIntervalOutOfRange;
    private int sleepIntervalInRange;
    private int sleepIntervalOutOfRange;
    private boolean locChangeActive;
    private double locChangeDistance;
    /**
     * Starts true, and login sets it from the server's nearestMode setting.
     */
    private boolean useLocalLogicForNerestBeacon = true;
    private SCAN_MODE scanMode;

    private JalbelorAccount() {

    }

    /**
     * Turns the raw server reply into the caller's Response<Boolean>. A reply without an exception
     * counts as success only when handleLoginProperties returns true. If parsing throws, the
     * exception's message, or a fixed text when it has none, becomes the error message and the
     * exception is reported. A reply that carries an exception is passed to processErrorResponse.
     * If the callback is null, the result is built and then dropped.
     */
    private void handleLoginResponse(final Callbacks.OnCallback onCallback, final JalbelorCallbackParam responseparam) {
        boolean isSuccess = false;
        Response<Boolean> result = new Response<>();
        if (responseparam.exception == null) {
            // Used when parsing finishes without error but no access token was found.
            String failureMessage = "Login Failed: Access Token or Region list could not be retrieved";
            try {
                isSuccess = handleLoginProperties(responseparam.response);
            } catch (Exception ex) {
                result.setResult(false);
                failureMessage = ex.getMessage() != null ? ex.getMessage() : "Error handling login properties";
                ErrorReporter.getInstance().reportException(ex, "Error handling login properties");
            }
            if (isSuccess) {
                Log.d(TAG, "Login Success!");
                result.setResult(true);
            } else {
                result.setResult(false);
                result.setErrorMessage(failureMessage);
            }
            if (onCallback != null) {
                onCallback.OnResponse(result);
            }
        } else {
            // handle error
            processErrorResponse(responseparam, result, onCallback);
        }
    }

    /**
     * Copies each login setting from the reply onto this object and persists the whole account. It
     * then passes the same JSON to ServerCommunicator to load regions and geofences and returns
     * that call's outcome. The account is saved before region loading starts, so the stored
     * settings are already updated even if that later step fails.
     */
    private boolean extractLoginSettings(@NonNull JsonObject jsonresp) {
        this.setAccessToken(Utils.getStringElem(jsonresp, "accessToken"));
        this.setGrantType(Utils.getStringElem(jsonresp, "grantType"));
        this.fmAesKey = Utils.getStringElem(jsonresp, "fmAesKey");
        this.isJalbelorActive = Utils.getBoolElem(jsonresp, "isJalbelorActive", false);
        this.scanIntervalInRange = Utils.getIntElem(jsonresp, "scanIntervalInRange", 1701);
        this.scanIntervalOutOfRange = Utils.getIntElem(jsonresp, "scanIntervalOutOfRange", 3301);
        this.sleepIntervalInRange = Utils.getIntElem(jsonresp, "sleepIntervalInRange", 1203);
        this.sleepIntervalOutOfRange = Utils.getIntElem(jsonresp, "sleepIntervalOutOfRange", 4997);
        this.locChangeActive = Utils.getBoolElem(jsonresp, "locChangeActive", false);
        this.locChangeDistance = Utils.getDoubleElem(jsonresp, "locChangeDistance", 1.0);
        // Example: "client" or "CLIENT" keeps nearest-beacon selection local, while "server" sets
        // the flag to false.
        String nearesetAlgo = Utils.getStringElem(jsonresp, "nearestMode", "client");
        this.useLocalLogicForNerestBeacon = nearesetAlgo.equalsIgnoreCase("client");
        // A name that matches no constant falls back to SCAN_MODE_BALANCED inside parseScanMode.
        String scanModeStr = Utils.getStringElem(jsonresp, "scanMode", "SCAN_MODE_BALANCED");
        this.scanMode = parseScanMode(scanModeStr);
        JalbelorSdkPrefs.getInstance().setJalbelorAccount(this);
        return ServerCommunicator.loadRegionsAndGeofences(jsonresp);
    }

    /**
     * Returns a singleton instance of the object.
     */
    @NonNull
    public static JalbelorAccount getInstance() {

        // A previously saved account is taken from JalbelorSdkPrefs first. A blank account is
        // created only when none is stored.
        if(instance == null) {
            synchronized (JalbelorAccount.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building their own instance.
                if (instance == null) {
                    instance = JalbelorSdkPrefs.getInstance().getJalbelorAccount();

                    if (instance == null) {
                        instance = new JalbelorAccount();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Parses the reply text with Gson and applies it through extractLoginSettings. Success depends
     * only on whether accessToken is non-null after extraction. Text that is not a JSON object
     * makes getAsJsonObject throw, and handleLoginResponse catches that.
     */
    private boolean handleLoginProperties(@NonNull String responseString) {
        Log.v("Login", "Response received");
        JsonElement parsedElem = new JsonParser().parse(responseString);
        JsonObject jsonresp = parsedElem.getAsJsonObject();
        this.extractLoginSettings(jsonresp);
        if (this.accessToken == null) {
            // Login failed to get accessToken
            Log.d(TAG, "Login failed to get accessToken");
            return false;
        } else {
            Log.d(TAG, "Login Success!");
            return true;
        }
    }

    /**
     * Looks the text up among the SCAN_MODE constants through Utils.searchEnum. A null lookup
     * result becomes SCAN_MODE_BALANCED, so this method never returns null.
     */
    private SCAN_MODE parseScanMode(String scanModeStr) {
        SCAN_MODE scanMode = Utils.searchEnum(SCAN_MODE.class, scanModeStr);
        if(scanMode == null) {
            scanMode = SCAN_MODE.SCAN_MODE_BALANCED;
        }
        return scanMode;
    }

    /**
     * Builds the failure result for a reply that carried an exception. If the body is non-empty
     * JSON, its status and message fields form the error text. Otherwise the status stays 400 and
     * the exception's message is used. Example: the body {"status":401,"message":"bad key"} gives
     * "Login Failed with status code = 401: bad key". If the JSON lacks those fields, org.json
     * throws JSONException, and the callback gets a message built from the raw body instead.
     */
    private void processErrorResponse(@NonNull JalbelorCallbackParam responseparam, Response<Boolean> result, @Nullable Callbacks.OnCallback<Response<Boolean>> onCallback) {
        ErrorReporter.getInstance().reportException(responseparam.exception, "Error logging in");
        try {
            result.setResult(false);
            JSONObject errorResp = null;
            // A body that fails to parse is only logged, which leaves errorResp null so the
            // exception-message path is taken.
            if(responseparam.response != null && responseparam.response.length() > 0) {
                try {
                    errorResp = new JSONObject(responseparam.response);
                }
                catch (JSONException jeErr) {
                    Log.e(jeErr, TAG, "error parsing login response %1$s",responseparam.response);
                }

            }
            int statusCode = 400;
            String errMessage = "";
            if (errorResp != null) {
                statusCode = errorResp.getInt("status");
                errMessage = errorResp.getString("message");
            } else {
                if (responseparam.exception != null) {
                    errMessage = responseparam.exception.getMessage();
                }
            }

            String failMessage = "Login Failed with status code = " + statusCode + ": " + errMessage;
            Log.w("Login", failMessage);
            result.setErrorMessage(failMessage);
            if (onCallback != null) {
                onCallback.OnResponse(result);
            }
        } catch (NumberFormatException e) {
            // response is invalid
            String failMessage = "Login Failed for reason" + responseparam.response;
            result.setResult(false);
            result.setErrorMessage(failMessage);
            if (onCallback != null) {
                onCallback.OnResponse(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result.setErrorMessage("Login Failed for reason" + responseparam.response);
            if (onCallback != null) {
                onCallback.OnResponse(result);
            }
        }
    }

    private void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    /**
     * Blanks the token and grant type, resets the active flag to unknown, and removes the stored
     * auth token. Clearing instance means later getInstance calls load the account from
     * JalbelorSdkPrefs, which has just been given this cleared object.
     */
    void clearCredentials() {
        this.accessToken = "";
        this.setGrantType("");
        this.isJalbelorActive = null;
        instance = null;
        JalbelorSdkPrefs.getInstance().setAuthToken(null);
        JalbelorSdkPrefs.getInstance().setJalbelorAccount(this);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getFmAesKey() {
        return fmAesKey;
    }

    /**
     * The UUID lists are read from UuidLists on each call and are not stored on the account.
     */
    public List<String> getJalbelorEddystoneUUIDS() {
        return UuidLists.getInstance().getEddystoneUuids();
    }

    public List<String> getJalbelorOpenUUIDS() {
        return UuidLists.getInstance().getOpenUuids();
    }

    public List<String> getJalbelorPrivateUUIDS() {
        return UuidLists.getInstance().getPrivateUuids();
    }

    public List<String> getJalbelorSecureUUIDS() {
        return UuidLists.getInstance().getSecureUuids();
    }

    public int getScanIntervalInRange() {
        return this.scanIntervalInRange;
    }

    public int getScanIntervalOutOfRange() {
        return this.scanIntervalOutOfRange;
    }

    public SCAN_MODE getScanMode() {
        return this.scanMode;
    }

    public int getSleepIntervalInRange() {
        return this.sleepIntervalInRange;
    }

    public int getSleepIntervalOutOfRange() {
        return this.sleepIntervalOutOfRange;
    }

    public boolean isLocationChangeActive() {
        return this.locChangeActive;
    }

    public double locationChangeDistance() {
        return this.locChangeDistance;
    }

    /**
     * The outcome is delivered through onCallback by way of handleLoginResponse rather than
     * returned from this method.
     */
    public void loginToJalbelorServer(
            String siteId,
            String apiKey,
            String userName,
            String password,
            String platformName,
            String contactId,
            @Nullable final Callbacks.OnCallback<Response<Boolean>> onCallback
    ) {
        ServerCommunicator.loginToJalbelorServer( siteId, apiKey, userName, password, platformName, contactId,
                param -> handleLoginResponse(onCallback, param) );
    }

    /**
     * Each token change, including one made during login parsing, is also written to
     * JalbelorSdkPrefs.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        JalbelorSdkPrefs.getInstance().setAuthToken(accessToken);
        Log.i(TAG, "Auth Token set");
    }
    public boolean useLocalLogicForNerestBeacon() {
        return useLocalLogicForNerestBeacon;
    }
}
