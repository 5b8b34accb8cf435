/*
 * Holds an optional list of Episode values and carries it through an Android Parcel. writeToParcel
 * writes an int flag (1 present, 0 null), then the size and each element. The private parcel
 * constructor reads those ints back in the same order, so the two must change together.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class Episodes(
    val episodesList: List<Episode>? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<Episode>(size)
            repeat(size) { list.add(Episode.CREATOR.createFromParcel(parcel)) }
            list
        } else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 flag, while an empty list writes 1 and then size 0, so the
        // two read back as different values.
        if (episodesList != null) {
            parcel.writeInt(1)
            parcel.writeInt(episodesList.size)
            for(element in episodesList)
            	element.writeToParcel(parcel, 0)
        } else {
           parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Episodes> {
        override fun createFromParcel(parcel: Parcel): Episodes {
            return Episodes(parcel)
        }

        override fun newArray(size: Int): Array<Episodes?> {
            return arrayOfNulls(size)
        }
    }
}
