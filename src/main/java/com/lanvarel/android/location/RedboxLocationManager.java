package com.lanvarel.android.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanvarel.android.activity.MainActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.util.AppLogger;
import com.lanvarel.android.util.DialogHelper;
import app.ui.alert.ConfirmationDialog;

import analytics.LocalyticsAnalytics;
import app.callback.CellularDataCallback;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

/**
 * Redbox Location Manager is a wrapper around the Android location services, that manages the various requirements of
 * both location services and providers.
 *
 * It contains code that will try the older location service for a location first, then fall back to the fused
 * provider if that yields no location.
 */
public final class RedboxLocationManager {
    /**
     * Fixes from startLocationUpdates are always reported; fixes from the provider callbacks are
     * reported only after a move of at least one mile.
     */
    public interface LocationUpdateListener {
        void onLocationUpdated(LatLng location);
        void onLocationUnavailable();
    }

    public interface CompletionCallback {
        void complete();
    }

    /**
     * NotSet until onPermissionResult runs; updates and location getters work only in Granted.
     */
    private enum PermissionState {
        NotSet,
        Granted,
        DeniedTemporarily,
        DeniedPermanently
    }

    /**
     * From API 29, background location is requested together with fine location.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static final String[] locationPermissionsQ = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
    };
    private static final String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private final MainActivity activity;
    private final List<LocationUpdateListener> listeners = new ArrayList<>();
    /**
     * Keyed by request code; an entry runs once and is removed when the activity reports that
     * code.
     */
    private final SparseArray<PendingLocationCallback> pendingCallbacks = new SparseArray<>();
    private Lazy<LocalyticsAnalytics> analytics = KoinJavaComponent.inject(LocalyticsAnalytics.class);

    private LatLng previousLocation = null;
    private LatLng currentLocation = null;

    private PermissionState permissionState = PermissionState.NotSet;
    /**
     * Static, so it is shared by every instance for the life of the process. Once set,
     * ensureLocationServicesOn completes at once and the settings resolution prompt is skipped.
     */
    private static volatile boolean promptShown = false; // Set this volatile so it can be modified more safely between our threads.
    /**
     * Static, so only the first instance created in the process checks location settings.
     */
    private static volatile boolean settingsChecked = false;

    private LocationManager locationManager = null;
    /**
     * Shared by the network and GPS providers, so fixes from either overwrite the same
     * previous/current pair.
     */
    private final LocationListener legacyListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                previousLocation = currentLocation;
                currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

