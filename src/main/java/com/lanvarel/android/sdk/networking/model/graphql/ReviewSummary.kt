/*
 * Pairs an average rating with a review count and makes the pair Parcelable. Each nullable field
 * is written as a presence int, 0 for null and 1 for set, followed by the value only when it is
 * set.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class ReviewSummary(
    val averageRating: Float? = null,
    val totalReviews: Int? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ReviewSummary> {
        override fun createFromParcel(parcel: Parcel): ReviewSummary {
            // averageRating is read as a float and then totalReviews as an int. Swapping the order
            // here or in writeToParcel would make the count read the float's raw bits.
            return ReviewSummary(
                parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<ReviewSummary?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        averageRating.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeFloat(it)
            }
        }
        totalReviews.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
    }
}
