// Stand-in for the beacon SDK's ServerCommunicator, which the copy in src/main/java
// (com/jalbelor/footmarkssdk) calls but lacks: posts the SDK's JSON requests with OkHttp to the
// environment's API and auth URLs (FMSdkPrefs) and hands the answers to the SDK's callbacks.
package com.jalbelor.footmarkssdk;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

class ServerCommunicator {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    static void loginToJalbelorServer(String clientId, String clientSecret, String deviceId, String adId,
                                      String installId, String userId, Callbacks.OnResponseCallback callback) {
        JsonObject params = new JsonObject();
        params.addProperty("grant_type", "app_credentials");
        params.addProperty("device_id", deviceId);
        if (adId != null) params.addProperty("advertisingId", adId);
        if (installId != null) params.addProperty("deviceId", installId);
        if (userId != null) params.addProperty("username", userId);
        String auth = Base64.encodeToString((clientId + ":" + clientSecret).getBytes(), Base64.NO_WRAP);
        send(new Request.Builder().url(FMSdkPrefs.getInstance().getAuthUrl()).header("Authorization", "Basic " + auth)
                .post(RequestBody.create(params.toString(), JSON)), callback);
    }

    static void updateUserDevice(UserDevice device) {
        JsonObject params = new Gson().toJsonTree(device).getAsJsonObject();
        send(authorized(Constants.USER_DEVICES_URL_PART + Constants.PLACEHOLDER_ID)
                .put(RequestBody.create(params.toString(), JSON)), null);
    }

    static void pulseBeacon(FMBeacon beacon, final Callbacks.OnCallback<Response<JsonObject>> callback) {
        JsonObject params = new JsonObject();
        params.addProperty("type", "beacon");
        params.addProperty("beaconId", beacon.getId());
        params.addProperty("battery", beacon.getBatteryLevel() * 10);
        if (beacon.getServiceId() != null) params.addProperty("proximityUUID", beacon.getServiceId().toString());
        if (beacon.getRegionState() != null) params.addProperty("regionState", beacon.getRegionState().toString());
        params.addProperty("rssi", beacon.getRssi());
        post(Constants.PULSE_URL_PART, params, new Callbacks.OnResponseCallback() {
            @Override
            public void OnResponse(JalbelorCallbackParam param) {
                Response<JsonObject> response = new Response<>();
                if (param.exception == null) {
                    response.setResult(JsonParser.parseString(param.response).getAsJsonObject());
                } else {
                    response.setThrowable(param.exception);
                    response.setErrorMessage(param.response);
                }
                callback.OnResponse(response);
            }
        });
    }

    static void validateBeacons(JsonObject beacons, final Callbacks.OnCallback<Response<JsonArray>> callback) {
        post(Constants.VALIDATE_URL_PART, beacons, new Callbacks.OnResponseCallback() {
            @Override
            public void OnResponse(JalbelorCallbackParam param) {
                Response<JsonArray> response = new Response<>();
                if (param.exception == null) {
                    response.setResult(JsonParser.parseString(param.response).getAsJsonArray());
                } else {
                    response.setThrowable(param.exception);
                    response.setErrorMessage(param.response);
                }
                callback.OnResponse(response);
            }
        });
    }

    static void sendDynamicExperienceToServerForUser(JsonObject experience, String username, String deviceId) {
        JsonObject params = new JsonObject();
        if (username != null && username.length() > 0) params.addProperty("username", username);
        if (deviceId != null && deviceId.length() > 0) params.addProperty("device_id", deviceId);
        params.add("value", experience);
        post(Constants.DYNAMIC_PAYLOAD_URL_PART, params, null);
    }

    static void sendEventResponseWithId(String eventId, String payload, boolean converted, FMConvertedAction action,
                                        FMConvertedValueType valueType, String value, String customActionName,
                                        String customValueTypeName) {
        JsonObject params = new JsonObject();
        params.addProperty("event", eventId);
        params.addProperty("payload", payload);
        params.addProperty("converted", converted);
        params.addProperty("convertedType", String.valueOf(action));
        if (valueType != null) params.addProperty("convertedValueType", valueType.toString());
        params.addProperty("convertedValue", value);
        if (customActionName != null && customActionName.length() > 0) params.addProperty("convertedTypeCustomName", customActionName);
        if (customValueTypeName != null && customValueTypeName.length() > 0) params.addProperty("convertedValueCustomName", customValueTypeName);
        post(Constants.EVENT_RESPONSE_URL_PART, params, null);
    }

    private static Request.Builder authorized(String path) {
        return new Request.Builder().url(FMSdkPrefs.getInstance().getApiUrl() + path)
                .header("Authorization", "Bearer " + JalbelorAccount.getInstance().getAccessToken());
    }

    private static void post(String path, JsonObject params, Callbacks.OnResponseCallback callback) {
        send(authorized(path).post(RequestBody.create(params.toString(), JSON)), callback);
    }

    /** Runs the request; the callback gets the body, or the failure with the body or status text. */
    private static void send(Request.Builder request, final Callbacks.OnResponseCallback callback) {
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new JalbelorCallbackParam(e, ""));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                JalbelorCallbackParam param;
                if (response.isSuccessful()) {
                    param = new JalbelorCallbackParam();
                    param.response = body;
                } else {
                    param = new JalbelorCallbackParam(new IOException("HTTP " + response.code() + " " + response.message()), body);
                }
                response.close();
                deliver(callback, param);
            }
        });
    }

    private static void deliver(final Callbacks.OnResponseCallback callback, final JalbelorCallbackParam param) {
        if (callback != null) {
            Utils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.OnResponse(param);
                }
            });
        }
    }
}
