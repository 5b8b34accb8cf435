/*
 * Makes a selectable content rating parcelable as the enum constant's name plus the selection flag
 * encoded as 1 or 0.
 */
package com.lanvarel.android.browse.model

import android.os.Parcel
import android.os.Parcelable
import app.di2.ContentRating

data class RatingItemData(val rating: ContentRating, var isSelected: Boolean): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rating.name)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<RatingItemData> {
        /**
         * Reads in write order. valueOf throws if the name matches no ContentRating constant, and
         * any nonzero int counts as selected.
         */
        override fun createFromParcel(parcel: Parcel) = RatingItemData(
            ContentRating.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<RatingItemData?> = arrayOfNulls(size)
    }
}
