/*
 * Holds a titled wishlist reel widget with an optional list of stream availabilities and an
 * optional WishlistReel, and parcels it. Writing goes title, then availabilities, then reel, and
 * CREATOR reads in that same order. Each nullable part other than the title starts with a 0/1
 * marker.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType

data class WishlistReelWidget(val title: String?,
                              val availabilities: List<StreamAvailabilityType?>?,
                              val wishlistReel: WishlistReel?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // The availabilities list is written as a presence marker, then its size, then a marker
        // per element. For example, [null, X] writes 1, 2, 0, 1, "X".
        if (availabilities == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(availabilities.size)
            availabilities.forEach {
                if (it == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    // Each availability is stored by its enum name, so reading needs
                    // StreamAvailabilityType to still have a constant of that name.
                    out.writeString(it.name)
                }
            }
        }
        if (wishlistReel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            wishlistReel.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WishlistReelWidget> {
            // With a title of "A" and both lists null, the parcel holds "A", 0, 0, and reading
            // gives back null availabilities and a null reel.
            override fun createFromParcel(parcel: Parcel) = WishlistReelWidget(
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let {
                        mutableListOf<StreamAvailabilityType?>().also { list ->
                            for(i in 0 until parcel.readInt()) {
                                // valueOf throws on an unknown name, and the !! throws on a null
                                // string, so a bad entry fails the whole read rather than becoming
                                // null.
                                list.add(parcel.readInt().takeIf { it != 0 }?.let { StreamAvailabilityType.valueOf(parcel.readString()!!) })
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.let { WishlistReel.CREATOR.createFromParcel(parcel) })

            override fun newArray(size: Int) = arrayOfNulls<WishlistReelWidget>(size)
        }
    }
}
