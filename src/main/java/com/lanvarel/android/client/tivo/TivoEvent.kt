/*
 * Defines an event payload that pairs a header with data, plus shared string constants.
 */
package com.lanvarel.android.client.tivo

private const val ANDROID_SOURCE = "android"

@kotlin.jvm.JvmField
val TITLE_BROWSE_TYPE = "Title"

data class TivoEvent(
        val header: Header,
        val data: Data
)
