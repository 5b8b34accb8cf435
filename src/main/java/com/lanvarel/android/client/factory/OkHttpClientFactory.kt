package com.lanvarel.android.client.factory

import app.config.ServiceConfig
import com.lanvarel.android.client.cookie.SmartSharedPreferencesCookieJar
import com.lanvarel.android.client.interceptor.AutoReAuthInterceptor
import com.lanvarel.android.client.interceptor.HeaderInterceptor
import com.lanvarel.android.singletons.ApplicationRepository
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Builds the HTTP clients of the REST services. All of them share the app's cookie jar and its
 * 10 MB response cache.
 */
object OkHttpClientFactory : KoinComponent {
    private val cookieJar: SmartSharedPreferencesCookieJar by inject()
    private val applicationRepository: ApplicationRepository by inject()

    /**
     * The re-authentication interceptor comes first, so its retry is signed again with a new time
     * and activity id; the mock interceptor, when enabled, answers in place of the network.
     */
    @JvmStatic
    fun createRedboxClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(AutoReAuthInterceptor())
            .addInterceptor(HeaderInterceptor())
            .cookieJar(cookieJar)
            .cache(applicationRepository.cache)
        if (ServiceConfig.isMockEnabled()) {
            builder.addInterceptor(ServiceConfig.createMockInterceptor())
        }
        return builder.build()
    }

    /**
     * A plain client for unsigned requests, such as the web pages' JSON.
     */
    @JvmStatic
    fun createDefaultClient(withCache: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder().cookieJar(cookieJar)
        if (withCache) {
            builder.cache(applicationRepository.cache)
        }
        return builder.build()
    }
}
