/*
 * Sends beacon pulses to the server through a single eagerly created instance. pulseEnter and
 * pulseExit wrap one beacon, and performPulseIdle gathers in-range beacons from BeaconManager.
 * Each beacon passes through performPulse, which checks canPulse and needToPulse, stamps lastPulse
 * and calls ServerCommunicator.pulseBeacon with a callback. The callback path stamps the time
 * again, applies the server's pulse delay, adds trigger details to the response and hands it to
 * the experience manager, which may lead to a DidCompleteExperiencesEvent on EventBus. A beacon
 * has to be pulsed Enter before any other pulse type is sent for it.
 */
package com.jalbelor.footmarkssdkm2.server;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbelor.footmarkssdkm2.JalbelorBase;
import com.jalbelor.footmarkssdkm2.beacon.BeaconManager;
import com.jalbelor.footmarkssdkm2.beacon.JalbelorBeaconImpl;
import com.jalbelor.footmarkssdkm2.events.DidCompleteExperiencesEvent;
import com.jalbelor.footmarkssdkm2.experiences.Experience;
import com.jalbelor.footmarkssdkm2.util.ErrorReporter;
import com.jalbelor.footmarkssdkm2.util.Log;
import com.jalbelor.footmarkssdkm2.util.Utils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

@Keep
public class JalbelorPulseService {

    private static final String LOG_TAG = "pulse service";
    private static JalbelorPulseService _instance = new JalbelorPulseService();

    /**
     * Internal pulse kind used for the send-side decisions; the response path instead passes the
     * public PulseType.beacon.
     */
    enum PulseType {
        Enter(),
        Idle(),
        Exit();
    }

    private JalbelorPulseService() {
    }

    /**
     * Runs when the server answers: the beacon goes back to InRange, then the response is
     * processed as a beacon pulse.
     */
    private static void handlePulseCallback(JalbelorBeaconImpl beacon, Response<JsonObject> response) {
        beacon.setBeaconState(JalbelorBeaconImpl.FMBeaconState.InRange);
        JalbelorPulseService.processPulseResults(response, beacon, com.jalbelor.footmarkssdkm2.PulseType.beacon);
    }

    private static void fireDidCompleteExperiences(@NonNull JsonObject response, @Nullable JalbelorBeaconImpl beacon) {
        // Unauthorized beacons get no experience handling at all; a null beacon is still
        // processed.
        if (beacon!=null && beacon.getUnauthorized()) {
            Log.v(LOG_TAG, "Do not fire DidCompleteExperiences for an unauthorzied beacon %1$s", beacon.toShortString());
            return;
        }
        final List<Experience> responseExperiences = JalbelorBase.getExperienceManager().handleExpResponse(response);
        // The event is posted only when the experience manager returns a non-empty list; null or
        // empty only logs a warning.
        if ((responseExperiences != null) && (responseExperiences.size() > 0)) {
            Log.d(LOG_TAG, "FireUserEvent:DidCompleteExperiences for beacon %1$s", beacon);
            org.greenrobot.eventbus.EventBus.getDefault().post(new DidCompleteExperiencesEvent(beacon, responseExperiences));
        } else {
            Log.w(LOG_TAG, "Experiences array is null or empty for beacon %1$s, not firing DidCompleteExperiences", (beacon!=null)?beacon.toShortString():"null");
        }
    }

    public static JalbelorPulseService getInstance() {
        return _instance;
    }

    private static void handlePulseResponse(@NonNull JsonObject response, @Nullable JalbelorBeaconImpl beacon, com.jalbelor.footmarkssdkm2.PulseType type) {
        try {
            if (beacon!=null) {
                // The server's pulsedelay is in seconds and defaults to 45; for example 30 becomes
                // 30000 ms.
                beacon.setPulseDelay(Utils.getIntElem(response, "pulsedelay", 45) * 1000);
                // The trigger fields are added before fireDidCompleteExperiences so the experience
                // manager sees which beacon and pulse type caused the response.
                response.addProperty("triggerIdentifier", beacon.getMacAddress());
                response.addProperty("triggerType", type.toString());
            }
            fireDidCompleteExperiences(response, beacon);
        } catch (Exception e) {
            // Any exception is reported and not rethrown, so it never reaches the network
            // callback.
            ErrorReporter.getInstance().handleException(e);
        }
    }


