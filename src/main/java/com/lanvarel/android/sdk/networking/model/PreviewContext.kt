/*
 * Holds an id and a default flag, and copies both through a Parcel as two ints. CREATOR rebuilds
 * an instance through the Parcel constructor.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable

data class PreviewContext(
    val Default: Boolean,
    val Id: Int
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stores Default as an int, 1 for true and 0 for false. The constructor reads any nonzero
        // int as true.
        parcel.writeInt(if (Default) 1 else 0)
        parcel.writeInt(Id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviewContext> {
        override fun createFromParcel(parcel: Parcel): PreviewContext {
            return PreviewContext(parcel)
        }

        override fun newArray(size: Int): Array<PreviewContext?> {
            return arrayOfNulls(size)
        }
    }
}
