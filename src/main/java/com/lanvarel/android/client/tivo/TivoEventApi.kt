/*
 * Retrofit endpoint that posts a TivoEvent as the request body, reading no response body.
 */
package com.lanvarel.android.client.tivo

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TivoEventApi {
    @POST(".")
    fun sendTivoEvent(@Body event: TivoEvent): Call<Void>
}
