/*
 * Holds one page of user reviews with a has-more flag and a total, and parcels it together with
 * each nested UserReview. Writing goes hasMore, total, items, and reading follows the same order.
 * Every field, and each list element, is preceded by a 0/1 presence int, so null entries survive
 * the round trip.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ReviewsV2(
        val hasMore: Boolean?,
        val total: Int?,
        val items: List<UserReview?>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ReviewsV2> {
        override fun createFromParcel(parcel: Parcel): ReviewsV2 {
            return ReviewsV2(
                    parcel.readInt().let { if(it == 0) null else parcel.readInt() != 0 },
                    parcel.readInt().let { if(it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if(it == 0) null else {
                        // A present list is followed by its size and then that many entries. For
                        // example, items of [r1, null] writes 1, 2, 1, r1's fields, 0.
                        val size = parcel.readInt()
                        val list = ArrayList<UserReview?>(size)
                        for (i in 0 until size) {
                            // Each element is decoded by UserReview.CREATOR from the same parcel,
                            // so it must consume exactly what UserReview.writeToParcel wrote.
                            list.add(parcel.readInt().let { if(it == 0) null else UserReview.CREATOR.createFromParcel(parcel) })
                        }
                        list
                    } }
            )
        }

        override fun newArray(size: Int): Array<ReviewsV2?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        hasMore.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        total.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        items.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach {
                    it.let {
                        if (it == null) {
                            out.writeInt(0)
                        } else {
                            out.writeInt(1)
                            it.writeToParcel(out, flags)
                        }
                    }
                }
            }
        }
    }
}
