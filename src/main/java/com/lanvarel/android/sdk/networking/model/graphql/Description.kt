/*
 * Parcelable set of three description lengths, written and read as plain nullable strings.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class Description(
    val shortDesc: String? = null,
    val shorterDesc: String? = null,
    val longDesc: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shortDesc)
        dest.writeString(shorterDesc)
        dest.writeString(longDesc)
    }

    companion object CREATOR : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            // Reads must follow the write order short, shorter, long; swapping them would silently
            // mix up the texts.
            return Description(parcel.readString(), parcel.readString(), parcel.readString())
        }
        override fun newArray(size: Int) = arrayOfNulls<Description>(size)
    }
}
