/*
 * Holds a rating's name, description and reason as nullable strings and copies them to and from a
 * Parcel.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class Rating(
        val name: String? = null,
        val description: String? = null,
        val reason: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel): Rating {
            // The three strings are read in the order writeToParcel writes them, and Parcel
            // strings keep null, so no presence flag is needed.
            return Rating(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(description)
        out.writeString(reason)
    }
}
