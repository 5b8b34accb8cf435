/*
 * Holds one live TV channel entry with its current and next programme, guide list and genres, and
 * lets it be passed through an Android Parcel. The parcel constructor reads fields in exactly the
 * order writeToParcel writes them. Each nullable int, nested object and list is preceded by an int
 * flag: 0 for null, 1 for present. Any change to one method must be mirrored in the other, or
 * later fields are read from the wrong bytes.
 */
package com.lanvarel.android.sdk.networking.model.graphql.livetv

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.networking.model.graphql.Images

data class LiveTvItem(
    val id: Int?,
    val channelId: String?,
    val name: String?,
    val urlId: String?,
    val images: Images?,
    val onNow: LiveTvEpgItem?,
    val onNext: LiveTvEpgItem?,
    val url: String?,
    val source: String?,
    val epg: List<LiveTvEpgItem>?,
    val genres: List<String>?
) : Parcelable {

    /**
     * For id, the first readInt is the flag and the second is the value, so a flag of 0 yields
     * null without reading a value.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Images.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LiveTvEpgItem.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LiveTvEpgItem.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // Items are stored as a size followed by each item, without per-item null markers
            val size = parcel.readInt()
            // Example: an epg of two items is written as 1, 2, item, item, so size here is 2 and
            // the loop reads two items.
            val list = ArrayList<LiveTvEpgItem>(size)
            for (i in 0 until size) {
                list.add(LiveTvEpgItem.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(channelId)
        parcel.writeString(name)
        parcel.writeString(urlId)
        if (images == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Nested objects write their own fields inline, and their CREATOR reads them back from
            // the same position.
            images.writeToParcel(parcel, flags)
        }
        if (onNow == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            onNow.writeToParcel(parcel, flags)
        }
        if (onNext == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            onNext.writeToParcel(parcel, flags)
        }
        parcel.writeString(url)
        parcel.writeString(source)
        if (epg == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many to read.
            parcel.writeInt(epg.size)
            for (item in epg) {
                item.writeToParcel(parcel, flags)
            }
        }
        // writeStringList records null itself, and createStringArrayList reads that back, so
        // genres needs no separate flag.
        parcel.writeStringList(genres)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveTvItem> {
            override fun createFromParcel(parcel: Parcel): LiveTvItem {
                return LiveTvItem(parcel)
            }

            override fun newArray(size: Int): Array<LiveTvItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
