/*
 * Parcelable name and type pair; both strings are written and read in a fixed order, name first.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class Credit(
    val name: String? = null,
    val type: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<Credit> {
        override fun createFromParcel(parcel: Parcel): Credit {
            // Arguments are evaluated left to right, so the first read fills name and the second
            // fills type.
            return Credit(parcel.readString(), parcel.readString())
        }
        override fun newArray(size: Int) = arrayOfNulls<Credit>(size)
    }
}
