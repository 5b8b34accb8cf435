/*
 * Declares a Retrofit service that posts a Google purchase notification to the on-demand
 * transaction endpoint. createService builds the client, and callers invoke notifyPurchase from a
 * coroutine, checking the returned Response for the status.
 */
package com.lanvarel.android.sdk.api

import com.lanvarel.android.sdk.networking.model.GooglePurchaseNotification
import redbox.extensions.configureRetrofit
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

interface GoogleBillingApi {

    @POST("googlepayhttpcallbackondemand/device/submittransaction")
    suspend fun notifyPurchase(
        @Body request: GooglePurchaseNotification
    ): Response<Unit>

    companion object {
        // Builds a new Retrofit instance on each call.
        fun createService(baseUrl: String): GoogleBillingApi {
            // Unlike RedboxApi, this service passes allowInsecure = false to configureRetrofit.
            val retrofit = Retrofit.Builder().configureRetrofit(baseUrl, allowInsecure = false).build()
            return retrofit.create(GoogleBillingApi::class.java)
        }
    }
}
