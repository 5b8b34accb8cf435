/*
 * Pairs a reel name with an optional channel list and flattens both into an Android Parcel. The
 * name string comes first, then a 0 or 1 presence int, then the channel list's data if present.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

data class FreeLiveTvtReel(
    val name: String?,
    val channelList: ChannelList?
) : Parcelable {
    /**
     * Field order must match writeToParcel, since Parcel reads are positional.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {  ChannelList.CREATOR.createFromParcel(parcel) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (channelList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            channelList.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FreeLiveTvtReel> {
        override fun createFromParcel(parcel: Parcel) = FreeLiveTvtReel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<FreeLiveTvtReel>(size)
    }
}
