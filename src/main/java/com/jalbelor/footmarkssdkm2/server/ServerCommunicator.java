/*
 * Builds JSON requests for the SDK's backend and sends them asynchronously through one shared
 * OkHttp client, with API calls carrying the stored bearer token and the login call carrying Basic
 * credentials. Public entry points (pulses for beacons, geofences, NFC tags and location changes,
 * plus validation, regions, event responses, push tokens, device updates and login) each assemble
 * a JsonObject and pass it to makePostRequest, makePutRequest or makeAuthRequest. All three end in
 * makeHttpCall, which enqueues the call with a RequestCallback built from the caller's callback,
 * URL and params. processOkhttpResponse and processError turn raw results into a
 * JalbelorCallbackParam. Errors go through dispatchRequestError on the UI thread, where a 401
 * starts a guarded re-initialisation. Per-endpoint handlers then parse the response text with Gson
 * and wrap it in a Response for the caller.
 */
package com.jalbelor.footmarkssdkm2.server;

import android.content.Context;
import android.location.Location;
import android.util.Base64;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbelor.footmarkssdkm2.Callbacks;
import com.jalbelor.footmarkssdkm2.JalbelorBase;
import com.jalbelor.footmarkssdkm2.JalbelorCallbackParam;
import com.jalbelor.footmarkssdkm2.PulseType;
import com.jalbelor.footmarkssdkm2.UuidLists;
import com.jalbelor.footmarkssdkm2.beacon.JalbelorBeaconImpl;
import com.jalbelor.footmarkssdkm2.experiences.Experience;
import com.jalbelor.footmarkssdkm2.location.GeofenceHandlerService;
import com.jalbelor.footmarkssdkm2.location.LocationProvider;
import com.jalbelor.footmarkssdkm2.util.DeviceInfo;
import com.jalbelor.footmarkssdkm2.util.ErrorReporter;
import com.jalbelor.footmarkssdkm2.util.JalbelorSdkPrefs;
import com.jalbelor.footmarkssdkm2.util.Log;
import com.jalbelor.footmarkssdkm2.util.Utils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

@Keep
public class ServerCommunicator {

    private final static String LOG_TAG = "ServerCommunicator";
    /**
     * Used with the Bearer prefix by createAuthorizedRequestBuilder. makeAuthRequest uses
     * REQUEST_HEADER_AUTHORIZATION instead, which holds the same header name, together with the
     * Basic prefix.
     */
    private static final String REQUEST_HEADER_AUTH = "Authorization";
    private static final String REQUEST_HEARDER_VALUE_BEARER_PREFIX = "Bearer ";
    private static final String REQUEST_HEADER_AUTHORIZATION = "Authorization";
    private static final String REQUEST_HEADER_CONTENT_TYPE = "Content-Type";
    /**
     * Content-Type header value added only by makeAuthRequest. The body there is still created by
     * makeRequestBody.
     */
    private static final String REQUEST_HEADER_VALUE_CONTENT_TYPE_AUTH = "application/x-www-form-urlencoded; charset=UTF-8";
    /**
     * Media type for every body built by makeRequestBody, which appends a UTF-8 charset to it.
     */
    private static final String REQUEST_HEADER_VALUE_CONTENT_TYPE_POST = "application/json";
    /**
     * Guards reInit so that a run of 401 responses starts one re-initialisation rather than one
     * per failed request. It is set just before JalbelorBase.reInit and cleared here only if that
     * call throws. Being package-private, it can also be cleared by other code in this package.
     */
    static boolean reinitializing = false;
    /**
     * One client serves every request, including login, so all calls share its timeouts,
     * connection pool and dispatcher.
     */
    private static OkHttpClient okHttpClient;

    static {
        // Runs once when the class loads. The 50-second connect and read limits therefore apply to
        // every call made by this class.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.connectTimeout(50, TimeUnit.SECONDS);
        okBuilder.readTimeout(50, TimeUnit.SECONDS);
        okHttpClient = okBuilder.build();
    }

    /**
     * Called by dispatchRequestError when a response has status 401. If no re-initialisation is in
     * flight, it sets the flag and asks JalbelorBase to run init again with a ReInitCallback.
     * While the flag stays set, later 401s are only logged.
     */
    private static void reInit() {

        if(reinitializing == false) {
            try {
                Log.i(LOG_TAG, "Token has expired, trying to call init again");
                reinitializing = true;
                JalbelorBase.reInit(new ReInitCallback());
            }
            catch (Throwable e) {
                // Resets the flag when starting re-initialisation throws. Without this, the flag
                // would stay set and every later 401 would be ignored.
                reinitializing = false;
            }
        }
        else {
            Log.i(LOG_TAG, "Ignoring request to get a new token, as we are in the middle of getting one");
        }
    }

    private static void verifyRequest() {
    }

