package com.jalbelor.footmarkssdkm2.location;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbelor.footmarkssdkm2.beacon.BeaconManager;
import com.jalbelor.footmarkssdkm2.beacon.JalbelorBeaconImpl;
import com.jalbelor.footmarkssdkm2.util.Log;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for geofence transition changes.
 * <p/>
 * Receives geofence transition events from Location Services in the form of an Intent containing
 * the transition type and geofence id(s) that triggered the transition. Forwards each triggered
 * geofence to the beacon manager.
 */
public class GeofenceTransitionsIntentService extends IntentService {
    
    /**
     * A message from the underlying geofence broadcast mechanism pulsing.
     */
    public class RegionPulse {
        /**
         * An immutable pair of a geofence request id and the state it moved to, built once per
         * triggered geofence.
         */
        private final JalbelorBeaconImpl.RegionState state;
        private final String requestId;

        public RegionPulse(String requestId, JalbelorBeaconImpl.RegionState state)
        {
            this.requestId = requestId;
            this.state = state;
        }

        /**
         * Get the enter/exit State of the region
         *
         * @return the enter or exit state
         */
        public JalbelorBeaconImpl.RegionState getState()
        {
            return state;
        }

        /**
         * Get the id of the region that changed
         *
         * @return the id of the region
         */
        public String getRequestId()
        {
            return requestId;
        }
    }

    private static final String TAG = "GeofenceTransitionsIntentService";

    public GeofenceTransitionsIntentService() {
        // Use the TAG to name the worker thread.
        super(TAG);
    }
    /**
     * Called when a new geofence transition is detected.
     *
     * @param intent sent by Location Services. This Intent is provided to Location
     *               Services (inside a PendingIntent) when addGeofences() is called.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Everything is caught, so one bad intent is logged and dropped without stopping the
        // service.
        try {
            GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

            // fromIntent gives null for an intent that carries no geofencing data.
            if (geofencingEvent == null) {
                Log.e(TAG, "Received an empty geofencing event");
                return;
            }

            // An error event carries no usable transition or geofences, so nothing is forwarded.
            if (geofencingEvent.hasError()) {
                String errorMessage = GeofenceTransitionsIntentService.getErrorMessage(this, geofencingEvent.getErrorCode());
                Log.e(TAG, errorMessage);
                return;
            }

            // Get the transition type.
            int geofenceTransition = geofencingEvent.getGeofenceTransition();

            // Test that the reported transition was of interest.
            if (geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER &&
                    geofenceTransition != Geofence.GEOFENCE_TRANSITION_EXIT) {
                // Dwell and any other transition end here; only enter and exit reach the beacon
                // manager.
                Log.e(TAG, "Unsupported transition \"%1$s\"", geofenceTransition);
            } else {
                // Get the geofences that were triggered. A single event can trigger multiple geofences.
                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
                // Get the transition details as a String.
                String geofenceTransitionDetails = this.describeTransitions(geofenceTransition, triggeringGeofences);

                for (Geofence geofence : triggeringGeofences) {
                    // Only Enter or Exit arrive here because of the filter above, so Unknown is
                    // never sent from this loop.
                    JalbelorBeaconImpl.RegionState state = toRegionState(geofenceTransition);

                    Log.d(TAG, "Pulsing geofence %1$s with transition %2$d", geofence.getRequestId(), geofenceTransition);
                    // One pulse per triggered geofence, keyed by the request id the geofence was
                    // registered with.
                    RegionPulse regionPulse = new RegionPulse(geofence.getRequestId(), state);

                    // Alert the beacon manager (it's a singleton)
                    BeaconManager.getInstance().handleRegionPulse(regionPulse);
                }
                // The summary is logged only after every pulse has been handed over.
                Log.i(TAG, geofenceTransitionDetails);
            }
        } catch (Exception exc) {
            Log.e(exc, TAG, "Exception processing geofence intent");
        }
    }

    @NonNull
    private JalbelorBeaconImpl.RegionState toRegionState(int geofenceTransition) {
        JalbelorBeaconImpl.RegionState state;
        switch (geofenceTransition) {

            case Geofence.GEOFENCE_TRANSITION_ENTER:
                state = JalbelorBeaconImpl.RegionState.Enter;
                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                state = JalbelorBeaconImpl.RegionState.Exit;
                break;
            default:
                state = JalbelorBeaconImpl.RegionState.Unknown;
                break;
        }
        return state;
    }

    /**
     * Also names dwell, which is used only for log text.
     */
    private String describeTransition(int geofenceTransition) {
        String transitionDescription;
        switch (geofenceTransition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                transitionDescription = "Enter transition";
                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                transitionDescription = "Exit transition";
                break;
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                transitionDescription = "Dwell transition";
                break;
            default:
                transitionDescription = "Unknown transition";
                break;
        }
        return transitionDescription;
    }

    /**
     * Gets transition details and returns them as a formatted string.
     *
     * @param geofenceTransition  The ID of the geofence transition.
     * @param triggeringGeofences The geofence(s) triggered.
     * @return The transition details formatted as String.
     */
    private String describeTransitions(int geofenceTransition, List<Geofence> triggeringGeofences) {
        // For example, an exit from two geofences gives "Exit transition: storeA, storeB".
        String geofenceTransitionDetails = describeTransition(geofenceTransition);
        // Get the Ids of each geofence that was triggered.
        ArrayList<String> triggeringRequestIds = new ArrayList<>();
        for (Geofence geofence : triggeringGeofences) {
            triggeringRequestIds.add(geofence.getRequestId());
        }
        geofenceTransitionDetails += ": " + TextUtils.join(", ", triggeringRequestIds);

        return geofenceTransitionDetails;
    }

    /**
     * Maps geofence error codes to their human-readable equivalents.
     *
     * @param context           A context to use.
     * @param errorCode         An error code constant defined in GeofenceStatusCodes
     * @return A String describing the error
     */

    public static String getErrorMessage(Context context, int errorCode) {
        String errorMessage;
        // Any code not listed maps to the generic unknown message.
        switch (errorCode) {
            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                errorMessage = "Geofences: Geofence not availalbe";
                break;
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                errorMessage = "Geofences: You have requested too many geofences";
                break;
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                errorMessage = "Geofences: Too many pending intents";
                break;
            default:
                errorMessage = "Geofences: Unknown error";
                break;
        }
        return errorMessage;
    }

}
