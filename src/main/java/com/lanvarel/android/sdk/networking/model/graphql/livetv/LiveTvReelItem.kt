/*
 * Wraps one optional live TV channel so a reel entry can be passed through a Parcel. It writes a
 * flag int, 0 when the channel is null and 1 otherwise, then the channel's own parcel data. The
 * parcel constructor reads the same flag and hands the rest to LiveTvItem's CREATOR.
 */
package com.lanvarel.android.sdk.networking.model.graphql.livetv

import android.os.Parcel
import android.os.Parcelable

data class LiveTvReelItem(
    val onLiveTvReelItem : LiveTvItem?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else LiveTvItem.CREATOR.createFromParcel(parcel)
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (onLiveTvReelItem == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            onLiveTvReelItem.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveTvReelItem> {
            override fun createFromParcel(parcel: Parcel): LiveTvReelItem {
                return LiveTvReelItem(parcel)
            }

            override fun newArray(size: Int): Array<LiveTvReelItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
