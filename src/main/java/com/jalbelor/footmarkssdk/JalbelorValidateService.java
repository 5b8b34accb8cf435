/*
 * Called by a JalbelorTimedServiceManager on the main thread, with about one second between the
 * end of one update and the start of the next. Each update queries FMCoreBeaconManager for beacons
 * in state New, marks the ones it sends as Validating, and posts a single request keyed by MAC or
 * open id. The response callback then resolves each returned entry back to a beacon. The beacon
 * states held in FMCoreBeaconManager are the only state shared between ticks; the local id arrays
 * live only as long as one request.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * A timed service that sends newly seen beacons to the server for validation every second.
 * Beacons the server returns get its attributes and are set to InRange; the beacons that were
 * sent but not returned are set back to New so they can be tried again.
 */
public class JalbelorValidateService extends JalbelorTimedService {

    public static final String LOG_TAG = "JalbelorValidateService";

    /**
     * Replaced by a fresh query at the start of every update and read only within that update.
     */
    private List<FMBeacon> _validateBeacons = new ArrayList<FMBeacon>();

    @Override
    public int updateInterval() {
        // The manager multiplies this by 1000, so 1 gives a 1000 ms delay before each update.
        return 1;
    }

    @Override
    @NonNull
    public String serviceName() {
        return "validate service";
    }

    @Override
    public void update() {
        try {
            _validateBeacons = FMCoreBeaconManager.getInstance().getBeaconsByState(FMBeaconState.New);
            final JsonArray openIds = new JsonArray();
            final JsonArray macs = new JsonArray();
            for (FMBeacon beacon : _validateBeacons) {
                // Switching to Validating before the request goes out keeps the next tick's New
                // query from sending the same beacon again while this call is pending.
                if (beacon.canValidate()) {
                    beacon.setBeaconState(FMBeaconState.Validating);
                    // A MAC is preferred; without one, only the first open id is sent, parsed into
                    // a JSON element so it can later be matched against server ids parsed the same
                    // way.
                    if (beacon.getMacAddress() != null) {
                        macs.add(new JsonPrimitive(beacon.getMacAddress()));
                    } else {
                        openIds.add(new JsonParser().parse(beacon.getOpenIds().get(0).getAsString()));
                    }
                }

            }

            JsonObject wrap = new JsonObject();
            wrap.add("opens", openIds);
            wrap.add("macs", macs);

            // The request is skipped when no beacon qualified, so an idle tick makes no network
            // call.
            if (openIds.size() > 0 || macs.size() > 0) {
                ServerCommunicator.validateBeacons(wrap, new Callbacks.OnCallback<Response<JsonArray>>() {
                    @Override
                    public void OnResponse(@Nullable Response<JsonArray> response) {
                        // If the response or its result is null, no entry is matched and every id
                        // sent falls through to the reset loops below.
                        if (null != response && null != response.getResult()) {
                            JsonArray results = response.getResult();
                            for (JsonElement statusEntry : results) {
                                JsonObject elem = statusEntry.getAsJsonObject();
                                String mac = elem.get("mac").getAsString();
                                FMBeacon beacon = FMCoreBeaconManager.getInstance().getBeaconByMac(mac, null);
                                // A null MAC lookup means the beacon was sent by open id, so the
                                // entry's openIds are checked against the ids actually sent.
                                if (beacon == null) {
                                    JsonArray xOpenIds = elem.get("openIds").getAsJsonArray();
                                    for (JsonElement id : xOpenIds) {
                                        // use the first open id that was sent for validation
                                        if (openIds.contains(new JsonParser().parse(id.getAsString()))) {
                                            beacon = FMCoreBeaconManager.getInstance().getBeaconByOpenId(id.getAsString());
                                            // Removing the matched id keeps the open id reset loop
                                            // from sending this beacon back to New.
                                            openIds.remove(new JsonParser().parse(id.getAsString()));
                                            break;
                                        }
                                    }

                                } else {
                                    // Removing the MAC keeps it out of the MAC reset loop below.
                                    macs.remove(elem.get("mac")); // remove from macs if validated
                                }
                                if (beacon != null) {
                                    beacon.copyServerSpecificBeaconAttributes(elem);
                                    beacon.setBeaconState(FMBeaconState.InRange);
                                } else {
                                    Log.w(LOG_TAG, "Cannot find the beacon by mac:%s", mac);
                                }
                            }
                        }
                        // Reset the beacons that were not validated back to New
                        for (JsonElement macElmt : macs) {
                            String mac = macElmt.getAsString();
                            FMBeacon beacon = FMCoreBeaconManager.getInstance().getBeaconByMac(mac, null);
                            if (beacon != null) {
                                beacon.setBeaconState(FMBeaconState.New);
                            } else {
                                Log.w(LOG_TAG, "Beacon with mac %s not found", mac);
                            }

                        }

                        for (JsonElement openIdElmt : openIds) {
                            String openId = openIdElmt.getAsString();
                            FMBeacon beacon = FMCoreBeaconManager.getInstance().getBeaconByOpenId(openId);
                            if (beacon != null) {
                                beacon.setBeaconState(FMBeaconState.New);
                            } else {
                                Log.w(LOG_TAG, "Beacon with opemId %s not found", openId);
                            }
                        }

                    }
                });
            }
        } catch(Exception e) {
            // The exception is handled here, so the manager still schedules the next update.
            ExceptionProcessor.getInstance().processExeption(e,"Error processing service %s", serviceName());
        }
    }
}
