/*
 * Holds a preview's numeric id, its name and its description, and copies them through a Parcel so
 * Android can pass the object between components. The Parcel constructor reads string, int, string
 * in the same order that writeToParcel writes them, and CREATOR wraps that constructor.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable

data class Preview(
    val Description: String?,
    val Id: Int,
    val Name: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Description)
        parcel.writeInt(Id)
        parcel.writeString(Name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Preview> {
        override fun createFromParcel(parcel: Parcel): Preview {
            return Preview(parcel)
        }

        override fun newArray(size: Int): Array<Preview?> {
            return arrayOfNulls(size)
        }
    }
}
