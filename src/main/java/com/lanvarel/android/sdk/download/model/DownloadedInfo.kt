/*
 * Holds the mutable state of one saved item (identity, download progress and status, playback
 * position, error details and display fields) and passes it between Android components as a
 * Parcelable. writeToParcel emits fields in constructor order, and the Creator rebuilds them
 * through positional constructor arguments, so any new or reordered field must change both
 * together.
 */
package com.lanvarel.android.sdk.download.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Saved/Downloaded item.
 */
class DownloadedInfo(
    var productId: Int = -1,
    var productName: String? = null,
    /**
     * Maximum bitrate used for the manifest download
     */
    private var manifestDownloadMaxBitRate: Int = Int.MAX_VALUE,
    var downloadPercentage: Float = 0f,
    var downloadStatus: Int = 0,
    var playbackDuration: Int = 0,
    var playbackProgress: Int = 0,
    var firstPlayDate: Date? = null,
    var downloadErrorOccured: Boolean = false,
    var errorDescription: String? = null,
    /**
     * To store the downloaded quality (HD or SD)
     */
    var isHDQuality: Boolean = false,
    var productThumbnailUrl: String? = null,
    var productGuidanceRatingFormatted: String? = null,
    var additionalInfo: String? = null,
    var productGroupId: Int? = null,
    var productPage: String? = null,
) : Parcelable {
    /**
     * Every other field keeps its declared default, such as productId -1 and the bitrate at
     * Int.MAX_VALUE.
     */
    constructor(isHDQuality: Boolean) : this() {
        this.isHDQuality = isHDQuality
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeInt(productId)
        out.writeString(productName)
        out.writeInt(manifestDownloadMaxBitRate)
        out.writeFloat(downloadPercentage)
        out.writeInt(downloadStatus)
        out.writeInt(playbackDuration)
        out.writeInt(playbackProgress)
        out.writeSerializable(firstPlayDate)
        // Booleans travel as ints, 1 for true; the reader treats any non-zero value as true.
        out.writeInt(if (downloadErrorOccured) 1 else 0)
        out.writeString(errorDescription)
        out.writeInt(if (isHDQuality) 1 else 0)
        out.writeString(productThumbnailUrl)
        out.writeString(productGuidanceRatingFormatted)
        out.writeString(additionalInfo)
        // A nullable Int is encoded as a flag followed by the value: 5 writes 1 then 5, while null
        // writes only 0.
        out.writeInt(productGroupId?.let { 1 } ?: 0)
        productGroupId?.let { out.writeInt(it) }
        out.writeString(productPage)
    }

    class Creator : Parcelable.Creator<DownloadedInfo> {
        override fun createFromParcel(parcel: Parcel): DownloadedInfo {
            // Kotlin evaluates these arguments left to right, which is what lets consecutive reads
            // map onto the written fields. The productGroupId read consumes its second int only
            // when its flag is non-zero.
            return DownloadedInfo(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DownloadedInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadedInfo> = Creator()
    }
}