    /**
     * Used by the POST and PUT helpers; the auth request builds its own headers instead. The token
     * is read when the builder is made, so a token stored after a re-init applies only to requests
     * built afterwards. header() replaces any Authorization value already present.
     */
    private static Request.Builder createAuthorizedRequestBuilder(final String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header(REQUEST_HEADER_AUTH,  REQUEST_HEARDER_VALUE_BEARER_PREFIX + JalbelorSdkPrefs.getInstance().getAuthToken());

        return builder;
    }

    /**
     * Handle the server's response to a beacon pulse.
     */
    private static void handleBeaconPulseResponse(final Callbacks.OnCallback<Response<JsonObject>> callback,
                                                  final PulseType entering,
                                                  final JalbelorBeaconImpl obj,
                                                  final JalbelorCallbackParam retval) {
        // Passes the beacon along so failure reports from processPulseResponse can name it. The
        // geofence, NFC and location handlers pass null.
        processPulseResponse(retval, callback, entering, obj);
    }

    /**
     * Handle the server's response to a geofence pulse.
     */
    private static void handleGeofencePulseResponse(final Callbacks.OnCallback<Response<JsonObject>> callback,
                                                    final PulseType entering,
                                                    final JalbelorCallbackParam retval) {
        processPulseResponse(retval, callback, entering, null);
    }

    /**
     * On success, the response text is parsed as a JSON array. Text that is unparsable or not an
     * array becomes an empty array, so the result is non-null on that path. On failure, the
     * response text is read as a numeric status and combined with the exception message. If the
     * text is not a number, the NumberFormatException is reported at INFO severity and its message
     * is used instead. Every path calls the callback exactly once.
     */
    private static void handleBeaconValidationResponse(final Callbacks.OnCallback<Response<JsonArray>> callback,
                                                       final JalbelorCallbackParam retval) {
        final Response<JsonArray> validationResponse = new Response<>();
        if (retval.exception == null) {
            Log.v("Server", "validateBeacons returned %s", retval.response);
            JsonArray result;
            JsonParser parser = new JsonParser();
            try {
                JsonElement el = parser.parse(retval.response);
                result = el.getAsJsonArray();
            } catch (Exception e) {
                // do nothing, we'll pass back an empty array
                result = new JsonArray();
            }
            validationResponse.setResult(result);
            callback.OnResponse(validationResponse);
        } else {
            try {
                // Example: response text "404" and exception message "Not Found" give the message
                // "validate failed = 404: Not Found". Text such as "Auth token expired" throws and
                // goes to the catch below.
                int serverErrorValue = Integer.parseInt(retval.response);
                String serverErrorMessage = retval.exception.getMessage();

                validationResponse.setResult(null);
                validationResponse.setErrorMessage("validate failed = " + serverErrorValue + ": " + serverErrorMessage);
                callback.OnResponse(validationResponse);
            } catch (NumberFormatException nfe) {
                ErrorReporter.getInstance(ErrorReporter.Severity.INFO).report(nfe, "validateBeacons call has failed");
                validationResponse.setResult(null);
                validationResponse.setErrorMessage("validate failed: " + nfe.getMessage());
                callback.OnResponse(validationResponse);
            }
        }
    }

    /**
     * Same parsing and error handling as handleBeaconValidationResponse. Only the log text and the
     * label in the failure report differ.
     */
    private static void handleNfcValidationResponse(final Callbacks.OnCallback<Response<JsonArray>> callback, final JalbelorCallbackParam retval) {
        final Response<JsonArray> validationResponse = new Response<>();

        if (retval.exception == null) {
            Log.v("Server", "validateNfc returned %s", retval.response);
            JsonArray result;
            JsonParser parser = new JsonParser();
            try {
                JsonElement el = parser.parse(retval.response);
                result = el.getAsJsonArray();
            } catch (Exception e) {
                // do nothing, we'll pass back an empty array
                result = new JsonArray();
            }
            validationResponse.setResult(result);
            callback.OnResponse(validationResponse);
        } else {
            try {
                int serverErrorValue = Integer.parseInt(retval.response);
                String serverErrorMessage = retval.exception.getMessage();

                validationResponse.setResult(null);
                validationResponse.setErrorMessage("validate failed = " + serverErrorValue + ": " + serverErrorMessage);
                callback.OnResponse(validationResponse);
            } catch (NumberFormatException nfe) {
                ErrorReporter.getInstance(ErrorReporter.Severity.INFO).report(nfe, "validateNfc call has failed");
                validationResponse.setResult(null);
                validationResponse.setErrorMessage("validate failed: " + nfe.getMessage());
                callback.OnResponse(validationResponse);
            }
        }
    }

    private static void handleNfcPulseResponse(final Callbacks.OnCallback<Response<JsonObject>> callback,
                                               final PulseType entering,
                                               final JalbelorCallbackParam retval) {
        // NFC pulses have no beacon object, so null goes in its place and failure reports carry no
        // beacon.
        processPulseResponse(retval, callback, entering, null);
    }

