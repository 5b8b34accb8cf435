/*
 * Turns the callback-based geocoding listener into a coroutine result: addresses are mapped
 * through the block and resumed, while a reported error resumes the continuation with a
 * GeocoderException.
 */
package account.service

import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi
import com.lanvarel.android.service.GeocoderException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * A [Geocoder.GeocodeListener] that resumes [continuation] with the result of [block].
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class GeocodeListenerAdapter<T>(
    private val continuation: Continuation<T>,
    private val block: (addresses: List<Address>?) -> T,
) : Geocoder.GeocodeListener {
    override fun onError(errorMessage: String?) {
        // The error message may be null and is passed on unchanged.
        continuation.resumeWithException(GeocoderException(errorMessage))
    }

    override fun onGeocode(addresses: MutableList<Address>) {
        continuation.resume(block(addresses))
    }
}
