/*
 * Parcelable wrapper for an optional list of optional Fragments, defaulting to null. The layout is
 * a list-presence int, the size, then for each entry a 0/1 flag followed by the Fragments
 * encoding. Unlike CarouselWidget, this layout carries per-element flags, so neither widget's
 * Creator can read the other's parcel.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

data class CollectionWidget(val items: List<Fragments?>? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (i in items) {
                if (i == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    i.writeToParcel(dest, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<CollectionWidget> {
        override fun createFromParcel(source: Parcel): CollectionWidget {
            val items: MutableList<Fragments?>? =
                if (source.readInt() == 0) null else mutableListOf<Fragments?>().apply {
                    // The size is read only after the presence flag is 1. A list written as empty
                    // therefore comes back as an empty list rather than null.
                    repeat(source.readInt()) {
                        add(if (source.readInt() == 0) null else Fragments.CREATOR.createFromParcel(source))
                    }
                }
            return CollectionWidget(items = items)
        }

        override fun newArray(size: Int): Array<CollectionWidget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionWidget> = Creator()
    }
}
