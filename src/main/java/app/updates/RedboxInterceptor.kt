/*
 * Adds the common Redbox headers to each request that passes through this OkHttp interceptor,
 * optionally adds a Bearer Authorization header, and marks the request as canary when remote
 * config asks for it. Header values come from the global RedboxSdk config and, when no token is
 * passed in, from the injected PrefsStore. Any exception from the rest of the chain is reported
 * and replaced by a synthetic 500 response with an empty body, so callers get an unsuccessful
 * response instead of a thrown exception.
 */
package app.updates

import redbox.extensions.addHeaderWithPrefix
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.remoteconfig.RemoteConfig
import app.di2.RedboxSdk
import session.prefs.PrefsStore

/**
 * A non-null token takes precedence over the stored session token, and when addAuthHeader is false
 * no Authorization header is added at all.
 */
class RedboxInterceptor(private val token: String?, private val addAuthHeader: Boolean) : Interceptor, KoinComponent {

    private val sessionStore: PrefsStore by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The same userToken value is sent as both the session id header and the device id header.
        val requestBuilder = originalRequest.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("x-redbox-device-type", RedboxSdk.config.platformName)
            .addHeaderWithPrefix("User-Agent", RedboxSdk.config.userAgentHeader)
            .addHeaderWithPrefix("redbox-session-id", RedboxSdk.config.userToken)
            .addHeaderWithPrefix("x-redbox-device-id", RedboxSdk.config.userToken)

        if (addAuthHeader) {
            if (token != null) {
                requestBuilder.addHeaderWithPrefix("Authorization", token, "Bearer ")
            } else {
                requestBuilder.addHeaderWithPrefix("Authorization", sessionStore.newApiToken, "Bearer ")
            }
        }

        if (RemoteConfig.getConfigValues().useCanaryInDebug()) {
            requestBuilder.addHeader("x-redbox-version", "canary")
        }

        // A failed call is reported and turned into a synthetic 500 response instead of an exception
        return try {
            chain.proceed(requestBuilder.build())
        } catch (e: Exception) {
            RedboxSdk.config.reportFetchingDataProblem("RedboxInterceptor", e.stackTrace.joinToString())
            // The synthetic response keeps the original request and carries the exception message,
            // or a fixed fallback text when that message is null.
            Response.Builder()
                .code(500)
                .message(e.message ?: "Redbox Interceptor Exception")
                .protocol(Protocol.HTTP_2)
                .body(EmptyResponseBody())
                .request(originalRequest)
                .build()
        }


    }

    /**
     * Body of the synthetic failure response: it has no content type, a length of zero and an
     * empty Buffer as its source.
     */
    class EmptyResponseBody : ResponseBody() {
        override fun contentType() = null
        override fun contentLength() = 0L
        override fun source() = Buffer()
    }
}
