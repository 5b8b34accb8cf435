/*
 * Parcelable bundle of three optional WidgetItem slots, encoded in a fixed order: spotlight, reel
 * widget, collection detail. Each slot is a 0/1 presence int followed, when 1, by the item's own
 * encoding. The Creator consumes the slots in that same order, so swapping two blocks on only one
 * side would feed one slot's data into another.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

data class Fragments(
    val spotlightDetailFragment: WidgetItem? = null,
    val reelWidgetFragment: WidgetItem? = null,
    val collectionDetailFragment: WidgetItem? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // With all three slots null, the parcel holds just three zero ints. With only the reel
        // slot set, it holds 0, 1, the item, 0.
        if (spotlightDetailFragment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            spotlightDetailFragment.writeToParcel(dest, flags)
        }

        if (reelWidgetFragment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reelWidgetFragment.writeToParcel(dest, flags)
        }

        if (collectionDetailFragment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            collectionDetailFragment.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Fragments> {
        override fun createFromParcel(source: Parcel): Fragments {
            return Fragments(
                spotlightDetailFragment = if (source.readInt() == 0) null else WidgetItem.CREATOR.createFromParcel(
                    source
                ),
                reelWidgetFragment = if (source.readInt() == 0) null else WidgetItem.CREATOR.createFromParcel(
                    source
                ),
                collectionDetailFragment = if (source.readInt() == 0) null else WidgetItem.CREATOR.createFromParcel(
                    source
                )
            )
        }

        override fun newArray(size: Int): Array<Fragments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Fragments> = Creator()
    }
}
