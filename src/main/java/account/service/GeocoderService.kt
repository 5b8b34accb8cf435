/*
 * Finds coordinates for a place name and a postal code for coordinates, asking a US-locale
 * platform geocoder for one address. On API 33 and later each lookup suspends on the listener form
 * through GeocodeListenerAdapter. Older versions run the blocking call on the IO dispatcher. Both
 * paths feed the same private mapper, so results match across versions.
 */
package account.service

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.google.type.LatLng
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class GeocoderService(
    context: Context
) {
    private val geocoder = Geocoder(context, Locale.US)

    suspend fun getCoordinatesForLocationName(
        locationName: CharSequence,
    ): LatLng? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // After 30000 ms, which is 30 seconds, this yields null, the same value as finding no
            // match.
            withTimeoutOrNull(30000L) {
                suspendCancellableCoroutine { continuation ->
                    geocoder.getFromLocationName(
                        locationName.toString(),
                        MAX_RESULTS,
                        GeocodeListenerAdapter(continuation, ::addressesToLatLng),
                    )
                }
            }
        } else {
            // The pre-33 call blocks on network work, so it is moved off the caller's thread.
            withContext(Dispatchers.IO) {
                geocoder
                    .getFromLocationName(locationName.toString(), MAX_RESULTS)
                    .let(::addressesToLatLng)
            }
        }
    }

    suspend fun getPostalCodeFromCoordinates(
        latitude: Double,
        longitude: Double,
    ): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            withTimeoutOrNull(30000L) {
                suspendCancellableCoroutine { continuation ->
                    geocoder.getFromLocation(
                        latitude,
                        longitude,
                        MAX_RESULTS,
                        GeocodeListenerAdapter(continuation, ::addressesToPostalCode),
                    )
                }
            }
        } else {
            withContext(Dispatchers.IO) {
                geocoder
                    .getFromLocation(latitude, longitude, MAX_RESULTS)
                    .let(::addressesToPostalCode)
            }
        }
    }

    private fun addressesToLatLng(addresses: List<Address>?): LatLng? {
        // Skips addresses lacking either coordinate, so a null, empty or coordinate-free list
        // gives null.
        return addresses?.firstOrNull { it.hasLatitude() && it.hasLongitude() }
            ?.let { address ->
                LatLng.newBuilder()
                    .setLatitude(address.latitude)
                    .setLongitude(address.longitude)
                    .build()
            }
    }

    private fun addressesToPostalCode(addresses: List<Address>?): String? {
        // Only the first address is read, so a missing postal code there gives null.
        return addresses
            ?.firstOrNull()
            ?.postalCode
    }

    private companion object {
        /**
         * Caps every lookup at a single address.
         */
        const val MAX_RESULTS = 1
    }
}
