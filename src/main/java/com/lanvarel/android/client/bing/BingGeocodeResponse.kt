/*
 * Pulls the first usable geocoding result out of a nested response. The top level checks only its
 * first resource set, that set checks its first resource, and that resource checks its first
 * geocode point. Both the address and the LatLng are returned only when that point holds exactly
 * two coordinates. In every other case, including null or empty lists, both are null.
 */
package com.lanvarel.android.client.bing

import com.google.android.gms.maps.model.LatLng

class BingGeocodeResponse {
    private var statusCode: Int = 0
    private var resourceSets: List<ResourceSet>? = null

    /**
     * Only status 200 counts as OK, so any other code, including other 2xx codes, returns false.
     */
    fun hasOKResponse() = (statusCode == 200)

    /**
     * A null or empty list gives false; otherwise only the first set decides, and later sets are
     * ignored.
     */
    fun hasResults(): Boolean = resourceSets?.isNotEmpty()?.let { if (it) resourceSets?.get(0)?.hasResults() else false } ?: false

    /**
     * An address is withheld when the first point lacks coordinates, even if the address itself
     * was present.
     */
    fun getBingAddress(): BingAddress? = if (hasResults()) resourceSets?.get(0)?.getBingAddress() else null

    fun getFirstResult(): LatLng? = if (hasResults()) resourceSets?.get(0)?.getFirstResult() else null

    private class ResourceSet {
        private var resources: List<Resource>? = null
        fun hasResults(): Boolean = resources?.isNotEmpty()?.let { if (it) resources?.get(0)?.hasResults() else false } ?: false
        fun getBingAddress(): BingAddress? = if (hasResults()) resources?.get(0)?.getBingAddress() else null
        fun getFirstResult(): LatLng? = if (hasResults()) resources?.get(0)?.getFirstResult() else null

        private class Resource {
            var address: BingAddress? = null
                private set
            var geocodePoints: List<GeocodePoints>? = null
                private set

            fun hasResults(): Boolean = geocodePoints?.isNotEmpty()?.let { if (it) geocodePoints?.get(0)?.hasResults() else false } ?: false
            fun getBingAddress(): BingAddress? = if (hasResults()) address else null
            fun getFirstResult(): LatLng? = if (hasResults()) geocodePoints?.get(0)?.getLatLng() else null

            private class GeocodePoints {
                var coordinates: List<Double>? = null
                    private set

                /**
                 * The list must have exactly two entries, so a three-value list counts as no
                 * result.
                 */
                fun hasResults(): Boolean = coordinates?.size == 2
                fun getLatLng(): LatLng? {
                    return if (hasResults())
                        // The first entry becomes the latitude and the second the longitude, so
                        // [47.6, -122.3] gives LatLng(47.6, -122.3).
                        LatLng(coordinates?.get(0) ?: 0.0, coordinates?.get(1) ?: 0.0)
                    else
                        null
                }
            }
        }
    }

    class BingAddress {
        var adminDistrict: String? = null
        var adminDistrict2: String? = null
        var countryRegion: String? = null
        var addressLine: String? = null
        var locality: String? = null
        var postalCode: String? = null
    }
}