    private static void handleLocationChangePulseResponse(final Callbacks.OnCallback<Response<JsonObject>> callback,
                                                          final PulseType entering,
                                                          final JalbelorCallbackParam retval) {
        // Forwards the callback as received. pulseSignificantLocationChange allows it to be null,
        // and processPulseResponse checks for that before every call.
        processPulseResponse(retval, callback, entering, null);
    }

    /**
     * Returns null, after reporting the error, when HttpUtils throws either of its checked
     * exceptions. The pulse, region and push-token URLs all pass through here.
     */
    @Nullable
    private static String encodeUrl(String url) {
        String newUrl = null;
        try {
            newUrl = HttpUtils.URLEncodeString(url);
        } catch (MalformedURLException e) {
            ErrorReporter.getInstance().report(e, "Pulse url encoding has failed");
        } catch (URISyntaxException e) {
            ErrorReporter.getInstance().report(e, "Pulse url syntax exception");
        }
        return newUrl;
    }

    @Nullable
    private static String getPulseUrl() {
        // The path is appended directly to the stored API URL, so that base must end with a slash
        // to form base + "pulse".
        return encodeUrl(JalbelorSdkPrefs.getInstance().getApiUrl() + "pulse");
    }

    @Nullable
    private static String getRegionsUrl() {
        // Same joining rule as getPulseUrl, so the base needs a trailing slash before
        // "sdk/regions".
        return encodeUrl(JalbelorSdkPrefs.getInstance().getApiUrl() + "sdk/regions");
    }

    private static String getFcmTokenUrl() {
        // Same joining rule as getPulseUrl. The result may be null when encoding fails.
        return encodeUrl(JalbelorSdkPrefs.getInstance().getApiUrl() + "pushregistrations");
    }

    /**
     * Builds a beacon pulse and posts it to the pulse endpoint. The body holds the beacon id and
     * battery, optional hardware fields that are added only when non-zero or non-empty, location,
     * device info, region state, command support and RSSI. The response is routed through
     * handleBeaconPulseResponse to the caller's callback.
     */
    static void pulseBeacon(@NonNull JalbelorBeaconImpl obj,
                            @NonNull JalbelorPulseService.PulseType regionState,
                            @NonNull Callbacks.OnCallback<Response<JsonObject>> callback) {
        try {
            String url = getPulseUrl();

            PulseType entering = PulseType.beacon;
            final JsonObject params = new JsonObject();
            params.addProperty("type", entering.toString());
            params.addProperty("beaconId", obj.getId());
            if (obj.getAdvertisementInterval() != 0) {
                params.addProperty("advertisementinterval", obj.getAdvertisementInterval());
            }
            // The battery level is scaled by ten before sending; for example, a level of 7 is sent
            // as 70.
            params.addProperty("battery", obj.getBatteryLevel() * 10);
            if (obj.getColor() != null && obj.getColor().length() > 0) {
                params.addProperty("color", obj.getColor());
            }
            if (obj.getServiceId() != null) {
                params.addProperty("proximityUUID", obj.getServiceId().toString());
            }
            // The check reads getBroadcastPower, while the value sent comes from txPower().
            if (obj.getBroadcastPower() != 0) {
                params.addProperty("txPower", obj.txPower());
            }
            if (obj.getFirmwareVersion() != 0) {
                params.addProperty("firmwareVersion", obj.getFirmwareVersion());
            }
            addLocationProperties(params);
            addDeviceParameters(params);

            // The enter flag lives on the beacon object itself. Only the first pulse for a given
            // object records the entry time, and later pulses keep it.
            if (!obj.getHasCalledEnter()) {
                obj.setHasCalledEnter(true);
                obj.setTimeEntered(System.currentTimeMillis());
            }

            params.addProperty("regionState", regionState.toString());
            params.addProperty("cmdsupport", true);
            params.addProperty("rssi", obj.getRssi());

            // The lambda captures the caller's callback and the beacon, so the asynchronous HTTP
            // result can be routed back to them when it arrives.
            Callbacks.OnResponseCallback callbackLambda = retval -> handleBeaconPulseResponse(callback, entering, obj, retval);
            makePostRequest(url, params, callbackLambda);
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are reported here, and the
            // caller's callback is not invoked on this path.
            ErrorReporter.getInstance().reportException(e);
        }
    }

