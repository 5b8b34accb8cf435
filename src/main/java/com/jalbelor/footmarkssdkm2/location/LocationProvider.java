/*
 * Keeps one lazily created location tracker that, when built, subscribes to fused location updates
 * through a LocationCallbackHandler given this instance. getLocation serves the cached fix while
 * it is under a minute old and otherwise refreshes it from the passive provider's last known fix.
 * pulseIfSignificantLocationChange measures the distance between two fixes against an
 * account-supplied mileage threshold; when it is met, it requests regions again and sends a
 * location-change pulse whose response goes to the pulse service. Updates can be stopped and
 * restarted, guarded by a listening flag.
 */
package com.jalbelor.footmarkssdkm2.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalbelor.footmarkssdkm2.JalbelorAccount;
import com.jalbelor.footmarkssdkm2.JalbelorBase;
import com.jalbelor.footmarkssdkm2.PulseType;
import com.jalbelor.footmarkssdkm2.server.JalbelorPulseService;
import com.jalbelor.footmarkssdkm2.server.Response;
import com.jalbelor.footmarkssdkm2.server.ServerCommunicator;
import com.jalbelor.footmarkssdkm2.util.ErrorReporter;
import com.jalbelor.footmarkssdkm2.util.Log;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Date;

/**
 * Uses Google Play LocationRequest to locate
 */
@Keep
public class LocationProvider {

    /**
     * Upper bound, in meters, on a fix's accuracy radius for isAccurateForRegions; e.g. 1000
     * passes, 1000.5 fails.
     */
    static private final int LOCATION_ACCURACY_FOR_GETREGIONS = 1000; // meters

    public static final String LOG_TAG = "locationService";
    /**
     * Converts Location.distanceTo meters to miles; e.g. 1609 m times this is about 1.0 mi.
     */
    public static final double MILES_IN_METER = 0.000621371;
    /**
     * Stays null if construction failed, so getInstance can return null and a later call retries
     * creation.
     */
    private static LocationProvider mInstance = null;

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    /**
     * Prevents registering the callback twice and removing it when it is not registered.
     */
    private boolean mIsListening = false;
    /**
     * Package-private cache read by getLocation and isAccurateForRegions; starts null.
     */
    Location mLastLocation;

    private LocationProvider() throws Exception {
        mLocationCallback = new LocationCallbackHandler(this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(JalbelorBase.getApplicationContext());

        // startLocationUpdates fails here only when fine location permission is missing, so no
        // instance exists until permission is granted and init runs again.
        if (!startLocationUpdates()) {
            throw new Exception("Could not create location provider");
        }
    }

    /**
     * Passes null as the second argument to the pulse service, then logs the distance in miles.
     */
    private static void processPulseResponse(final double distanceChange, final Response response) {
        JalbelorPulseService.processPulseResults(response, null, PulseType.locChange);

        Log.v(LOG_TAG, "Done pulsing significant location change of distance %1$f with response %2$s", distanceChange, response);
    }

    /**
     * Get the global instance of LocationProvider
     *
     * @return the LocationProvider
     */
    @Nullable
    public static LocationProvider getInstance() {
        // init runs first so the first caller creates the instance; the result is still null if
        // creation threw.
        init();
        return mInstance;
    }

    /**
     * Initialize the LocationProvider if it has not been created yet.
     */
    public synchronized static void init() {
        // Synchronized on the class so concurrent first calls create at most one instance.
        if (mInstance == null) {
            try {
                mInstance = new LocationProvider();
            } catch (Exception ignored) {
                // Any failure, including missing permission, is swallowed and only logged.
                Log.w(LOG_TAG, "Location was not initialized");
            }
        }
    }

    /**
     * Request if location is enabled
     *
     * @return true if any location provider is enabled
     */
    public static boolean isLocationServiceEnabled() {
        LocationManager locationManager;
        try {
            // A throwing lookup or a null LocationManager both yield false.
            locationManager = (LocationManager) JalbelorBase.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

            if (locationManager == null)
                return false;
        } catch (Exception ex) {
            return false;
        }

        boolean gps_enabled = false;
        boolean network_enabled = false;

        // Each provider is checked on its own, so an exception from one leaves only that flag
        // false.
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }

        return gps_enabled || network_enabled;
    }

    private static boolean isLocationStale(@Nullable Location location) {
        if (location == null)
            return true;

        // Age in milliseconds; e.g. a fix 59,999 ms old is fresh, while 60,000 ms or more is
        // stale.
        long last_location_age = new Date().getTime() - location.getTime();
        boolean is_location_old = last_location_age >= 60000L;

        return is_location_old;
    }

