/*
 * Holds one downloaded item's playback data, license state and product details, and turns it into
 * UTF-8 JSON bytes and back with Gson. toDataArray encodes a whole object, and fromDataArray
 * reverses it, giving null when no bytes are passed.
 */
package com.lanvarel.android.sdk.download.model

import com.google.gson.Gson
import com.lanvarel.android.sdk.model.room.PlaybackItem
import java.nio.charset.Charset

class NewOfflineContent(
    val id: Int,
    val playbackItem: PlaybackItem,
    var licenseKeySetId: ByteArray? = null,
    var licenceSecondsRemaining: Long = -1,
    var licencePlaybackRemaining: Long = -1,
    var licenceLastTimeChecked: Long = -1,
    var productThumbnailUrl: String? = null,
    var playbackDuration: Int = 0,
    var productGuidanceRatingFormatted: String? = null,
    var productGroupId: Int? = null,
    var productPage: String? = null,
    var deleteAccessToken: String? = null
) {
    companion object {

        private val CHARSET: Charset = Charsets.UTF_8
        private val serializer = Gson()

        /**
         * A null array yields null instead of an exception, while malformed JSON makes Gson throw
         * its syntax exception.
         */
        fun fromDataArray(data: ByteArray?): NewOfflineContent? {
            return if (data != null) {
                serializer.fromJson(String(data, CHARSET), NewOfflineContent::class.java)
            } else {
                null
            }
        }

        /**
         * The same CHARSET is used both ways, so the bytes decode to the same text they were built
         * from.
         */
        fun toDataArray(content: NewOfflineContent): ByteArray {
            return serializer.toJson(content).toByteArray(CHARSET)
        }
    }
}
