/*
 * Holds the optional fields of one on-demand tracking topic. Every property defaults to null, so
 * callers set only the ones a given event needs.
 */
package com.lanvarel.android.sdk.analytics.trackers.ondemandtracking.model

data class TopicData(
    val channelId: Int? = null,
    val channelEvent: String? = null,
    val channelName: String? = null,
    val contentType: String? = null,
    val startTime: String? = null,
    val streamType: String? = null,
    val programId: String? = null,
    val programName: String? = null,
    val eventType: String? = null,
    val redboxTitleId: Int? = null,
    val redboxTitle: String? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val json_blob: String? = null
)
