/*
 * Holds an optional list of Season values for an Android Parcel. Each Season writes its full
 * nested content in turn. The flag, size and element order written here must match the private
 * constructor, which rebuilds each entry through Season.CREATOR.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class Seasons(
    val seasonsList: List<Season>? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            // This size is read only after a nonzero flag. A null list left no size in the parcel.
            val size = parcel.readInt()
            val list = ArrayList<Season>(size)
            repeat(size) { list.add(Season.CREATOR.createFromParcel(parcel)) }
            list
        } else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (seasonsList != null) {
            parcel.writeInt(1)
            parcel.writeInt(seasonsList.size)
            // Elements are written back to back with no separators, so each Season's reader must
            // consume exactly what its writer produced.
            for(element: Season in seasonsList)
                element.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Seasons> {
        override fun createFromParcel(parcel: Parcel): Seasons {
            return Seasons(parcel)
        }

        override fun newArray(size: Int): Array<Seasons?> {
            return arrayOfNulls(size)
        }
    }
}
