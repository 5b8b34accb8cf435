/*
 * Describes one program-guide entry with start and end times held as Longs, and moves it across
 * Android Parcels. The Parcel constructor reads the eight fields in the same order writeToParcel
 * writes them. Any reordering on one side must be matched on the other.
 */
package com.lanvarel.android.sdk.networking.model.graphql.livetv

import android.os.Parcel
import android.os.Parcelable

data class LiveTvEpgItem(
    val id: String?,
    val title: String?,
    val startTime: Long,
    val endTime: Long,
    val contentType: String?,
    val rating: String?,
    val description: String?,
    val studio: String?,
) : Parcelable {
    /**
     * The time fields are primitive Longs, so only the six string fields can come back null.
     * Strings go through readString, which returns null for a null that was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeString(contentType)
        parcel.writeString(rating)
        parcel.writeString(description)
        parcel.writeString(studio)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Creator through this companion's CREATOR name. newArray returns an array
     * filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<LiveTvEpgItem> {
        override fun createFromParcel(parcel: Parcel): LiveTvEpgItem {
            return LiveTvEpgItem(parcel)
        }

        override fun newArray(size: Int): Array<LiveTvEpgItem?> {
            return arrayOfNulls(size)
        }
    }
}
