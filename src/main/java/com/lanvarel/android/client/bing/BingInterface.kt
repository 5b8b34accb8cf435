/*
 * Declares Retrofit calls for forward geocoding by free-text query and reverse lookup by point,
 * both parsed into BingGeocodeResponse.
 */
package com.lanvarel.android.client.bing

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BingInterface {
    @GET("REST/v1/Locations")
    fun geocode(@Query("key") key: String, @Query("q") query: CharSequence): Call<BingGeocodeResponse>

    /**
     * The caller must format the point string, since it is inserted as one path segment.
     */
    @GET("REST/v1/Locations/{longLat}")
    fun findLocationByPoint(@Path("longLat") longLat: CharSequence, @Query("key") key: String) : Call<BingGeocodeResponse>
}
