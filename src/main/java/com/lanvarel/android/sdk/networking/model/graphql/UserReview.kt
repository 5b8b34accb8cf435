/*
 * Holds one review's text, creation time, rating and reviewer name, and copies them to and from a
 * Parcel in that fixed order.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class UserReview(
    val body: String? = null,
    val createdTime: Date? = null,
    val rating: Int? = null,
    val reviewerName: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(body)
        // The Date goes through Java serialization; writeSerializable accepts null, and
        // createFromParcel casts the result back to Date?.
        writeSerializable(createdTime)
        // A rating of 0 writes 1 then 0, which keeps it distinct from a missing rating that writes
        // only 0.
        if (rating == null) writeInt(0) else {
            writeInt(1)
            writeInt(rating)
        }
        writeString(reviewerName)
    }

    class Creator : Parcelable.Creator<UserReview> {
        override fun createFromParcel(parcel: Parcel) = UserReview(
            body = parcel.readString(),
            createdTime = parcel.readSerializable() as Date?,
            rating = if (parcel.readInt() == 0) null else parcel.readInt(),
            reviewerName = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<UserReview?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserReview> = Creator()
    }
}
