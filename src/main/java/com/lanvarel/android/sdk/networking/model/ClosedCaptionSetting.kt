/*
 * Holds one caption track's language, numeric type and URL, all declared non-null.
 */
package com.lanvarel.android.sdk.networking.model

data class ClosedCaptionSetting(val Language: String,
                                val Type: Long,
                                val Url: String)
