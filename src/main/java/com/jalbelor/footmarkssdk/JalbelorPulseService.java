/*
 * A timed service that reports in-range beacons to the server and acts on each reply. Each update
 * loads the InRange beacons into pulsableBeacons and calls sendPulseToServer(null), which asks
 * BeaconPulseArranger which of them to pulse; passing a beacon pulses only that one. For each
 * pulse the beacon is marked as pulsing, its proximity is refreshed, region entry may be broadcast
 * once, and ServerCommunicator is called. The reply sets the last-pulse time, passes the commands
 * on, sets the pulse delay and hands payloads to the experience manager, which may trigger a
 * completed-experiences broadcast. Nothing is pulsed in the admin app.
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
import java.util.ArrayList;
import java.util.List;

public class JalbelorPulseService extends JalbelorTimedService {


    /**
     * Replaced as a whole on each update, and read only when sendPulseToServer is called with
     * null.
     */
    private List<FMBeacon> pulsableBeacons = new ArrayList<>();
    private BeaconPulseArranger beaconPulseArranger = new BeaconPulseArranger();
    /**
     * Beacons whose pulsing flag this call set; the list is emptied in the finally block, so each
     * call schedules resets only for its own beacons.
     */
    private List<FMBeacon> unSetPulsingBeacons = new ArrayList<>();

    public void sendPulseToServer(FMBeacon pulseBeacon) {
        if(! JalbelorBase.isAdminApp()  ) {

            try {
                List<FMBeacon> beaconList = makePulseBeaconList(pulseBeacon);

                for (FMBeacon interimpulseBeacon : beaconList) {
                    final FMBeacon pulseBeacon1 = interimpulseBeacon;
                    if (pulseBeacon1 != null && pulseBeacon1.canPulse()) {
                        // Beacons that still have the pulsing flag set from an earlier call are
                        // skipped, so one beacon is not pulsed twice at once.
                        if (!pulseBeacon1.pulsing) {
                            pulseBeacon1.setPulsing(true);
                            unSetPulsingBeacons.add(pulseBeacon1);
                            pulseBeacon1.setProximityForRssi(pulseBeacon1.getRssi());

                            // The enter-region broadcast fires only once per beacon, guarded by
                            // hasCalledEnter.
                            if (!pulseBeacon1.getHasCalledEnter()) {
                                pulseBeacon1.setRegionState(RegionState.Enter);
                                pulseBeacon1.setHasCalledEnter(true);
                                JalbelorBroadcastFactory.DidEnterRegion(pulseBeacon1);
                            }
                            ServerCommunicator.pulseBeacon(pulseBeacon1, new Callbacks.OnCallback<Response<JsonObject>>() {
                                @Override
                                public void OnResponse(@Nullable Response<JsonObject> response) {
                                    {
                                        if (pulseBeacon1 != null) {
                                            // The last-pulse time is recorded before the response
                                            // is checked, so it is set on failed pulses too.
                                            pulseBeacon1.setLastPulse(System.currentTimeMillis());
                                            if (response != null) {
                                                JsonObject jsonRes = response.getResult();
                                                if (jsonRes != null) {
                                                    handlePulseResponse(jsonRes, pulseBeacon1);
                                                } else {
                                                    Log.e(serviceName(), response.getErrorMessage());
                                                }
                                            } else {
                                                Log.e(serviceName(), "Pulse Beacon failed");
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception ex) {
                ExceptionProcessor.getInstance().processExeption(ex, "Problem in sendPulseToServer");
            } finally {
                // The finally block runs as soon as the requests are issued, not when the
                // responses arrive, and each reset is scheduled through setPulsingFalse.
                for (FMBeacon beacon : unSetPulsingBeacons) {
                    setPulsingFalse(beacon);
                }
                unSetPulsingBeacons.clear();
            }
        }
    }

    private List<FMBeacon> makePulseBeaconList(@Nullable FMBeacon pulseBeacon) {
        List<FMBeacon> beaconList;
        // Null lets the arranger choose from pulsableBeacons; otherwise only the given beacon is
        // pulsed.
        if(pulseBeacon == null) {
            beaconList = beaconPulseArranger.returnBeaconsToPulse(pulsableBeacons);
        }
        else {
            beaconList = new ArrayList<FMBeacon>();
            beaconList.add(pulseBeacon);
        }
        return beaconList;
    }

    private void setPulsingFalse(@NonNull final FMBeacon pulseBeacon) {
        // Clears the pulsing flag through Utils.runOnMainThread with the value 10000 rather than
        // clearing it directly.
        Utils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                pulseBeacon.setPulsing(false);
            }
        }, 10000);
    }

    private void handlePulseResponse(@NonNull JsonObject jsonRes, @NonNull FMBeacon pulseBeacon) {
        // The cmds array is optional; when present, it is passed with the beacon to a new Commands
        // object.
        JsonArray arr = Utils.getArrayElem(jsonRes, "cmds");
        if (arr != null) {
            new Commands(pulseBeacon, arr);
        }

        // The response's pulsedelay is multiplied by 1000, and 4500 is used when it is absent: 60
        // gives 60000 and the default gives 4500000.
        pulseBeacon.setPulseDelay(Utils.getIntElem(jsonRes, "pulsedelay", 4500) * 1000);
        // The trigger fields are added to the same JsonObject so the experience manager can see
        // the beacon's MAC address as the trigger.
        jsonRes.addProperty("triggerType", "beacon");
        jsonRes.addProperty("triggerIdentifier", pulseBeacon.getMacAddress());
        // A null result means no completed-experiences broadcast is sent.
        List<Experience> compExp = JalbelorBase.getExperienceManager().handleExpResponse(jsonRes);

        if (compExp != null) {
            JalbelorBroadcastFactory.DidCompleteExperiences(pulseBeacon, compExp);
        }


    }

    /**
     * Sends a fixed sample reply and a fixed sample beacon through handlePulseResponse without a
     * server call; the reply holds one cmds entry, one payload and a pulsedelay of 60.
     */
    public void testPulse() {

        String jsonRes = "{'code':200,'cmds':[{'_id':'546d50f696fa77e0247ec2f4','cmd':" +
                "[{'key':'writeBroadcastRange','value':'5'}],'type':'fwsetting'}]," +
                "'payloads':[{'company':'541879095f1a74ee423bc4c8','name':'youtube','type':'video','action':null,'showNotif':false,'notifTitle':'Check out this video','notifDescription':'A tribute to Morbo','content':{'displayType':'fullscreen','provider':'youtube','url':'http://www.youtube.com/watch?v=sUgALue_VDo'},'customActions':{},'id':'546e4595a2a603482b8dd58b','created':'2014-11-20T19:48:37.132Z','updated':'2014-11-24T22:55:48.073Z'}]," +
                "'pulsedelay':60}";
        {

            // The sample uses single-quoted JSON, which JsonParser accepts.
            JsonObject root = (JsonObject)(new JsonParser()).parse(jsonRes);


            String beaconStr = "{'id':'546d4ed09e74fd0c12e5a502','updated':'2014-11-20T21:59:14.114Z','created':'2014-11-20T02:15:44.084Z','tags':[],'lng':0,'lat':0,'type':'basic','color':'green','radius':1,'battery':10,'firmwareVersion':0,'advertisementInterval':5000,'proximityUUID':'7c933119-d773-d12b-7346-2bbf25cb2681','distance':0.1,'txPower':4,'mac':'8ec677002cc9','name':'Sample zone','zone':'546d4dc596fa77e0247ec2f2','site':'546d4dad96fa77e0247ec2f1','company':'541879095f1a74ee423bc4c8'}";
            Type type = new TypeToken<FMBeacon>(){}.getType();
            Gson gson = new Gson();
            FMBeacon beacon = gson.fromJson(beaconStr, type);
            handlePulseResponse(root, beacon);
        }
    }

    @Override
    public void update() {
        try {
            // The manager may return null, so the result is checked before use.
            pulsableBeacons =  FMCoreBeaconManager.getInstance().getBeaconsByState(FMBeaconState.InRange);

            if (pulsableBeacons != null && pulsableBeacons.size() > 0) {
                Log.v(serviceName(), String.format("Beacons to pulse %d", pulsableBeacons.size()));
                sendPulseToServer(null);
            }
        } catch (Exception ex) {
            // Any failure during an update is reported here and is not thrown to the timer that
            // calls update.
            ExceptionProcessor.getInstance().processExeption(ex, "Problem in sendPulseToServer for %s", serviceName());
        }
    }

    @NonNull
    @Override
    public String serviceName() {
        return "pulse service";
    }

    @Override
    public int updateInterval() {
        return 1;
    }
}