    final boolean isSignificantLocationChange(double distanceChangeInMi) {
        double locationChangeDistance = JalbelorAccount.getInstance().locationChangeDistance();

        // The threshold is inclusive: with a configured 0.5, a move of exactly 0.5 mi counts.
        return distanceChangeInMi >= locationChangeDistance;
    }

    final void pulseIfSignificantLocationChange(@Nullable Location oldLocation, @NonNull Location newLocation) {
        try {
            // This is checked first, so server-disabled reporting skips even the distance
            // computation.
            if (!JalbelorAccount.getInstance().isLocationChangeActive()) {
                Log.v(LOG_TAG, "Significant location change reporting disabled by the server");

                return;
            }

            // With no earlier fix there is no baseline, so a first location never pulses.
            if (oldLocation == null) {
                return;
            }

            double distanceChangeMeters = oldLocation.distanceTo(newLocation);
            // E.g. 2000 m becomes about 1.24 mi.
            double distanceChangeMi = distanceChangeMeters * MILES_IN_METER;

            if (isSignificantLocationChange(distanceChangeMi)) {
                Log.i(LOG_TAG, "Significant location change, request regions again as geofence data may be different");
                ServerCommunicator.getRegions();

                // The lambda captures the effectively final distanceChangeMi so
                // processPulseResponse can log it.
                ServerCommunicator.pulseSignificantLocationChange(distanceChangeMi, newLocation, response -> processPulseResponse(distanceChangeMi, response));
            }
        } catch (Exception ex) {
            // Failures from the account or server calls are reported and not rethrown.
            ErrorReporter.getInstance().logException(ex);
        }
    }

    /**
     * Get the best location
     *
     * @return the location
     */
    @Nullable
    @SuppressLint("MissingPermission")
    public Location getLocation() {

        try {
            // Only refresh when the cached location is stale
            if (isLocationStale(mLastLocation)) {
                Context activity = JalbelorBase.getApplicationContext();
                // Without fine location permission this returns null even if a cached fix exists.
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
                    return null;

                LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

                if (lm == null) {
                    Log.w(LOG_TAG, "Location manager not available in addLocationProperties");

                    return null;
                }

                // Overwrites the cache even with null or an older fix; the passive provider only
                // reports fixes other requesters obtained and does not start a new one.
                mLastLocation = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

                if (isLocationStale(mLastLocation)) {
                    Log.d(LOG_TAG, "Last location is stale");
                    // Returns null instead of the stale fix, but the stale value stays cached.
                    return null;
                } else {
                    Log.d("location", "got location from the old API");
                }
            }
        } catch (Exception ex) {
            // After an exception, control falls through and returns whatever is cached, possibly
            // stale.
            Log.w(LOG_TAG, "Exception trying to get the location", ex);
        }

        return mLastLocation;
    }

    /**
     * Is the position accurate enough for regions to work
     *
     * @return the boolean
     */
    public boolean isAccurateForRegions() {
        // Uses the cached fix without checking its age; a null cache gives false.
        return mLastLocation != null && mLastLocation.getAccuracy() <= LOCATION_ACCURACY_FOR_GETREGIONS;
    }

    /**
     * Use FusedLocation to start location updates to improve the stale position.
     *
     * @return true if we could start listening
     */
    @SuppressLint("MissingPermission")
    public boolean startLocationUpdates() {
        Log.i(LOG_TAG, "StartLocationUpdates");
        if (ContextCompat.checkSelfPermission(JalbelorBase.getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
            return false;

        // Already registered, so this reports success without a second registration.
        if (mIsListening) {
            return true;
        }

        final int LOCATION_UPDATE_TIME_MS = 50 * 1000; // 50 seconds
        final int LOCATION_FASTEST_UPDATE_TIME_MS = 5 * 1000; // 5 seconds
        // Asks for updates about every 50 s, accepts them as often as every 5 s, and uses balanced
        // power accuracy.
        LocationRequest request = new LocationRequest();
        request.setInterval(LOCATION_UPDATE_TIME_MS);
        request.setFastestInterval(LOCATION_FASTEST_UPDATE_TIME_MS); // Same or faster frequency from other apps
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // With a null Looper, callbacks use the calling thread's Looper; if that throws during
        // construction, init catches it.
        mFusedLocationClient.requestLocationUpdates(request, mLocationCallback, null);
        mIsListening = true;
        return true;
    }

    /**
     * Stop listening to updated positions to save battery
     */
    public void stopLocationUpdates() {
        Log.i(LOG_TAG, "StopLocationUpdates");

        if (!mIsListening) {
            return;
        }
        // The flag is cleared before removal so a later start registers again.
        mIsListening = false;
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }
}
