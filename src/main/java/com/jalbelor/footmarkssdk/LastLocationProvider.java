/*
 * Wraps a Google Play services client to give the last fused location, provided fine or coarse
 * location permission is granted. init builds the client and must run before start or stop, which
 * connect and disconnect it. isLocationAvailable works only while the client is connected. It
 * reuses the cached location until that location is more than an hour old. Only a newer fix
 * replaces the cache.
 */
package com.jalbelor.footmarkssdk;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

/**
 * Get a fused location provider for the last know location
 */
public class LastLocationProvider extends FMProvider implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Provides the entry point to Google Play services.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Represents a geographical location.
     */
    private Location mLastLocation;

    @Override
    public void init() {
        Log.i("locationService", "initializing");
        buildGoogleApiClient();
    }

    /**
     * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the LocationServices API.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(JalbelorBase.getApplicationContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    public Location getLocation() {
        return mLastLocation;
    }

    /**
     * Leaves mLastLocation unchanged when there is no application context or neither location
     * permission is granted.
     */
    private void getLastLocation() {
        if (     null != JalbelorBase.getApplicationContext()) {
            if ((ActivityCompat.checkSelfPermission(JalbelorBase.getApplicationContext(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
                    ||
                    (ActivityCompat.checkSelfPermission(JalbelorBase.getApplicationContext(),
                            android.Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED)) {
                //Gets the last known location
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            }
        }
    }

    /**
     * Called only from the stale branch of isLocationAvailable, where mLastLocation is already
     * non-null.
     */
    private boolean getNewLocation() {
        boolean newDataAvailable = false;
        if (  null != JalbelorBase.getApplicationContext())  {

                if ((ActivityCompat.checkSelfPermission(JalbelorBase.getApplicationContext(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)
                        ||
                        (ActivityCompat.checkSelfPermission(JalbelorBase.getApplicationContext(),
                                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED)) {
                    //Gets the last known location
                    Location tempNewLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    // A fix replaces the cache only if its elapsed realtime is later than the
                    // cached one, so an old fix returned again does not count as new data.
                    if (tempNewLocation != null && tempNewLocation.getElapsedRealtimeNanos() > mLastLocation.getElapsedRealtimeNanos()) { // by elapsed time
                        mLastLocation = tempNewLocation;
                        newDataAvailable = true;
                    }
            }
        }
        return newDataAvailable;
    }

    private boolean isLocationStale() {
        // 1000L³ ns is one second; × 3600 gives 3.6e12 ns, one hour. The long literals keep the
        // product from overflowing int.
        return mLastLocation.getElapsedRealtimeNanos() < SystemClock.elapsedRealtimeNanos() - 1000L * 1000L * 1000L * 60L * 60L; // Set to one hour
    }

    public boolean isLocationAvailable() {
        return isLocationAvailable(5);
    }

    // returns true when a geo is available
    public boolean isLocationAvailable(int tryTimes) {
        boolean result = false;
        if (tryTimes >= 1 && isRunning()) {
            if (mLastLocation != null) {
                if (isLocationStale()) {
                    if (getNewLocation()) {
                        result = isLocationAvailable(tryTimes -1);
                    } else {
                        result = false;
                    }
                } else {
                    result = true;
                }
            } else {
                getLastLocation();
                result = isLocationAvailable(tryTimes -1);
            }
        }
        return result;
    }
    /**
     * Runs when a GoogleApiClient object fails to connect.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Log.e("locationService", String.format("Connection error code = %s", result.getErrorCode()));

    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.i("locationService", "Is connected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.e("locationService", String.format("disconnected = %s", cause));
    }

    @Override
    public boolean isRunning() {
        // Connection state is the sole test, so a client that was built but never connected counts
        // as not running.
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    @Override
    public void start() {
        mGoogleApiClient.connect();

    }

    @Override
    public void stop() {
        // Disconnect is called only while connected.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

}
