/*
 * Holds one live TV analytics event; topicData is required, while deviceId and
 * customerProfileNumber are vars that can be set after construction.
 */
package com.lanvarel.android.livetv.analytics.model

data class LiveTvAnalyticsPayload(
    val timestamp: String? = null,
        val sessionId: String? = null,
        val topic: String? = null,
        val source: String? = null,
        val app: String? = null,
        val topicData: TopicData,
        val userAgent: String? = null,
        var deviceId: String? = null,
        var customerProfileNumber: String? = null
)
