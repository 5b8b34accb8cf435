/*
 * Room type converter, registered on OfflineContent, that maps the downloadAction column between
 * an ExoPlayer DownloadAction and a byte array.
 */
package com.lanvarel.android.sdk.model.room

import androidx.room.TypeConverter

import com.google.android.exoplayer2.offline.DownloadAction

// Conversion is not implemented; both directions always yield null.
object DownloadActionConverter {

    @TypeConverter
    @JvmStatic
    fun toDownloadAction(rawBytes: ByteArray?): DownloadAction? {
        return null
    }

    @TypeConverter
    @JvmStatic
    fun fromDownloadAction(downloadAction: DownloadAction?): ByteArray? {
        return null
    }

}
