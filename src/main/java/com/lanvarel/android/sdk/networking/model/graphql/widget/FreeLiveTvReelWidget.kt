/*
 * Wraps an optional free live TV reel so it can pass through an Android Parcel. A 0 or 1 int marks
 * whether the reel is present, and the reel's own fields follow only when it is 1. The Parcel
 * constructor reads them back in that same order.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

data class FreeLiveTvReelWidget(
    val freeLiveTvReel: FreeLiveTvtReel?
)  : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { FreeLiveTvtReel.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (freeLiveTvReel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            freeLiveTvReel.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FreeLiveTvReelWidget> {
        override fun createFromParcel(parcel: Parcel) = FreeLiveTvReelWidget(parcel)

        override fun newArray(size: Int) = arrayOfNulls<FreeLiveTvReelWidget>(size)
    }
}
