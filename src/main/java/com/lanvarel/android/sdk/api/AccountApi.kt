package com.lanvarel.android.sdk.api

import redbox.extensions.configureRetrofit
import com.lanvarel.android.sdk.networking.model.RetrieveProductContext
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountApi {

    @POST("Subscriber/RetrieveProductContext")
    fun retrieveProductContext(@Body request: RetrieveProductContext.Request): Call<RetrieveProductContext.Response>

    /**
     * Builds a new Retrofit instance on every call; unlike ProductMetadataApi it passes true to
     * configureRetrofit.
     */
    companion object {
        /**
         * @param baseUrl - base url to the implemented service
         */
        fun createService(baseUrl: String): AccountApi =
            Retrofit.Builder()
                .apply { configureRetrofit(baseUrl, true) }
                .build().create(AccountApi::class.java)
    }
}
