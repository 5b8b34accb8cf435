/*
 * Builds one on-demand analytics event. It combines the caller's topic and topic data with
 * identity and app fields copied from the SDK config, the shared device info, the current
 * process-wide session id and a UTC timestamp fixed at construction. toString converts it to JSON
 * with Gson, which leaves out the transient authorization flag and the serializer itself.
 */
package com.lanvarel.android.sdk.analytics.trackers.ondemandtracking.model

import app.remoteconfig.RemoteConfig
import app.di2.RedboxSdk
import com.google.gson.GsonBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

data class OnDemandAnalyticsPayload(
    val topic: String,
    val source: String? = null,
    val topicData: TopicData,
    val player: String? = "Acme",
    @Transient val authorizationHeader: Boolean = false,
    val testingFlags: JsonObject? = RemoteConfig.getConfigValues().testingConfig.testingFlags
) {

    val customerProfileNumber: String = RedboxSdk.config.customerProfileNumber
    val app: String = RedboxSdk.config.appName
    val userAgent: String = RedboxSdk.config.userAgent
    val deviceId: String = RedboxSdk.config.deviceId
    /**
     * Copies the session id at construction, so a later resetSessionId does not change payloads
     * that already exist.
     */
    val sessionId: String = GENERATED_GLOBAL_SESSION_ID
    val deviceInfo = DeviceInfo.INSTANCE

    @Transient
    private val gson: Gson = GsonBuilder().create()

    private val timestamp: String

    init {
        val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US
        )
        // Setting GMT keeps the literal 'Z' suffix correct whatever the device's time zone is.
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")

        timestamp = dateFormat.format(Date())
    }

    override fun toString(): String = gson.toJson(this)

    companion object {
        val sessionId: String
            get() = GENERATED_GLOBAL_SESSION_ID

        /**
         * Generated once per process start; replaced by [resetSessionId].
         */
        private var GENERATED_GLOBAL_SESSION_ID = UUID.randomUUID().toString()

        // Only payloads created after this call carry the new id.
        fun resetSessionId() {
            GENERATED_GLOBAL_SESSION_ID = UUID.randomUUID().toString()
        }
    }
}
