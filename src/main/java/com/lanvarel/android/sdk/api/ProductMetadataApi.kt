/*
 * Declares a Retrofit GET for product metadata that places all five arguments into the URL path.
 * Its companion builds a new Retrofit instance from the given base URL on every createService call
 * and creates the service from it.
 */
package com.lanvarel.android.sdk.api

import redbox.extensions.configureRetrofit
import com.lanvarel.android.sdk.networking.model.RetrieveProductMetadata
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

interface ProductMetadataApi {

    @GET("Product/SystemId/{systemId}/Language/{language}" +
            "/DeviceType/{deviceType}/DistributionChannel/{distributionChannel}/Id/{mediaId}")
    fun getProductMetadata(@Path("systemId") systemId: String,
                           @Path("language") language: String,
                           @Path("deviceType") deviceType: String,
                           @Path("distributionChannel") distributionChannel: String,
                           @Path("mediaId") mediaId: String
                           ): Call<RetrieveProductMetadata.Response>

    companion object {
        /**
         * @param baseUrl - base url to the implemented service
         */
        fun createService(baseUrl: String): ProductMetadataApi =
            Retrofit.Builder()
                .apply { configureRetrofit(baseUrl) }
                .build().create(ProductMetadataApi::class.java)
    }
}
