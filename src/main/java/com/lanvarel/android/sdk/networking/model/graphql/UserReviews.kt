/*
 * Groups an optional review summary with an optional ReviewsV2 and copies them through a Parcel,
 * each behind its own presence flag, summary first.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class UserReviews(
    val summary: ReviewSummary? = null,
    val reviewsV2: ReviewsV2? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Each nested object is written inline after a 1, taking however many values its own
        // writeToParcel writes; the reader relies on this to land on the next flag.
        if (summary == null) writeInt(0) else {
            writeInt(1)
            summary.writeToParcel(this, flags)
        }
        if (reviewsV2 == null) writeInt(0) else {
            writeInt(1)
            reviewsV2.writeToParcel(this, flags)
        }
    }

    class Creator : Parcelable.Creator<UserReviews> {
        /**
         * Named arguments are evaluated in source order, so the summary's flag and data are read
         * before those of reviewsV2.
         */
        override fun createFromParcel(parcel: Parcel) = UserReviews(
            summary = if (parcel.readInt() == 0) null else parcel.run {
                ReviewSummary.CREATOR.createFromParcel(this)
            },
            reviewsV2 = if (parcel.readInt() == 0) null else parcel.run {
                ReviewsV2.CREATOR.createFromParcel(this)
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<UserReviews?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserReviews> = Creator()
    }
}