                Float distance = distanceInMiles(previousLocation, currentLocation);
                // A null distance means there was no earlier fix, so the first fix always
                // notifies. The test is against the last fix, not the last reported one: two moves
                // of 0.4 mi each never notify.
                if (distance == null || distance >= 1f) { // 1 mile
                    notifyLocationChanged(currentLocation);
                }
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            // Not required, this old method is deprecated!
        }

        // Clearing both fixes makes the next fix notify. startLocationUpdates returns early while
        // locationManager is set, so it only restarts after stopLocationUpdates.
        @Override
        public void onProviderEnabled(String s) {
            // We have a new provider now available, make sure we are allowed to refresh our listeners!
            currentLocation = null;
            previousLocation = null;
            startLocationUpdates();
        }

        // Notifies only once neither GPS nor network is still enabled.
        @Override
        public void onProviderDisabled(String s) {
            // Ensure that all providers have actually been disabled.
            if (!isProviderEnabled())
                notifyLocationUnavailable();
        }
    };

    private FusedLocationProviderClient fusedClient = null;
    /**
     * Same one-mile rule as legacyListener; also receives the result of the one-shot fallback
     * request.
     */
    private final com.google.android.gms.location.LocationCallback fusedCallback = new com.google.android.gms.location.LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location location = locationResult.getLastLocation();
            if (location != null) {
                previousLocation = currentLocation;
                currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

                Float distance = distanceInMiles(previousLocation, currentLocation);
                if (distance == null || distance >= 1f) { // 1 mile
                    notifyLocationChanged(currentLocation);
                }
            }
        }
    };

    private final Task<LocationSettingsResponse> settingsTask;
    /**
     * getResult throws ApiException when the settings can't serve the request; success needs no
     * action. The resolution prompt is started with request code 4096 and only while promptShown
     * is false.
     */
    private final OnCompleteListener<LocationSettingsResponse> settingsCompleteListener = new OnCompleteListener<LocationSettingsResponse>() {
        @Override
        public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
            try {
                task.getResult(ApiException.class);
            } catch (ApiException exception) {
                switch (exception.getStatusCode()) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        if (!promptShown) {
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                resolvable.startResolutionForResult(activity, 4096);
                            } catch (IntentSender.SendIntentException | ClassCastException sendException) {
                                AppLogger.error(this, "Exception turning on location provider!", sendException);
                            }
                        }
                        break;
                    default:
                        break; // Can't do anything about issues turning on location providers, so we won't.
                }
            }
        }
    };


    /**
     * This method is to be used to calculate the distance between two points, though the code found the distance as
     * meters and converts this into miles.
     *
     * @param location1 the first point to calculate the distance between
     * @param location2 the second point to calculate the distance between
     *
     * @return the distance between {@code location1} and {@code location2}, in miles. If either of those locations are
     * {@code null} then this method will return {@code null}.
     */
    public static Float distanceInMiles(LatLng location1, LatLng location2) {
        // distanceBetween gives the same distance in either argument order. Its third slot also
        // takes bearings, unused here. Example: 1609.34 m * 0.000621371 ≈ 1.0 mile.
        if (location1 != null && location2 != null) {
            float[] results = new float[3];
            Location.distanceBetween(location2.latitude, location2.longitude,
                    location1.latitude, location1.longitude,
                    results);

            // results[0] is the distance (meters) between location1 and location2
            // the result is converted from meters to miles
            float dist = results[0] * 0.000621371f;
            return dist;
        }

        return null;
    }


    public RedboxLocationManager(MainActivity activity) {
        this.activity = activity;

        // Handles the results of permission and settings requests forwarded by the activity.
        this.activity.setResultCallback((requestCode, isSuccess) -> {
            // Request code 1100 is only logged as Yes or No and never looked up in
            // pendingCallbacks.
            if (requestCode == 1100) {
                if (isSuccess) {
                    analytics.getValue().setCustomDimension(2, "Yes");
                } else {
                    analytics.getValue().setCustomDimension(2, "No");
                }

                return; // Don't process the rest, as we only want to log to analytics and bail out!
            }

            // onGranted runs only on success and onComplete always; then the entry is removed so
            // it can't fire twice.
            PendingLocationCallback callback = pendingCallbacks.get(requestCode);
            if (callback != null) {
                if (isSuccess)
                    callback.onGranted();

                callback.onComplete();
                pendingCallbacks.remove(requestCode);
            }
        });

        // This request is used only for the settings check; the update calls build their own
        // requests.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setInterval(60000).setFastestInterval(60000); // every 60seconds we poll for a location update.
        // settingsTask is final, so both branches assign it; later instances get null and never
        // attach settingsCompleteListener.
        if (!settingsChecked) {
            settingsChecked = true; // Only check the location settings once per app launch.
            settingsTask = LocationServices
                    .getSettingsClient(this.activity)
                    .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build());
        } else {
            settingsTask = null;
        }
    }

    private void notifyLocationUnavailable() {
        for (LocationUpdateListener listener : listeners) {
            listener.onLocationUnavailable();
        }
    }

    private void notifyLocationChanged(LatLng location) {
        for (LocationUpdateListener listener : listeners) {
            listener.onLocationUpdated(location);
        }
    }

    /**
     * One-shot high-accuracy request: the callback removes itself on the first result and, unless
     * stopped meanwhile, hands it to fusedCallback. Does nothing once stopLocationUpdates has cleared fusedClient.
     */
    private void requestFallbackLocationUpdates() {
        if (fusedClient == null)
            return;

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(60000).setFastestInterval(60000);
        // Looper.myLooper() is the looper of the thread running the getLastLocation success
        // listener.
        final FusedLocationProviderClient client = fusedClient;
        client.requestLocationUpdates(locationRequest, new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                client.removeLocationUpdates(this);
                if (fusedClient != client)
                    return;

                fusedCallback.onLocationResult(locationResult);
            }
        }, Looper.myLooper());
    }

    /**
     * Gets the required permissions for the app to work with location services. If the SDK level is 29 (ANDROID Q) and
     * above, then both the fine and background location permissions are requested in one request.
     *
     * @return one or two permissions
     */
    public static String[] getRequiredPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? locationPermissionsQ : locationPermissions;
    }

    /**
     * Checks the system grant directly, not permissionState; a null context gives false.
     */
    public static boolean hasFinePermission(Context context) {
        return context != null &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Granted must be set before startLocationUpdates, which returns early otherwise. After a
     * denial, a false rationale check is treated as a permanent denial.
     */
    public void onPermissionResult(boolean isGranted) {
        if (isGranted) {
            permissionState = PermissionState.Granted;
            startLocationUpdates();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionState = PermissionState.DeniedTemporarily;
            stopLocationUpdates();
        } else {
            permissionState = PermissionState.DeniedPermanently;
            stopLocationUpdates();
        }
    }

    /**
     * Static flag, so it also suppresses the settings resolution prompt and makes
     * ensureLocationServicesOn complete immediately for every instance.
     */
    public void markPromptShown() {
        promptShown = true;
    }

    /**
     * Order of attempts: last known network fix, then last known GPS fix, then the fused last
     * location, then a one-shot fused request.
     */
    public synchronized void startLocationUpdates() {
        if (permissionState != PermissionState.Granted)
            return;

        // locationManager doubles as the started flag; stopLocationUpdates clears it.
        if (locationManager != null)
            return;

        // First we attempt to start the LocationManager (which is the old location service), if we can get the last
        // known location we do that, if not we try and start the new location providers (i.e. Fused and Google Play).
        // If these don't find a location we just wait for the OS to call back to us.
        locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
        // If getSystemService returns null, locationManager stays null, so a later call tries
        // again; the settings listener is still attached below.
        if (locationManager != null) {
            Location first = null;

            try {
                List<String> providers = locationManager.getAllProviders();
                if (providers.contains(LocationManager.NETWORK_PROVIDER))
                    first = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                // A last known fix is reported at once, without the one-mile check.
                if (first != null) {
                    previousLocation = currentLocation;
                    currentLocation = new LatLng(first.getLatitude(), first.getLongitude());
                    notifyLocationChanged(currentLocation);

                    // Live updates are registered only when a last known fix was found: every 60 s
                    // and at least 1609.34 m (one mile) apart.
                    if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 1609.34f, legacyListener);
                    }

                    if (providers.contains(LocationManager.GPS_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 1609.34f, legacyListener);
                    }
                } else {
                    // Try to fallback to the GPS provider, if no network was found!
                    if (providers.contains(LocationManager.GPS_PROVIDER))
                        first = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                    if (first != null) {
                        previousLocation = currentLocation;
                        currentLocation = new LatLng(first.getLatitude(), first.getLongitude());
                        notifyLocationChanged(currentLocation);

                        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 1609.34f, legacyListener);
                        }

                        if (providers.contains(LocationManager.GPS_PROVIDER)) {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 1609.34f, legacyListener);
                        }
                    } else {
                        // Fallback to fused client, as we have no location to work with and can't get one from the old locationManager.
                        fusedClient = LocationServices.getFusedLocationProviderClient(activity);
                        // fusedClient may be cleared by stopLocationUpdates before this listener
                        // runs, hence the null checks inside.
                        fusedClient.getLastLocation().addOnSuccessListener(location -> {
                            if (location == null) {
                                requestFallbackLocationUpdates();
                                return;
                            }

                            previousLocation = currentLocation;
                            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                            notifyLocationChanged(currentLocation);

                            LocationRequest locationRequest = new LocationRequest();
                            locationRequest.setInterval(60000).setFastestInterval(60000);
                            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                            if (fusedClient != null) {
                                fusedClient.requestLocationUpdates(locationRequest, fusedCallback, null);
                            }
                        });
                    }
                }
            } catch (SecurityException | NullPointerException securityException) {
                // Thrown if the permissions are missing or the location service fails; log the error.
                AppLogger.error(this, "Exception during location request directly on the location service!", securityException);
            }
        }

        // This will try to enable any location providers if the settingsTask wasn't null.
        if (settingsTask != null)
            settingsTask.addOnCompleteListener(settingsCompleteListener);
    }

    /**
     * Duplicates are kept: a listener added twice is notified twice, and removeListener drops one
     * copy.
     */
    public void addListener(LocationUpdateListener listener) {
        listeners.add(listener);
    }

    /**
     * Shows the dialog at most once per process. Without permission the flag is still set and
     * completionCallback is never called.
     */
    public synchronized void ensureLocationServicesOn(final CompletionCallback completionCallback) {
        if (promptShown) {
            completionCallback.complete();
            return;
        }

        promptShown=true;
        if (permissionState != PermissionState.Granted)
            return;    // No point 'ensuring' you have location services on if you don't have permission to use it!


        // isProviderEnabled is false while locationManager is null, so before startLocationUpdates
        // the dialog shows even if providers are on.
        if (isProviderEnabled()) {
            completionCallback.complete();
        } else {
            // Show the prompt for location services!
            ConfirmationDialog dialog = new ConfirmationDialog(activity,
                    new CellularDataCallback() {
                        @Override
                        public void onCancel() { // Negative, the user doesn't want to enable it
                            analytics.getValue().setCustomDimension(2, "No");
                            completionCallback.complete();
                        }

                        @Override
                        public void onConfirm() { // Positive, go to settings to enable it.
                            Intent locationOptions = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivity(locationOptions);
                            analytics.getValue().setCustomDimension(2, "Yes");
                            // No result comes back from the settings screen, so nothing more is done here.
                        }
                    },
                    R.string.turn_on_location_services_title,
                    0,
                    R.string.turn_on_location_services_settings,
                    R.string.turn_on_location_services_cancel,
                    true);
            dialog.setMessageResId(R.string.turn_on_location_services_message);
            DialogHelper.getInstance().show(dialog);
        }
    }

    public void removeListener(LocationUpdateListener listener) { listeners.remove(listener); }


    /**
     * Clears both clients so the next startLocationUpdates starts over; currentLocation keeps the
     * last fix.
     */
    public synchronized void stopLocationUpdates() {
        // Stop tracking location changes.
        if (locationManager != null) {
            locationManager.removeUpdates(legacyListener);
            locationManager = null;
        }

        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(fusedCallback);
            fusedClient = null;
        }
    }

    /**
     * Unlike getCurrentLocation, this does not require an enabled provider.
     */
    public boolean hasLocation() { return permissionState == PermissionState.Granted && currentLocation != null; }


    /**
     * Provides access to the last known location. Whilst we are listening to all providers to determine if the user has
     * location services on. We will always return the latest location found if any provider exists and has a location.
     *
     * @return Either the current location based on some provider, or null if we don't have one.
     */
    public LatLng getCurrentLocation() {
        // Returns null after stopLocationUpdates even though currentLocation is kept, because
        // isProviderEnabled needs locationManager.
        if (permissionState != PermissionState.Granted)
            return null;

        if (!isProviderEnabled())
            return null;

        return currentLocation;
    }

    /**
     * @return {@code true} if the location permissions are granted, false otherwise.
     */
    public boolean isPermissionGranted() { return permissionState == PermissionState.Granted; }


    /**
     * @return {@code true} if the location permissions are denied permanently, false otherwise.
     */
    public boolean isPermissionDeniedPermanently() { return permissionState == PermissionState.DeniedPermanently; }

    /**
     * @return {@code true} if the location permissions are denied temporarily, false otherwise.
     */
    public boolean isPermissionDeniedTemporarily() { return permissionState == PermissionState.DeniedTemporarily; }

    /**
     * Checks only GPS and network; false before start and after stop.
     */
    public boolean isProviderEnabled() {
        return locationManager != null &&
                (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
