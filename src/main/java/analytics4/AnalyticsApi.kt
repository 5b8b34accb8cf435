/*
 * Defines a Retrofit endpoint that posts on-demand analytics payloads to the analytics base URL,
 * and a factory that builds it. The factory puts the client defaults, a cache from the network
 * config and an AuthInterceptor on an OkHttp client, then hands that client to Retrofit with a
 * lenient Gson converter.
 */
package analytics4

import com.google.gson.GsonBuilder
import com.lanvarel.android.sdk.analytics.trackers.ondemandtracking.model.OnDemandAnalyticsPayload
import redbox.extensions.applyClientDefaults
import okhttp3.OkHttpClient
import app.remoteconfig.RemoteConfig
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import app.di2.RedboxSdk

interface AnalyticsApi{

    /**
     * The path "." resolves to the base URL itself, so every event goes to the configured
     * analytics URL.
     */
    @Headers("Content-Type: text/plain; charset=utf-8")
    @POST(".")
    suspend fun sendEvent(@Body payload: OnDemandAnalyticsPayload): Response<String>


    companion object {
        // The base URL is read from remote config when this runs, so a changed value only applies
        // to APIs built afterwards.
        fun createApi(addAuth: Boolean = false, token: String? = null): AnalyticsApi {
            val okHttpClienter = OkHttpClient.Builder()
                .applyClientDefaults()
                .cache(RedboxSdk.config.getNetworkConfig())
                .addInterceptor(AuthInterceptor(addAuth, token))
                .build()

            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .baseUrl(RemoteConfig.getConfigValues().getSettings().getAnalyticsUrl())
                .client(okHttpClienter)
                .build()
                .create(AnalyticsApi::class.java)
        }
    }
}
