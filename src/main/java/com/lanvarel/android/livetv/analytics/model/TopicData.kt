/*
 * Channel and program details nested in a live TV analytics payload; every field is nullable and
 * defaults to null.
 */
package com.lanvarel.android.livetv.analytics.model

data class TopicData(
    val channelId: Int? = null,
    val channelEvent: String? = null,
    val channelName: String? = null,
    val contentType: String? = null,
    val startTime: String? = null,
    val streamType: String? = null,
    val programId: String? = null,
    val programName: String? = null
)