    private Boolean needToPulse(@NonNull JalbelorBeaconImpl beacon, @NonNull PulseType type) {
        final boolean SHOULD_PULSE = true;

        // Special case for handling a new beacon. Only pulse Enter
        if (!beacon.getHasCalledEnter()) {
            if (type == PulseType.Enter) {
                return SHOULD_PULSE;
            }
            return !SHOULD_PULSE;

        }

        // Exit always pulses
        if (type == PulseType.Exit) {
            return SHOULD_PULSE;
        }

        return beacon.isRightPulseTime();
    }

    private void performPulse(@NonNull JalbelorBeaconImpl beacon, @NonNull PulseType type) {
        if (!beacon.canPulse()) {
            Log.w(LOG_TAG, "Beacon %1$s not ready to pulse type %2$s", beacon, type);
            return;
        }

        if (!needToPulse(beacon, type))
            return;

        // The beacon is Pulsing while the request is prepared; the finally block puts it back to
        // InRange on every exit path, including the early return below.
        beacon.setBeaconState(JalbelorBeaconImpl.FMBeaconState.Pulsing);
        try {
            beacon.setProximityForRssi(beacon.getRssi());
            if (!beacon.getHasCalledEnter()) {
                if (type != PulseType.Enter) {
                    Log.e(LOG_TAG, "Only enter pulse shall be performed on a new beacon");
                    return;
                } else {
                    // Setting this flag is what lets later Idle and Exit pulses get past
                    // needToPulse.
                    beacon.setHasCalledEnter(true);
                    Log.i(LOG_TAG, "Beacon %s is pulsing enter", beacon.getMacAddress());
                }
            } else {
                Log.i(LOG_TAG, "Beacon %s is pulsing %2$s", beacon.getMacAddress(), type);
            }
            // lastPulse is set here before the request and again in processPulseResults when the
            // response arrives.
            beacon.setLastPulse(System.currentTimeMillis());  //Pre-timestamp
            ServerCommunicator.pulseBeacon(beacon, type, response -> JalbelorPulseService.handlePulseCallback(beacon, response));
        } finally {
            beacon.setBeaconState(JalbelorBeaconImpl.FMBeaconState.InRange);
        }
    }

    /**
     * Public entry for handling a pulse result; a null response or a null result only logs an
     * error, and beacon may be null.
     */
    public static void processPulseResults(@Nullable Response<JsonObject> response, @Nullable JalbelorBeaconImpl beacon, com.jalbelor.footmarkssdkm2.PulseType type) {
        if (beacon!=null) {
            beacon.setLastPulse(System.currentTimeMillis()); //Post timestamp
        }

        if (response != null) {
            JsonObject jsonResponse = response.getResult();
            if (jsonResponse != null) {
                JalbelorPulseService.handlePulseResponse(jsonResponse, beacon, type);
            } else {
                Log.e(LOG_TAG, "Pulse failed, response error is \"%1$s\"", response.getErrorMessage());
            }
        } else {
            Log.e(LOG_TAG, "Response is null, pulse beacon failed");
        }
    }

    /**
     * Wraps a single beacon in a list so Enter and Exit share the batch path.
     */
    private void sendPulseToServer(JalbelorBeaconImpl beacon, PulseType action) {
        List<JalbelorBeaconImpl> beaconList = new ArrayList<>();
        beaconList.add(beacon);
        sendPulseToServer(beaconList, action);
    }

    public void performPulseIdle() {
        try {
            // Only InRange beacons are collected, so a beacon already in the Pulsing state is not
            // picked up for Idle.
            List<JalbelorBeaconImpl> beacons = BeaconManager.getInstance().getBeaconsByState(JalbelorBeaconImpl.FMBeaconState.InRange, false);
            if (beacons.size() > 0) {
                sendPulseToServer(beacons, PulseType.Idle);
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().logException(e, "Problem in sendPulseToServer");
        }
    }

    public void pulseEnter(JalbelorBeaconImpl beacon) {
        sendPulseToServer(beacon, PulseType.Enter);
    }

    public void pulseExit(JalbelorBeaconImpl beacon) {
        sendPulseToServer(beacon, PulseType.Exit);
    }

    /**
     * One try surrounds the whole loop, so an exception from one beacon stops pulses for the rest
     * of the list.
     */
    private void sendPulseToServer(List<JalbelorBeaconImpl> beacons, PulseType action) {
        try {
            for (JalbelorBeaconImpl beacon : beacons) {
                performPulse(beacon, action);
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().logException(e, "Problem in sendPulseToServer");
        }
    }
}
