/*
 * Holds a rating's code and name, its category's code and name, and an external code, and copies
 * them through a Parcel for passing between Android components. CREATOR rebuilds an instance
 * through the Parcel constructor.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable

data class GuidanceRating(
    val CategoryCode: Int,
    val CategoryName: String?,
    val Code: Int,
    val ExternalCode: String?,
    val Name: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * The order int, string, int, string, string must match the Parcel constructor's reads. Null
     * strings come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(CategoryCode)
        parcel.writeString(CategoryName)
        parcel.writeInt(Code)
        parcel.writeString(ExternalCode)
        parcel.writeString(Name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuidanceRating> {
        override fun createFromParcel(parcel: Parcel): GuidanceRating {
            return GuidanceRating(parcel)
        }

        override fun newArray(size: Int): Array<GuidanceRating?> {
            return arrayOfNulls(size)
        }
    }
}
