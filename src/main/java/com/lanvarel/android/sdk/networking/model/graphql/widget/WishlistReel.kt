/*
 * Holds an optional list of wishlist entries, where any entry may be null, and parcels it. The
 * list is written as a presence marker and a size, and then each entry gets its own marker and is
 * followed by that entry's data when present.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

data class WishlistReel(val items: List<WishlistItem?>?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list and an empty list stay distinct. A null list writes only 0, while an empty
        // list writes 1, 0. A list of one item and one null writes 1, 2, 1, item data, 0.
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(items.size)
            items.forEach {
                if (it == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WishlistReel> {
            // The size is read once, when the 0-until range is built, before any entry is read.
            // Each loop step then reads one marker and an item only if that marker is nonzero. The
            // result is a mutable list.
            override fun createFromParcel(parcel: Parcel) = WishlistReel(
                    parcel.readInt().takeIf { it != 0 }?.let {
                        mutableListOf<WishlistItem?>().also { list ->
                            for(i in 0 until parcel.readInt()) {
                                list.add(parcel.readInt().takeIf { it != 0 }?.let { WishlistItem.CREATOR.createFromParcel(parcel) })
                            }
                        }
                    }
            )


            override fun newArray(size: Int) = arrayOfNulls<WishlistReel>(size)
        }
    }
}
