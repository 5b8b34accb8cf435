/*
 * Wraps the fused location provider for one fragment: it tracks location permission, asks the
 * system to turn on location settings, and streams location fixes to a LiveData and to listener
 * lambdas. A permission result flows from permissionLauncher into updatePermissionState, which
 * fetches a one-off location and, if listeners are waiting, calls checkLocationSettings. On
 * settings success, fused updates start and locationCallback feeds each accepted fix into the
 * shared lastKnownLatLng, the LiveData and the listeners. The instance must be built while the
 * fragment is attached and can still register activity-result launchers. The companion's
 * settingsResolved and lastKnownLatLng are shared by every instance.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.LatLng
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.util.AppLogger
import analytics.LocalyticsAnalytics
import app.storemap.isWithinDistance
import app.storemap.storeLatLng
import app.ui.alert.ConfirmationDialog
import app.callback.CellularDataCallback
import kotlinx.coroutines.awaitCancellation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.extensions.showIfResumed

/**
 * Class for location services
 */
class LocationManager2(private val fragment: Fragment) : KoinComponent {
    /**
     * Status codes for permissions on location
     */
    private enum class PermissionState {
        /**
         * NotSet stays until a permission result arrives, or until init finds the permission
         * already held; a denial found at construction is not recorded.
         */
        NotSet,
        Granted,
        DeniedTemporarily,
        DeniedPermanently,
    }

    /**
     * Callback for location flow
     */
    interface LocationFlowCallback {
        /**
         * ensureLocationEnabled calls this when its flow ends without opening the system settings
         * screen; it is not called when the user confirms the dialog.
         */
        fun complete()
    }

    // LiveData to expose location
    private val locationLiveData = lastKnownLatLng?.let { MutableLiveData(it) } ?: MutableLiveData()

    /**
     * A non-empty list is what keeps fused updates running; checkLocationSettings and
     * updatePermissionState both test it before starting updates.
     */
    private val locationListeners = mutableListOf<(LatLng) -> Unit>()

    /**
     * Both clients are assigned in init; hasLocationClient reports on this one.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var settingsClient: SettingsClient? = null

    private var permissionState = PermissionState.NotSet
    /**
     * Holds callbacks until the next permission result; the launcher's result handler clears the
     * list, so each callback fires at most once.
     */
    private val permissionCallbacks = mutableListOf<((Boolean) -> Unit)>()
    /**
     * Injected lazily through Koin, but read during construction, because storeLocation is
     * computed from it.
     */
    private val storeRepository: StoreRepository by inject()

    private val localyticsTracker: LocalyticsAnalytics by inject()

    // Location of the selected store
    private val storeLocation = storeRepository.getSelectedStore()?.storeLatLng()

    // Location permissions
    private val permissionLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            val coarseLocationGranted = map[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
            // The state is updated before the callbacks run, so isPermissionGranted gives the new
            // answer inside them; a missing coarse entry counts as denied.
            updatePermissionState(coarseLocationGranted)

            permissionCallbacks.forEach { it(coarseLocationGranted) }
            permissionCallbacks.clear()

            if (coarseLocationGranted) {
                // Custom dimension 2 records whether location was granted; ensureLocationEnabled
                // writes the same dimension.
                localyticsTracker.setCustomDimension(2, "Yes")
            } else {
                localyticsTracker.setCustomDimension(2, "No")
            }
        }

