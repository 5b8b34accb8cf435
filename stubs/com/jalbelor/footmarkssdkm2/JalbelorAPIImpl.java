// Stand-in for the newer beacon SDK's API implementation (com.jalbelor.footmarkssdkm2; the SDK is not
// served): starts the SDK, starts and stops the scanning service, hands the experiences event to the
// app's callback and asks the server for the nearest beacon.
package com.jalbelor.footmarkssdkm2;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalbelor.footmarkssdkm2.bt.BluetoothScanner;
import com.jalbelor.footmarkssdkm2.events.DidCompleteExperiencesEvent;
import com.jalbelor.footmarkssdkm2.nearest.NearestBeacon;
import com.jalbelor.footmarkssdkm2.server.ServerCommunicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

class JalbelorAPIImpl extends JalbelorAPI {

    private CallbackDidRangeBeacons rangeCallback;
    private CallbackDidCompleteExperiences experiencesCallback;

    JalbelorAPIImpl(Context context, String clientId, String secret, GLOBAL_REGION region, InitCallback initCallback) {
        this(context, clientId, secret, null, region, initCallback);
    }

    JalbelorAPIImpl(Context context, String clientId, String secret, String tag, GLOBAL_REGION region, InitCallback initCallback) {
        JalbelorBase.init(context, clientId, secret, tag, region, initCallback);
    }

    @Override
    public void setFCMToken(@NonNull String firebaseToken) {
        ServerCommunicator.sendFCMToken(firebaseToken);
    }

    @Override
    public boolean startScan(@Nullable Notification foregroundNotification, boolean startInBackground, @Nullable InitCallback initCallback) {
        if (!JalbelorBase.reportBasicErrorConditionsIfNeeded(initCallback)) {
            return false;
        }
        if (startInBackground) {
            JalbelorBackgroundService.startInBackground(foregroundNotification);
        } else {
            JalbelorBackgroundService.startInForeground(foregroundNotification);
        }
        return true;
    }

    @Override
    public boolean startScan(@NonNull Notification foregroundNotification, @Nullable InitCallback initCallback) {
        return startScan(foregroundNotification, false, initCallback);
    }

    @Override
    public void stopScan() {
        JalbelorBackgroundService.stopServiceAndScanning();
    }

    @Override
    public JalbelorAPI onRangeBeacons(CallbackDidRangeBeacons callback) {
        rangeCallback = callback;
        return this;
    }

    @Override
    public JalbelorAPI onCompleteExperiences(CallbackDidCompleteExperiences callback) {
        experiencesCallback = callback;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return this;
    }

    @Subscribe
    public void onDidCompleteExperiences(DidCompleteExperiencesEvent event) {
        if (experiencesCallback != null) {
            experiencesCallback.didCompleteExperiences(event.getBeacon(), event.getExperiences());
        }
    }

    @Override
    public boolean isScanning() {
        return BluetoothScanner.getInstance().isScanning();
    }

    @Override
    public void getNearestBeacon(CallbackNearestBeacon callback) {
        getNearestBeacon(null, null, callback);
    }

    @Override
    public void getNearestBeacon(@Nullable String latLng, @Nullable String distance, @NonNull CallbackNearestBeacon callback) {
        JsonObject params = new JsonObject();
        if (latLng != null) {
            params.addProperty("latLng", latLng);
        }
        if (distance != null) {
            params.addProperty("distance", distance);
        }
        ServerCommunicator.requestNearestBeacon(params, response -> {
            if (response.exception == null && response.response != null) {
                callback.onSuccess(new NearestBeacon(JsonParser.parseString(response.response).getAsJsonObject()));
            } else {
                callback.onError(response.exception != null ? response.exception.getMessage() : "No nearest beacon");
            }
        });
    }
}
