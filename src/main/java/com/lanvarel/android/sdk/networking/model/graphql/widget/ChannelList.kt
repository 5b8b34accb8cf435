/*
 * Parcelable holder for an id, a name and a list of LiveTvItem entries that may itself contain
 * nulls. writeToParcel writes both strings, then a list-presence int, the size, and for each entry
 * a 0/1 flag followed by the item's own encoding. The Creator reads these back in exactly that
 * order.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvItem

data class ChannelList(
    val id: String?,
    val name: String?,
    val items: List<LiveTvItem?>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (i in items) {
                // Each entry gets its own flag because the list may hold nulls; for example, a
                // list of [item, null] is written as 1, 2, 1, item, 0.
                if (i == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    i.writeToParcel(dest, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<ChannelList> {
        override fun createFromParcel(source: Parcel): ChannelList {
            return ChannelList(
                id = source.readString(),
                name = source.readString(),
                items = if (source.readInt() == 0) null else mutableListOf<LiveTvItem?>().apply {
                    repeat(source.readInt()) {
                        add(if (source.readInt() == 0) null else LiveTvItem.CREATOR.createFromParcel(source))
                    }
                })
        }

        override fun newArray(size: Int): Array<ChannelList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelList> = Creator()
    }
}