    // Location Settings
    private val settingsLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK counts; on cancel settingsResolved stays false, so a later
                // settings failure can show the resolution dialog again.
                onSettingsGranted()
            }
        }

    /**
     * 804.672 m is 0.5 × 1609.344 m. settingsRequest and requestLocationUpdates both use this
     * request, so the settings check matches the updates that are asked for.
     */
    private val locationRequest: LocationRequest = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 10_000L)  // 10s interval
        .setMinUpdateIntervalMillis(10_000L)  // Minimum interval of 10 seconds
        .setMinUpdateDistanceMeters(804.672f)  // Minimum distance of half a mile, in meters
        .build()

    private val settingsRequest =
        LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest).build()

    /**
     * Main-thread handler for the delayed settings recheck; stopLocationUpdates clears all of its
     * pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set only after a settings check succeeds with listeners present; it stops
     * addLocationListener and updatePermissionState from starting a second set of updates.
     */
    private var requestingUpdates = false

    init {
        // requireContext throws if the fragment is not attached.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(fragment.requireContext())
        // Init permission
        if (hasCoarsePermission(fragment.context)) {
            // Runs before settingsClient is assigned; this is harmless because the listener list
            // is still empty, so updatePermissionState does not reach checkLocationSettings.
            updatePermissionState(true)
        }
        settingsClient = LocationServices.getSettingsClient(fragment.requireContext())
    }

    /**
     * Get location data
     */
    fun getLocationData(): LiveData<LatLng> {
        return locationLiveData
    }

    /**
     * Is denied temporarily
     */
    fun isDeniedTemporarily(): Boolean {
        return permissionState == PermissionState.DeniedTemporarily
    }

    private fun onSettingsGranted() {
        // Shared through the companion, so neither this manager nor ensureLocationEnabled prompts
        // for settings again in the process.
        settingsResolved = true

        // The recheck waits 500 ms; because it goes through the handler, stopLocationUpdates
        // cancels it if listeners leave first.
        handler.postDelayed({
            checkLocationSettings()
        }, 500L)
    }

    private fun updatePermissionState(granted: Boolean) {
        permissionState =
            if (granted) {
                // Runs before permissionState becomes Granted; requestLastLocation does not check
                // the state, so the order is harmless.
                requestLastLocation()
                PermissionState.Granted
            } else {
                // The rationale is checked for fine location, while the grant is judged on coarse
                // location; true means the user can be asked again.
                if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionState.DeniedTemporarily
                } else {
                    PermissionState.DeniedPermanently
                }
            }

        // Restarts updates for listeners that subscribed before permission was granted.
        if (granted && !requestingUpdates && locationListeners.isNotEmpty()) {
            checkLocationSettings()
        }
    }

    private fun requestPermissions(onPermissionsResult: ((Boolean) -> Unit)?) {
        // Requests both fine and coarse permission; the callback is queued first so that the
        // result handler finds it.
        addPermissionCallback(onPermissionsResult).launch(LOCATION_PERMISSIONS)
    }

    /**
     * Request location
     *
     * @param onPermissionsResult callback result when the user grants/denies the permission
     */
    fun requestLocation(onPermissionsResult: ((Boolean) -> Unit)?) {
        // If permission is already granted, the callback runs at once with true and no dialog is
        // shown.
        if (this.isPermissionGranted()) {
            onPermissionsResult?.invoke(true)
        } else {
            requestPermissions(onPermissionsResult)
        }
    }

    /**
     * Location request content
     */
    private val locationCallback =
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A result with no lastLocation is ignored.
                locationResult.lastLocation?.let { location ->
                    val newLocation = LatLng(location.latitude, location.longitude)

                    // 402.336 meters is a quarter mile
                    if (!lastKnownLatLng.isWithinDistance(newLocation, 402.336f)) {
                        lastKnownLatLng = newLocation
                        // postValue delivers to observers later, while notifyListeners below runs
                        // synchronously, so listeners can see the fix before LiveData observers
                        // do.
                        locationLiveData.postValue(newLocation)
                        notifyListeners(newLocation)
                    }
                }
            }
        }

    /**
     * Lint is suppressed because permissionState is checked at the top instead; Synchronized
     * guards against concurrent listener changes.
     */
    @SuppressLint("MissingPermission")
    @Synchronized
    private fun checkLocationSettings() {
        // Check if location permission is granted before attempting to request location updates
        if (permissionState != PermissionState.Granted) {
            return
        }

        try {
            settingsClient?.checkLocationSettings(settingsRequest)?.addOnSuccessListener {
                // Listeners may all have been removed while the async check was pending, so the
                // list is checked again before updates start.
                if (locationListeners.isEmpty()) return@addOnSuccessListener
                requestingUpdates = true
                fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            }?.addOnFailureListener { exception ->
                val apiException = exception as? ApiException
                // Only a resolvable failure is acted on, and only while settingsResolved is false;
                // other failures leave updates off.
                if (apiException?.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED && !settingsResolved) {
                    try {
                        (exception as? ResolvableApiException)?.let {
                            // Shows the system dialog for turning on location; settingsLauncher
                            // handles its result.
                            settingsLauncher.launch(IntentSenderRequest.Builder(it.resolution).build())
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        AppLogger.error(this, "Exception turning on location provider!", e)
                    }
                }
            }
        } catch (e: SecurityException) {
            AppLogger.error(this, "Exception during location request directly on the location service!", e)
        }
    }

    @Synchronized
    private fun stopLocationUpdates() {
        // Clearing the flag lets the next addLocationListener start updates again; removing the
        // handler messages drops any pending recheck.
        requestingUpdates = false
        handler.removeCallbacksAndMessages(null)

        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }

    // Add a location listener
    @Synchronized
    private fun addLocationListener(listener: (LatLng) -> Unit) {
        locationListeners.add(listener)
        if (!requestingUpdates) {
            // Only the first listener starts updates; later ones share the running stream.
            checkLocationSettings()
        }
    }

    // Remove a location listener
    @Synchronized
    private fun removeLocationListener(listener: (LatLng) -> Unit) {
        locationListeners.remove(listener)
        // Stop updates if there are no more listeners
        if (locationListeners.isEmpty()) {
            // Updates stop as soon as the last listener leaves, so an idle manager does not keep
            // using the fused provider.
            stopLocationUpdates()
        }
    }

    /**
     * Both the cached last location and a fresh current location go through the same distance
     * filter, so whichever arrives second is dropped if it lies within a quarter mile of the
     * first.
     */
    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        try {
            // Handle the last known location first
            val handleLocation: (Location?) -> Unit = { location ->
                location?.let {
                    val newLocation = LatLng(it.latitude, it.longitude)

                    // Only update if the new location is more than a quarter mile from the cached one
                    if (!lastKnownLatLng.isWithinDistance(newLocation, 402.336f)) {
                        lastKnownLatLng = newLocation
                        locationLiveData.postValue(newLocation)
                        notifyListeners(newLocation)
                    }
                }
            }

            // Request last known location
            fusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
                handleLocation(location)
            }

            // Request current location
            fusedLocationClient?.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
                ?.addOnSuccessListener { location ->
                    handleLocation(location)
                }
        } catch (e: SecurityException) {
            AppLogger.error(this, "Exception during location request directly on the location service!", e)
        }
    }

    // Notify all location listeners
    private fun notifyListeners(location: LatLng) {
        // Runs outside the Synchronized methods and iterates the live list.
        locationListeners.forEach { it(location) }
    }

    // Keeps the callback until the permission result arrives
    private fun addPermissionCallback(onPermissionsResult: ((Boolean) -> Unit)?): ActivityResultLauncher<Array<String>> {
        // A null callback is simply not queued; the launcher is still returned, so the permission
        // dialog still appears.
        if (onPermissionsResult != null) {
            permissionCallbacks.add(onPermissionsResult)
        }
        return permissionLauncher
    }

    fun hasLocationClient(): Boolean {
        return fusedLocationClient != null
    }

    /**
     * Observe location until the calling coroutine is cancelled
     */
    suspend fun observeLocation(callback: (LatLng) -> Unit) {
        // The listener stays registered until the calling coroutine is cancelled; the finally
        // block then removes it, and removing the last listener stops updates.
        addLocationListener(callback)
        try {
            awaitCancellation()
        } finally {
            removeLocationListener(callback)
        }
    }

    fun getCurrentLatLng(): LatLng? {
        // With permission and a client, this returns the shared cached fix, which is null until a
        // first fix is accepted; otherwise it returns the selected store's location, captured at
        // construction.
        return if (permissionState == PermissionState.Granted && hasLocationClient()) {
            return lastKnownLatLng
        } else {
            storeLocation
        }
    }

    fun isPermissionGranted(): Boolean {
        return permissionState == PermissionState.Granted
    }

    fun isDeniedPermanently(): Boolean {
        return permissionState == PermissionState.DeniedPermanently
    }

    companion object {
        /**
         * Volatile because it is read in listeners and in methods that lock on different monitors
         * (instance and companion).
         */
        @Volatile private var settingsResolved = false

        private val LOCATION_PERMISSIONS =
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )

        /**
         * Shared by every instance; a new manager seeds its LiveData from it, so observers get the
         * last fix at once.
         */
        private var lastKnownLatLng: LatLng? = null

        private fun hasCoarsePermission(context: Context?): Boolean {
            // A null context counts as no permission.
            return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Ensure location enabled
         */
        @Synchronized
        fun ensureLocationEnabled(
            fragment: Fragment,
            localyticsTracker: LocalyticsAnalytics,
            callback: LocationFlowCallback?,
        ) {
            if (!settingsResolved) {
                // The flag is set before any check, so the prompt is offered once per process even
                // if the settings call fails.
                settingsResolved = true
                if (hasCoarsePermission(fragment.requireContext())) {
                    val settingsClient = LocationServices.getSettingsClient(fragment.requireContext())
                    val locationRequest =
                        LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 10_000L).build()
                    val locationSettingsRequest =
                        LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest).build()

                    // This is a one-off settings check with its own request; it starts no updates.
                    settingsClient.checkLocationSettings(locationSettingsRequest)
                        .addOnSuccessListener {
                            callback?.complete()
                        }
                        .addOnFailureListener {
                            // If the fragment has been detached, the flow ends without calling
                            // complete.
                            val context = fragment.context ?: return@addOnFailureListener
                            val dialog =
                                ConfirmationDialog(
                                    context,
                                    object : CellularDataCallback {
                                        override fun onCancel() {
                                            localyticsTracker.setCustomDimension(2, "No")
                                            // Cancelling ends the flow and records No for
                                            // dimension 2.
                                            callback?.complete()
                                        }

                                        override fun onConfirm() {
                                            // Confirming opens the system location settings and
                                            // records Yes, but does not call complete; callers get
                                            // no completion on this path.
                                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                            fragment.startActivity(intent)
                                            localyticsTracker.setCustomDimension(2, "Yes")
                                        }
                                    },
                                    R.string.turn_on_location_services_title,
                                    0,
                                    R.string.turn_on_location_services_settings,
                                    R.string.turn_on_location_services_cancel,
                                )
                            dialog.setMessageResId(R.string.turn_on_location_services_message)
                            dialog.showIfResumed()
                        }
                } else {
                    // Without coarse permission there is nothing to check, so the flow completes
                    // at once.
                    callback?.complete()
                }
            } else {
                // Settings were already prompted for, or resolved, in this process, so the flow
                // completes without checking.
                callback?.complete()
            }
        }
    }
}
