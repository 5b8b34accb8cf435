/*
 * Carries an optional free live TV reel, null by default, across an Android Parcel.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

data class FreeLiveTvReelWidgetItem(
    val freeLiveTvReel: FreeLiveTvtReel? = null
) : Parcelable {
    /**
     * Reads the presence int written by writeToParcel: any nonzero value means a reel follows, and
     * zero leaves the field null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {FreeLiveTvtReel.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Writes 0 for a missing reel, or 1 followed by the reel's data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (freeLiveTvReel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            freeLiveTvReel.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FreeLiveTvReelWidgetItem> {
        override fun createFromParcel(parcel: Parcel) = FreeLiveTvReelWidgetItem(parcel)

        override fun newArray(size: Int) = arrayOfNulls<FreeLiveTvReelWidgetItem>(size)
    }

}
