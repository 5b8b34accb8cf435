/*
 * Declares the Retrofit endpoints for subscriber account calls and builds a client for them. Each
 * endpoint is a POST whose request object is serialized by Gson as the JSON body. Methods
 * returning Call must be executed or enqueued by the caller, while the Async ones return a
 * Deferred from the coroutine call adapter, to be awaited. createService wires the request
 * interceptor, optional body logging, 15-second timeouts, the Gson converter and the given base
 * URL into one Retrofit instance.
 */
package com.lanvarel.android.sdk.api.csg

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.lanvarel.android.sdk.networking.RequestInterceptor
import com.lanvarel.android.sdk.networking.model.CreateSession
import com.lanvarel.android.sdk.networking.model.RegisterDevice
import com.lanvarel.android.sdk.networking.model.RetrieveDevices
import com.lanvarel.android.sdk.networking.model.RetrieveProductContext
import com.lanvarel.android.sdk.networking.model.SearchLocker
import com.lanvarel.android.sdk.networking.model.UnregisterDevice
import com.lanvarel.android.sdk.networking.model.UpdateContentProgress
import com.lanvarel.android.sdk.networking.model.UpdateDownload
import com.lanvarel.android.sdk.networking.model.ViewContent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface CsgAccountApi {

  @POST("Subscriber/SearchLocker")
  fun searchLocker(@Body body: SearchLocker.Request): Call<SearchLocker.Response>

  @POST("Subscriber/RegisterDevice")
  fun registerDevices(@Body body: RegisterDevice.Request): Call<RegisterDevice.Response>

  @POST("Subscriber/UnregisterDevice")
  fun unregisterDevice(@Body body: UnregisterDevice.Request): Call<UnregisterDevice.Response>

  @POST("Subscriber/RetrieveDevices")
  fun retrieveDevices(@Body body: RetrieveDevices.Request): Call<RetrieveDevices.Response>

  /**
   * Wrapping the body in Response lets the caller read the HTTP status and error body, not only
   * the parsed result.
   */
  @POST("Subscriber/CreateSession")
  fun createSessionAsync(@Body body: CreateSession.Request): Deferred<Response<CreateSession.Response>>

  @POST("Subscriber/ViewContent")
  fun viewContentAsync(@Body body: ViewContent.Request): Deferred<Response<ViewContent.Response>>

  @POST("Subscriber/RetrieveProductContext")
  fun retrieveProductContext(@Body body: RetrieveProductContext.Request): Call<RetrieveProductContext.Response>

  /**
   * The reply is parsed with the UpdateContentProgress response type, the same one
   * updateContentProgressAsync uses.
   */
  @POST("Subscriber/UpdateDownloads")
  fun updateDownloadsAsync(@Body body: UpdateDownload.Request): Deferred<Response<UpdateContentProgress.Response>>

  @POST("Subscriber/UpdateContentProgress")
  fun updateContentProgressAsync(@Body body: UpdateContentProgress.Request): Deferred<Response<UpdateContentProgress.Response>>

  companion object {
    // Each call builds a new Gson, OkHttp client and Retrofit instance, so keeping the returned
    // service avoids rebuilding them per request.
    fun createService(baseUrl: String, debug : Boolean = false): CsgAccountApi {
      val gson = GsonBuilder()
      gson.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
      // With this, null properties in request bodies are sent as explicit JSON nulls instead of
      // being left out.
      gson.serializeNulls()
      val converterFactory = GsonConverterFactory.create(gson.create())

      // Add debug logging for debug build
      val okhttpBuilder = OkHttpClient.Builder()
      // The interceptor is given true here, while the metadata client passes false.
      okhttpBuilder.addInterceptor(RequestInterceptor(true))
      if(debug){
        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY logs headers and full request and response bodies, which is why it is only added
        // when debug is set.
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
      // The Deferred return types need this adapter; without it Retrofit throws when an Async
      // method is first called.
      retrofitBuilder.addCallAdapterFactory(CoroutineCallAdapterFactory())

      return retrofitBuilder.build()
        .create(CsgAccountApi::class.java)
    }
  }
}
