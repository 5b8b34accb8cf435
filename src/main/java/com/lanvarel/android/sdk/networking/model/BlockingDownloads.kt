/*
 * Describes a blocking download by device nickname, device type name, and added and ended times,
 * and makes it parcelable. Dates pass through Java serialization and strings go in as plain parcel
 * strings, and both are read back in the order they were written.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class BlockingDownloads(
        var Added: Date? = null,
        var DeviceNickname: String? = null,
        var DeviceTypeName: String? = null,
        var Ended: Date? = null
): Parcelable {
    /**
     * The casts to Date? let a null written by writeSerializable read back as null instead of
     * failing.
     */
    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Date?,
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(Added)
        parcel.writeString(DeviceNickname)
        parcel.writeString(DeviceTypeName)
        parcel.writeSerializable(Ended)
    }

    companion object CREATOR : Parcelable.Creator<BlockingDownloads> {
        override fun createFromParcel(parcel: Parcel): BlockingDownloads {
            return BlockingDownloads(parcel)
        }

        override fun newArray(size: Int): Array<BlockingDownloads?> {
            return arrayOfNulls(size)
        }
    }
}
