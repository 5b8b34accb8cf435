/*
 * Describes one playable stream (DRM fields, format, quality and address, plus two optional enum
 * values) and copies it through an Android Parcel. The six strings are written first with
 * writeString, which records null itself. Each enum field gets a presence int (0 for null, 1
 * otherwise) followed by the constant's name, which is read back with valueOf. AvailableStreams
 * writes and reads its stream lists by calling this class's writeToParcel and CREATOR directly, so
 * both methods here must keep the same field order.
 */
package com.lanvarel.android.sdk.networking.model.graphql.playback

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.graphql.type.AdsType
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType

data class StreamInfo(
    val drmType: String? = null,
    val drmUrl: String? = null,
    val format: String? = null,
    val licenseRequestToken: String? = null,
    val quality: String? = null,
    val url: String? = null,
    val adsType: AdsType? = null,
    val availability: StreamAvailabilityType? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamInfo> = Creator()
    }

    class Creator : Parcelable.Creator<StreamInfo> {
        /**
         * The read order must mirror writeToParcel: six strings, then adsType, then availability.
         */
        override fun createFromParcel(parcel: Parcel): StreamInfo {
            return StreamInfo(
                drmType = parcel.readString(),
                drmUrl = parcel.readString(),
                format = parcel.readString(),
                licenseRequestToken = parcel.readString(),
                quality = parcel.readString(),
                url = parcel.readString(),
                adsType = parcel.readInt().let { empty ->
                    if (empty == 0) {
                        null
                    } else {
                        AdsType.valueOf(parcel.readString()!!)
                    }
                },
                availability = parcel.readInt().let { empty ->
                    if (empty == 0) {
                        null
                    } else {
                        StreamAvailabilityType.valueOf(parcel.readString()!!)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<StreamInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(drmType)
        parcel.writeString(drmUrl)
        parcel.writeString(format)
        parcel.writeString(licenseRequestToken)
        parcel.writeString(quality)
        parcel.writeString(url)
        // Storing the name rather than the ordinal means the value is looked up by name on read,
        // so the constants' declaration order does not affect what is decoded.
        if (adsType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(adsType.name)
        }
        // Uses the same presence-flag framing as adsType; a non-null value is written as 1
        // followed by its name string.
        if (availability == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(availability.name)
        }
    }
}
