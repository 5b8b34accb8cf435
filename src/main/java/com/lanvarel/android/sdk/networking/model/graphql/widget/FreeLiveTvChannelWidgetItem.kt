/*
 * Wraps an optional live TV channel for parceling and builds a rating-and-time label from the
 * program on now. The parcel holds a 0 or 1 presence int, then the channel's own data when it is
 * 1. Reading and writing must keep that order.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvItem
import java.text.SimpleDateFormat
import java.util.Locale

data class FreeLiveTvChannelWidgetItem(
    val channel: LiveTvItem?
)  : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { LiveTvItem.CREATOR.createFromParcel(parcel) }
    )

    val formattedRatingAndDuration: String
        get() = channel?.onNow?.rating.let { rating ->
            val timeFormat = SimpleDateFormat("h:mma", Locale.getDefault())
            val startTimeFormat = timeFormat.format((channel?.onNow?.startTime ?: 0L) * 1000)
            val endTimeFormat = timeFormat.format((channel?.onNow?.endTime ?: 0L) * 1000)
            val startTimeEndTime = "$startTimeFormat - $endTimeFormat"

            if (rating.isNullOrBlank()) startTimeEndTime else "$rating \u2022 $startTimeEndTime"
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (channel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            channel.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FreeLiveTvChannelWidgetItem> {
        override fun createFromParcel(parcel: Parcel) = FreeLiveTvChannelWidgetItem(parcel)

        override fun newArray(size: Int) = arrayOfNulls<FreeLiveTvChannelWidgetItem>(size)
    }
}