    /**
     * Pulse the given Geofence.
     *
     * @param geofenceId id of the Geofence
     */
    public static void pulseGeofence(String geofenceId, @NonNull JalbelorBeaconImpl.RegionState rState,
                                     @NonNull Callbacks.OnCallback<Response<JsonObject>> callback) {
        try {
            String url = getPulseUrl();
            PulseType entering = PulseType.geofence;
            JsonObject params = new JsonObject();
            params.addProperty("type", PulseType.geofence.toString());
            params.addProperty("geofence", geofenceId);
            params.addProperty("regionState", rState.toString());
            addLocationProperties(params);
            addDeviceParameters(params);
            // Unlike the beacon pulse, geofence, NFC and location-change pulses also send the
            // Bluetooth, location-service and notification switches.
            addSettingValues(params);

            Callbacks.OnResponseCallback callbackLambda = retval -> handleGeofencePulseResponse(callback, entering, retval);
            makePostRequest(url, params, callbackLambda);
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e);
        }
    }

    public static void pulseNfc(String nfc, @NonNull Callbacks.OnCallback<Response<JsonObject>> callback) {
        try {
            String url = getPulseUrl();

            PulseType entering = PulseType.nfc;
            JsonObject params = new JsonObject();
            params.addProperty("type", PulseType.nfc.toString());
            params.addProperty("nfcValue", nfc);
            // NFC pulses always send the region state "enter". There is no parameter for any other
            // state.
            params.addProperty("regionState", "enter");
            addLocationProperties(params);
            addDeviceParameters(params);
            addSettingValues(params);

            Callbacks.OnResponseCallback callbackLambda = retval -> handleNfcPulseResponse(callback, entering, retval);
            makePostRequest(url, params, callbackLambda);
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e);
        }
    }

    public static void pulseSignificantLocationChange(double distanceMoved,
                                                      Location location,
                                                      @Nullable Callbacks.OnCallback<Response<JsonObject>> callback) {
        try {
            final PulseType entering = PulseType.locChange;
            final String url = getPulseUrl();
            final JsonObject params = new JsonObject();
            params.addProperty("type", entering.toString());
            params.addProperty("distanceMoved", distanceMoved);
            // Uses the location passed in rather than asking LocationProvider. A null location
            // simply leaves out the coordinate fields.
            addLatLongToParams(params, location);
            addDeviceParameters(params);
            addSettingValues(params);
            params.addProperty("cmdsupport", true);

            Callbacks.OnResponseCallback callbackLambda = retval -> handleLocationChangePulseResponse(callback, entering, retval);
            Log.i("Location", "Pulsing Significant location change, distance %f", distanceMoved);
            makePostRequest(url, params, callbackLambda);
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e);
        }
    }

    /**
     * Adds the provider's current location when a provider exists. A missing provider or a null
     * location leaves params without coordinates. Exceptions are reported, not thrown, so the
     * surrounding request still goes out without location.
     */
    private static void addLocationProperties(final JsonObject params) {
        try {
            final LocationProvider locationProvider = LocationProvider.getInstance();
            if (locationProvider == null) {
                Log.w(LOG_TAG, "Location services not available in addLocationProperties");
                return;
            }
            Location loc = locationProvider.getLocation();
            addLatLongToParams(params, loc);
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e);
        }
    }

    /**
     * The three properties are added only after all three checks succeed. If any check throws,
     * none of them is written, and the request proceeds without these fields.
     */
    private static void addSettingValues(final JsonObject params) {
        try {
            Context context = JalbelorBase.getApplicationContext();
            boolean isBluetoothOn = Utils.isBluetoothEnabled(context);
            boolean isGpsOn = LocationProvider.isLocationServiceEnabled();
            boolean areNotificationsOn = Utils.areNotificationsAllowed();

            params.addProperty("bluetoothOn", isBluetoothOn);
            params.addProperty("locationSvcOn", isGpsOn);
            params.addProperty("notificationOn", areNotificationsOn);
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e);
        }
    }

    /**
     * Unlike the other helpers, this one has no try block. An exception here reaches the caller's
     * catch, and that caller then sends nothing.
     */
    private static void addDeviceParameters(final JsonObject params) {
        DeviceInfo tmp = DeviceInfo.fromDeviceId(JalbelorBase.getDeviceId());

        params.addProperty("os", "android");
        params.addProperty("osVersion", tmp.osVersion);
        params.addProperty("sdkVersion", tmp.sdkVersion);
        params.addProperty("manufacturer", tmp.manufacturer);
        params.addProperty("deviceModel", tmp.deviceModel);
        params.addProperty("display", tmp.display);
    }

    /**
     * Writes the latitude, the longitude, the accuracy from Location.getAccuracy and the fix time
     * in epoch milliseconds from Location.getTime. A null location adds nothing and is only
     * logged.
     */
    private static void addLatLongToParams(final JsonObject params, Location loc) {
        if (loc != null) {
            Log.d("Location", "Sending location to the server");
            params.addProperty("lat", loc.getLatitude());
            params.addProperty("lng", loc.getLongitude());
            params.addProperty("horizontalAccuracy", loc.getAccuracy());
            params.addProperty("gpsTimestamp", loc.getTime());
        } else {
            Log.d("location", "no location available, not sending to the server");
        }
    }

    /**
     * Process the response from a pulse call and hand the result or the error message to the callback.
     *
     * @param retval the response of the pulse request
     */
    private static void processPulseResponse(@NonNull JalbelorCallbackParam retval,
                                             @Nullable Callbacks.OnCallback<Response<JsonObject>> callback,
                                             @NonNull PulseType entering,
                                             @Nullable JalbelorBeaconImpl obj) {
        // On success, the response text must parse to a JSON object. If it does not, the outer
        // catch reports the exception and the callback is not called. On failure, the message is
        // built from the response text read as a status plus the exception message. Example: "500"
        // with message "Server Error" gives "Pulse failed = 500: Server Error". A null callback is
        // allowed on every path.
        try {
            final Response<JsonObject> pulseResponse = new Response<>();
            if (retval.exception == null) {
                pulseResponse.setResult(new JsonParser().parse(retval.response).getAsJsonObject());
                if (callback != null)
                    callback.OnResponse(pulseResponse);
            } else {
                try {
                    int serverErrorValue = Integer.parseInt(retval.response);
                    String serverErrorMessage = retval.exception.getMessage();

                    pulseResponse.setResult(null);
                    pulseResponse.setErrorMessage("Pulse failed = " + serverErrorValue + ": " + serverErrorMessage);
                    if (callback != null)
                        callback.OnResponse(pulseResponse);
                } catch (NumberFormatException nfe) {
                    // The beacon object is passed as the format argument, so its string form fills
                    // the %s in the report.
                    if (obj != null) {
                        ErrorReporter.getInstance(ErrorReporter.Severity.INFO).report(nfe, entering.toString() + " call has failed for beacon %s", obj);
                    } else {
                        ErrorReporter.getInstance(ErrorReporter.Severity.INFO).report(nfe, entering.toString() + " call has failed");
                    }
                    pulseResponse.setResult(null);
                    pulseResponse.setErrorMessage("Pulse failed: " + nfe.getMessage());
                    if (callback != null)
                        callback.OnResponse(pulseResponse);
                }
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e);
        }
    }

    /**
     * Send a given experience object to the server, with the userId as context
     *
     * @param tmp - The data to send to the server
     * @param userId - the user we are sending this data to
     */
    public static void sendDynamicExperienceToServerForUser(JsonObject tmp, @Nullable String userId, @Nullable String deviceid) {
        // Fire-and-forget: the request is posted with no callback, so the server's answer is
        // discarded. Empty or null ids are left out of the body. Only the two URL exceptions are
        // caught; anything else propagates to the caller.
        String url = JalbelorSdkPrefs.getInstance().getApiUrl() + "dynamic/payload/";
        try {
            url = HttpUtils.URLEncodeString(url);

            JsonObject value = new JsonObject();
            if (userId != null && userId.length() > 0) {
                value.addProperty("username", userId);  // don't use a name here, userId is a platform specific id
            }
            if (deviceid != null && deviceid.length() > 0) {
                value.addProperty("device_id", deviceid);  // don't use a name here, device_id is a platform specific id
            }
            value.add("value", tmp);
            makePostRequest(url, value, null);
        } catch (MalformedURLException e) {
            ErrorReporter.getInstance().report(e, "sendDynamicExperienceToServerForUser call has failed for beacon");
        } catch (URISyntaxException e) {
            ErrorReporter.getInstance().report(e, "sendDynamicExperienceToServerForUser call has failed for beacon with illegal uri");
        }
    }

    /**
     * makes a post request to the given url with the given parameters
     *
     * @param url    where to post the data
     * @param params the data to post
     */
    private static void makePostRequest(String url, JsonObject params, Callbacks.OnResponseCallback callback) {
        // Logs the full params at verbose level, then builds a bearer-authorised POST with a JSON
        // body and hands it to makeHttpCall.
        verifyRequest();
        Log.v(LOG_TAG, "Making post request to url:%1$s for params:%2$s", url, params);

        Request.Builder builder = createAuthorizedRequestBuilder(url);
        builder.post(makeRequestBody(params));
        makeHttpCall(url, params, callback, builder.build());
    }

    /**
     * Same sequence as makePostRequest, but with PUT. In this class, only updateUserDevice uses
     * it.
     */
    private static void makePutRequest(String url, JsonObject params, Callbacks.OnResponseCallback callback) {
        verifyRequest();
        Log.v(LOG_TAG, "Making put request to url:%1$s for params:%2$s", url, params);

        Request.Builder builder = createAuthorizedRequestBuilder(url);
        builder.put(makeRequestBody(params));
        makeHttpCall(url, params, callback, builder.build());
    }

    /**
     * Enqueues the call through Firebase Performance's OkHttp wrapper, so the call is traced and
     * runs asynchronously. The URL and params go to RequestCallback along with the caller's
     * callback. If enqueueing throws, the exception is routed through processError with status 0
     * and no content.
     */
    private static void makeHttpCall(String url, JsonObject params, @Nullable Callbacks.OnResponseCallback callback, Request request) {
        try {
            FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), new RequestCallback(callback, url, params));
        } catch (Exception e) {
            processError(callback, e, 0, null);
        }
    }

    @NonNull
    private static RequestBody makeRequestBody(JsonObject params) {
        // Serialises the JsonObject with toString, so the body is exactly the JSON text logged by
        // the request helpers.
        return RequestBody.create(MediaType.parse(REQUEST_HEADER_VALUE_CONTENT_TYPE_POST + "; charset=utf-8"), params.toString());
    }

    /**
     * Posts the dispatch to the UI thread, so error results reach callbacks on the main thread.
     * Successful results from processOkhttpResponse run on the thread that called it.
     */
    static void processError(final @Nullable Callbacks.OnResponseCallback callback, final @Nullable Exception e, final int statusCode, final @Nullable String content) {
        Utils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    dispatchRequestError(statusCode, callback, e, content);
                                }
                            }
        );
    }

    /**
     * Checks run in order: a null response becomes an error with status 0 and empty content. A
     * non-2xx response becomes an error carrying its code and reason phrase; for example, 404 with
     * "Not Found" ends as "Response code: 404, Response content: Not Found". Only then is a null
     * callback skipped. body.string() reads the whole body and can throw IOException to the
     * caller.
     */
    static void processOkhttpResponse(okhttp3.Response response, Callbacks.OnResponseCallback callback) throws IOException {
        if (response == null) {
            processError(callback, null, 0, "");
            return;
        }
        if (!response.isSuccessful()) {
            processError(callback, null, response.code(), response.message());
            return;
        }
        // With no callback there is nothing to deliver, so the body is left unread.
        if (callback == null) {
            return;
        }

        ResponseBody body = response.body();

        final String content = (body != null) ? body.string() : null;
        Log.d(LOG_TAG, "Post returned %1$s", body != null ? content : "null");
        // Only the body text and status code are passed on. Successful responses never reach
        // dispatchRequestError, so a 2xx response never triggers reInit.
        JalbelorCallbackParam param = new JalbelorCallbackParam(body != null ? content : null, response.code());
        callback.OnResponse(param);
    }

    private static void dispatchRequestError(int statusCode, Callbacks.OnResponseCallback callback, Exception exception, String content) {

        // does the response mean that our token expired?  If so, get a new one.
        if (statusCode == 401) {
            reInit();

            if (callback != null) {
                JalbelorCallbackParam params = new JalbelorCallbackParam(new Exception("Unauthorized, calling init again"), "Auth token expired", statusCode);
                callback.OnResponse(params);
            }
        } else if (statusCode >= 300 || exception != null) {
            String error = null;

            if (content != null) {
                error = String.format(Locale.ENGLISH, "Response code: %d, Response content: %s", statusCode, content);
            } else if (statusCode != 0) {
                error = String.format(Locale.ENGLISH, "Request failed with status code %d", statusCode);
            }

            // An exception replaces the status-based message. For example, a failed enqueue with
            // status 0 becomes "Exception performing request" followed by the exception's text.
            if (exception != null) {
                error = String.format("Exception performing request \"%s\"", exception.toString());
                Log.w(LOG_TAG, "Request failed with exception  %s", exception.toString());
            }

            // By this point, error is non-null. A status of 300 or more fills one of the first two
            // messages, or the exception fills the third.
            Log.w(LOG_TAG, error);

            if (callback != null) {
                // The original exception is kept when there is one. Otherwise a new exception
                // carries the built message, so callbacks can always tell a failure from a result
                // by its exception.
                JalbelorCallbackParam params = new JalbelorCallbackParam(exception != null ? exception : new Exception(error), error, statusCode);
                callback.OnResponse(params);
            }
        } else {
            if (callback != null) {
                JalbelorCallbackParam params = new JalbelorCallbackParam("", statusCode);
                callback.OnResponse(params);
            }
        }
    }

    /**
     * Posts a conversion record for an event with no callback, so the result is not reported back
     * to the caller. payload and convertedValue are added whether or not they are null. The value
     * type and the two custom names are added only when present, and the names also only when
     * non-empty.
     */
    public static void sendEventResponseWithId(@NonNull String eventId, String payload, boolean converted, @NonNull final Experience.ConvertedAction convertedType,
                                               @Nullable Experience.ConvertedValueType convertedValueType, @Nullable String convertedValue,
                                               @Nullable String convertedTypeCustomName, @Nullable String convertedValueCustomName) {
        String url;
        try {
            JsonObject obj = new JsonObject();
            obj.addProperty("event", eventId);
            obj.addProperty("payload", payload);
            obj.addProperty("converted", converted);
            obj.addProperty("convertedType", convertedType.toString());
            if (convertedValueType != null) {
                obj.addProperty("convertedValueType", convertedValueType.toString());
            }
            obj.addProperty("convertedValue", convertedValue);
            if (convertedTypeCustomName != null && convertedTypeCustomName.length() > 0) {
                obj.addProperty("convertedTypeCustomName", convertedTypeCustomName);
            }
            if (convertedValueCustomName != null && convertedValueCustomName.length() > 0) {
                obj.addProperty("convertedValueCustomName", convertedValueCustomName);
            }
            // The URL is built and encoded after the body, so an encoding failure discards the
            // already-built body and is only reported.
            url = HttpUtils.URLEncodeString(JalbelorSdkPrefs.getInstance().getApiUrl() + "eventresponseresults/");
            makePostRequest(url, obj, null);
        } catch (MalformedURLException e) {
            ErrorReporter.getInstance().report(e, "sendEventResponseWithId call has failed for beacon");
        } catch (URISyntaxException e) {
            ErrorReporter.getInstance().report(e, "sendEventResponseWithId call has failed for beacon with illegal uri");
        }
    }

    /**
     * When firebase gives us a new token, then send that token to Jalbelor
     *
     * @param fcmToken the new FCM token
     */
    public static void sendFCMToken(@NonNull String fcmToken) {
        try {
            // Tokens shorter than 40 characters are rejected. The exception goes to the catch
            // below and is reported, and nothing is sent; for example, a 39-character token never
            // reaches the server.
            if (fcmToken.isEmpty() || fcmToken.length() < 40) {
                throw new IllegalArgumentException("Token passed to Jalbelor API should not be null");
            }

            String url = getFcmTokenUrl();
            JsonObject params = new JsonObject();
            params.addProperty("platform", "android");
            params.addProperty("deviceToken", fcmToken);
            Log.i("sendFCMToken", "sending token to Jalbelor");

            // Sent without a callback, so a failed registration is visible only through the
            // logging in dispatchRequestError.
            makePostRequest(url, params, null);
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e);
        }
    }

    /**
     * Requests the nearby regions and geofences from the server and loads them locally.
     */
    public static void getRegions() {
        // Posts OS and SDK versions, settings and location to the regions endpoint. The reply is
        // handled by processRegionsResponse, which loads it locally. The second addSettingValues
        // call writes the same three keys again; JsonObject keeps one value per name, so the later
        // values replace the earlier ones.
        try {
            String url = getRegionsUrl();
            JsonObject obj = new JsonObject();
            DeviceInfo tmp = DeviceInfo.fromDeviceId(JalbelorBase.getDeviceId());
            obj.addProperty("os", "android");
            obj.addProperty("osVersion", tmp.osVersion);
            obj.addProperty("sdkVersion", tmp.sdkVersion);
            addSettingValues(obj);
            addLocationProperties(obj);
            addSettingValues(obj);
            makePostRequest(url, obj, (retval) -> processRegionsResponse(retval));
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e);
        }
    }

    /**
     * Loads data only when there is no exception and the result is marked completed. Any other
     * outcome is logged at warning level and nothing is loaded. Parse or load exceptions are
     * reported by the outer catch.
     */
    private static void processRegionsResponse(@NonNull JalbelorCallbackParam retval) {
        try {
            if ((retval.exception == null) && (retval.completed)) {
                JsonObject tmp = new JsonParser().parse(retval.response).getAsJsonObject();
                loadRegionsAndGeofences(tmp);
            } else {
                try {
                    int serverErrorValue = Integer.parseInt(retval.response);
                    String serverErrorMessage = retval.exception.getMessage();
                    String tmp = "GetRegions failed = " + serverErrorValue + ": " + serverErrorMessage;
                    Log.w(LOG_TAG, "Regions failed with status code :\"%1$d\" status message:\"%2$s\" error: \"%3$s\"", serverErrorValue, serverErrorMessage, tmp);

                } catch (NumberFormatException nfe) {
                    String tmp = "GetRegions failed: " + nfe.getMessage();
                    Log.w(LOG_TAG, "Regions failed with error \"%1$s\"", tmp);

                }
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e);
        }
    }


    /**
     * Beacon data is loaded before the geofence sync, so a failed sync does not undo it. The
     * return value is the beacon load result, or false when the sync throws, even if the beacons
     * loaded. Exceptions from the beacon load are not caught here.
     */
    public static boolean loadRegionsAndGeofences(final JsonObject regionsAndBeacons) {

        // add the beacon data to our master call
        boolean retval = UuidLists.getInstance().loadRegionsAndBeacons(regionsAndBeacons);

        // sync up the correct geofences
        try {
            GeofenceHandlerService.getInstance().syncGeofences(regionsAndBeacons);
            return retval;
        } catch (Exception e) {
            Log.e(e, LOG_TAG, "Exception loading Geofence info");
            return false;
        }
    }

    /**
     * Validate the list of beacons that we see
     *
     * @param beaconList
     * @param callback
     */
    public static void validateBeacons(final JsonObject beaconList, @NonNull final Callbacks.OnCallback<Response<JsonArray>> callback) {
        // Adds unauthorizedSupport to the caller's own JsonObject before posting, so the caller
        // sees that change. If building or sending throws, the callback receives null rather than
        // a Response.
        try {
            String url = JalbelorSdkPrefs.getInstance().getApiUrl() + "validate/beacons";

            Log.v("Server", "validateBeacons with %s", beaconList.toString());

            final Callbacks.OnResponseCallback callbackLambda = retval -> handleBeaconValidationResponse(callback, retval);
            beaconList.addProperty("unauthorizedSupport", true);
            makePostRequest(url, beaconList, callbackLambda);
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e);
            callback.OnResponse(null);
        }
    }

    /**
     * Validate the list of NFC tags that we see
     *
     * @param nfcList
     * @param callback
     */
    public static void validateNfc(final JsonObject nfcList, @NonNull final Callbacks.OnCallback<Response<JsonArray>> callback) {
        try {
            String url = JalbelorSdkPrefs.getInstance().getApiUrl() + "validate/nfcs";

            Log.v("Server", "validateNfc with %s", nfcList.toString());

            final Callbacks.OnResponseCallback callbackLambda = retval -> handleNfcValidationResponse(callback, retval);
            // The NFC validation sends unauthorizedSupport as false, where validateBeacons sends
            // true.
            nfcList.addProperty("unauthorizedSupport", false);
            makePostRequest(url, nfcList, callbackLambda);
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e);
            callback.OnResponse(null);
        }
    }

    /**
     * Sets a 60000 ms timeout on the caller's DeviceInfo, then converts it to a JsonObject through
     * Gson. The conversion goes object to string to JsonObject so the data can go through
     * makePutRequest. Gson's default rules apply: field names are kept as declared and null fields
     * are left out. The PUT has no callback.
     */
    public static void updateUserDevice(@NonNull DeviceInfo deviceInfo) {
        try {
            deviceInfo.setTimeout(60000L);
// TODO: Need to just use a String or JsonObject here
            Gson gson = new Gson();

            String url = String.format("%s%s%s",
                    JalbelorSdkPrefs.getInstance().getApiUrl(),
                    "userdevices/",
                    "000000000000000000000000"
            );

            final String json = gson.toJson(deviceInfo);
            final JsonObject params = gson.fromJson(json, JsonObject.class);

            Log.i("ServerCommunicator", "Update called for device %1$s", deviceInfo.toString());

            makePutRequest(url, params, null);
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e);
        }
    }

    /**
     * deviceID is always sent as device_id. The optional deviceId, advertising id and user name
     * are added only when non-null. Device, setting and location details are added before the
     * Basic-auth request goes out. If building the body throws, the error is reported and the
     * callback is not called.
     */
    public static void loginToJalbelorServer(String clientId, String clientSecret, String deviceID, @Nullable String googleAdvId,
                                              @Nullable String deviceId, @Nullable String userName, Callbacks.OnResponseCallback callback) {
        try {
            //
            // get the login token
            // it is a Basic auth request with the clientId and clientSecret
            //

            final JsonObject params = new JsonObject();
            params.addProperty("device_id", deviceID);
            if (googleAdvId != null) {
                params.addProperty("advertisingId", googleAdvId);
            }
            if (deviceId != null) {
                params.addProperty("deviceId", deviceId);
            }
            if (userName != null) {
                params.addProperty("username", userName);
            }
            params.addProperty("grant_type", "app_credentials");
            addDeviceParameters(params);
            addSettingValues(params);
            addLocationProperties(params);

            makeAuthRequest(clientId, clientSecret, params, callback);
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e);
        }
    }

    /**
     * Posts the caller's JSON as-is with the bearer token. There is no try block or URL encoding,
     * so exceptions propagate to the caller.
     */
    public static void requestNearestBeacon(JsonObject tmp, Callbacks.OnResponseCallback callback) {
        String url = JalbelorSdkPrefs.getInstance().getApiUrl() + "beacon/getnearest";
        makePostRequest(url, tmp, callback);
    }


    /**
     * Builds its own request rather than using createAuthorizedRequestBuilder, so no bearer token
     * is sent. The header is "Basic " plus Base64 of clientId:clientSecret, with NO_WRAP keeping
     * it on one line. For example, "a" and "b" give "Basic YTpi". The request then goes through
     * makeHttpCall like every other call.
     */
    public static void makeAuthRequest(@NonNull String clientId, @NonNull String clientSecret, JsonObject params, Callbacks.OnResponseCallback callback) {
        Log.i(LOG_TAG, "Performing Auth request");
        String url = JalbelorSdkPrefs.getInstance().getAuthUrl();
        String auth_header = Base64.encodeToString((clientId + ":" + clientSecret).getBytes(), Base64.NO_WRAP);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.addHeader(REQUEST_HEADER_AUTHORIZATION, REQUEST_HEADER_VALUE_AUTH_PREFIX + auth_header);
        builder.addHeader(REQUEST_HEADER_CONTENT_TYPE, REQUEST_HEADER_VALUE_CONTENT_TYPE_AUTH);
        builder.post(makeRequestBody(params));

        makeHttpCall(url, params, callback, builder.build());
    }

    /**
     * A static field may be declared after the method that reads it, because field order only
     * matters for initialisers, not for method bodies.
     */
    static final private String REQUEST_HEADER_VALUE_AUTH_PREFIX = "Basic ";


}
