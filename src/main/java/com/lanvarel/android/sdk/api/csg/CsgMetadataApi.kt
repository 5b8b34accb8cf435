/*
 * Declares Retrofit GET endpoints that fetch media and product metadata, with every lookup key
 * placed in the URL path rather than in a body, and builds a client for them.
 * getMediaMetadataAsync returns a Deferred to await in a coroutine, while getProductMetadata
 * returns a Call. createService assembles OkHttp, Gson and Retrofit the same way as the account
 * client, except that the request interceptor is given false.
 */
package com.lanvarel.android.sdk.api.csg

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.lanvarel.android.sdk.networking.RequestInterceptor
import com.lanvarel.android.sdk.networking.model.RetrieveMediaMetadata
import com.lanvarel.android.sdk.networking.model.RetrieveProductMetadata
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Path
import retrofit2.http.GET

interface CsgMetadataApi {

  /**
   * This template ends in a slash, so a mediaId of 42 requests .../Id/42/, while the product
   * template has none; mediaId is an Int here and a String there.
   */
  @GET("Media/SystemId/{systemId}/Language/{language}/DeviceType/{deviceType}/DistributionChannel/{distributionChannel}/Id/{mediaId}/")
  fun getMediaMetadataAsync(
    @Path("systemId") systemId: String,
    @Path("language") language: String,
    @Path("deviceType") deviceType: String,
    @Path("distributionChannel") distributionChannel: String,
    @Path("mediaId") mediaId: Int
  ): Deferred<Response<RetrieveMediaMetadata.Response>>

  @GET("Product/SystemId/{systemId}/Language/{language}/DeviceType/{deviceType}/DistributionChannel/{distributionChannel}/Id/{mediaId}")
  fun getProductMetadata(
    @Path("systemId") systemId: String,
    @Path("language") language: String,
    @Path("deviceType") deviceType: String,
    @Path("distributionChannel") distributionChannel: String,
    @Path("mediaId") mediaId: String
  ): Call<RetrieveProductMetadata.Response>

  companion object {
    fun createService(baseUrl: String, debug : Boolean = false): CsgMetadataApi {

      // Add debug logging for debug build
      val okhttpBuilder = OkHttpClient.Builder()
      // Added before the logging interceptor, so logged requests already include whatever this
      // interceptor changes.
      okhttpBuilder.addInterceptor(RequestInterceptor(false))

      val gson = GsonBuilder()
      gson.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
      gson.serializeNulls()
      val converterFactory = GsonConverterFactory.create(gson.create())
      if(debug){
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        okhttpBuilder.addInterceptor(loggingInterceptor)
      }

      // Set 15 seconds as timeouts
      okhttpBuilder.connectTimeout(15000, TimeUnit.MILLISECONDS)
      okhttpBuilder.readTimeout(15000, TimeUnit.MILLISECONDS)
      okhttpBuilder.writeTimeout(15000, TimeUnit.MILLISECONDS)

      val retrofitBuilder = Retrofit.Builder()
      retrofitBuilder.client(okhttpBuilder.build())
      retrofitBuilder.baseUrl(baseUrl)
      retrofitBuilder.addConverterFactory(converterFactory)
      retrofitBuilder.addCallAdapterFactory(CoroutineCallAdapterFactory())

      // Retrofit checks each interface method when it is first called, so a malformed annotation
      // fails then rather than here.
      return retrofitBuilder.build().create(
        CsgMetadataApi::class.java)
    }
  }
}
