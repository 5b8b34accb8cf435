/*
 * Room entity that stores one offline item per row, keyed by id, with the PlaybackItem's fields
 * embedded as columns of the same table. The license key set id and the download action are kept
 * as BLOB columns, the action through DownloadActionConverter. Most numeric license and metadata
 * fields default to -1, while status, duration and progress default to zero.
 */
package com.lanvarel.android.sdk.model.room

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.android.exoplayer2.offline.DownloadAction

@Entity
@TypeConverters(DownloadActionConverter::class)
class OfflineContent (
    @PrimaryKey @NonNull val id: Int,
    @Embedded var playbackItem: PlaybackItem,
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB) var licenseKeySetId: ByteArray? = null,
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB) var downloadAction: DownloadAction? = null,
    var downloadStatusInt: Int = 0,
    var licenceSecondsRemaining: Long = -1,
    var licencePlaybackRemaining: Long = -1,
    var licenceLastTimeChecked: Long = -1,
    var productThumbnailUrl: String? = null,
    var deliveryCapabilityCode: Int = -1,
    var pricingPlanId: Int = -1,
    var playbackDuration: Int = 0,
    var chromecastDCId: Int = -1,
    var productGuidanceRatingFormatted: String? = null,
    var downloadPercentage: Float = 0f
)
