// Stand-in for the newer beacon SDK's client of beacon and NFC validation (com.jalbelor.footmarkssdkm2.server;
// the SDK is not served): beacons seen in range get their enter pulse, NFC tags read are kept until
// processed, when the server is asked to validate them.
package com.jalbelor.footmarkssdkm2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalbelor.footmarkssdkm2.NfcTag;
import com.jalbelor.footmarkssdkm2.beacon.BeaconManager;
import com.jalbelor.footmarkssdkm2.beacon.JalbelorBeaconImpl;
import com.jalbelor.footmarkssdkm2.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ServerClient {

    private static final ServerClient INSTANCE = new ServerClient();
    private final List<NfcTag> nfcTags = new ArrayList<>();

    public static ServerClient getInstance() {
        return INSTANCE;
    }

    public synchronized void submit(NfcTag tag) {
        nfcTags.add(tag);
    }

    public void processBeacons() {
        for (JalbelorBeaconImpl beacon : BeaconManager.getInstance().getBeaconsByState(JalbelorBeaconImpl.FMBeaconState.InRange, false)) {
            if (!beacon.getHasCalledEnter()) {
                JalbelorPulseService.getInstance().pulseEnter(beacon);
            }
        }
        List<NfcTag> pending;
        synchronized (this) {
            pending = new ArrayList<>(nfcTags);
            nfcTags.clear();
        }
        if (!pending.isEmpty()) {
            JsonArray values = new JsonArray();
            for (NfcTag tag : pending) {
                values.add(tag.getNfcValue());
            }
            JsonObject nfcList = new JsonObject();
            nfcList.add("nfcs", values);
            ServerCommunicator.validateNfc(nfcList, response ->
                    Log.d("ServerClient", "NFC validation: %1$s", response.getResult()));
        }
    }
}
