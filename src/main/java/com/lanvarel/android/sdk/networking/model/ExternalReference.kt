/*
 * Holds an external id, a numeric id and a value, and flattens them into a Parcel so Android can
 * pass the object between components. The Parcel constructor reads back the same string, int,
 * string order that writeToParcel writes, and CREATOR wraps that constructor.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable

data class ExternalReference(
    val ExternalId: String?,
    val Id: Int,
    val Value: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ExternalId)
        parcel.writeInt(Id)
        parcel.writeString(Value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExternalReference> {
        override fun createFromParcel(parcel: Parcel): ExternalReference {
            return ExternalReference(parcel)
        }

        override fun newArray(size: Int): Array<ExternalReference?> {
            return arrayOfNulls(size)
        }
    }
}
