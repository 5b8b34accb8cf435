/*
 * Adds headers to every outgoing OkHttp request: a JSON content type for POST, the app's user
 * agent, and a set of signing headers. intercept copies the request into a builder and sets the
 * plain headers. addInfoSec then builds a message from the method, path, query, a config setting,
 * the user agent, the key, a timestamp, a random activity id and the device id. encrypt turns that
 * message into a SHA-256 token.
 */
package com.lanvarel.android.client.interceptor

import android.util.Base64
import app.config.ServiceConfig
import com.lanvarel.android.singletons.ApplicationRepository
import com.lanvarel.android.util.AppLogger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HeaderInterceptor : Interceptor, KoinComponent {
    private val applicationRepository: ApplicationRepository by inject()

    companion object {
        private const val X_REDBOX_API_KEY = "X-Redbox-ApiKey"
        private const val X_REDBOX_TIME = "X-Redbox-Time"
        private const val X_REDBOX_TOKEN = "X-Redbox-Token"
        private const val X_REDBOX_ACTIVITY_ID = "X-Redbox-ActivityId"
        private const val X_REDBOX_APP_VERSION = "X-Redbox-App-Version"
        private const val X_DEVICE_ID = "X-Device-ID"
        private const val USER_AGENT = "User-Agent"
        private const val CONTENT_TYPE = "Content-Type"
        private const val CONTENT_TYPE_VALUE = "application/json;charset=UTF-8"
        private const val HTTP_POST = "POST"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // header() replaces any existing value, so a caller's own POST Content-Type is
        // overwritten; other methods keep theirs.
        if (HTTP_POST == request.method) {
            builder.header(CONTENT_TYPE, CONTENT_TYPE_VALUE)
        }
        builder.header(USER_AGENT, applicationRepository.userAgent)
        addInfoSec(builder, request)
        return chain.proceed(builder.build())
    }

    private fun addInfoSec(builder: Request.Builder, request: Request) {
        val httpUrl = request.url
        val path = httpUrl.encodedPath
        val query = httpUrl.query
        val infoSecApiKey = "YOUR_INFOSEC_API_KEY"
        val method = request.method
        // Whole seconds since the epoch, e.g. 1700000000123 ms gives "1700000000".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val activity = UUID.randomUUID().toString()
        // For GET /v1/x?a=1 this gives "GET/v1/x?a=1", and with no query "GET/v1/x"; the path is
        // the encoded form while query is OkHttp's decoded form.
        val key = method + path +
            if (query == null) "" else "?$query"
        val msg = key + ServiceConfig.instance.encodedSetting +
            "u=" + applicationRepository.userAgent +
            ";k=" + infoSecApiKey + ";t=" + timestamp +
            ";a=" + activity + ";r=" +
            applicationRepository.deviceUniqueId + ";"
        // The timestamp and activity id computed once above go into both the hashed message and
        // these headers, so the two always agree.
        builder.header(X_REDBOX_API_KEY, infoSecApiKey)
        builder.header(X_REDBOX_TIME, timestamp)
        builder.header(X_DEVICE_ID, applicationRepository.deviceUniqueId)
        builder.header(X_REDBOX_ACTIVITY_ID, activity)
        builder.header(X_REDBOX_TOKEN, encrypt(msg))
        builder.header(X_REDBOX_APP_VERSION, applicationRepository.versionName)
    }

    private fun encrypt(key: String): String {
        val value: String
        value = try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(key.toByteArray(StandardCharsets.UTF_8))
            Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
        } catch (ex: Exception) {
            AppLogger.error(
                null,
                "Exception trying to calculate hash!",
                ex
            )
            ""
        }
        return value
    }
}
