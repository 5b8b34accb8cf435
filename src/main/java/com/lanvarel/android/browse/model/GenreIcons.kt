/*
 * Pairs a genre's drawable for the normal state with its drawable for the selected state, and
 * parcels them as two ints.
 */
package com.lanvarel.android.browse.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class GenreIcons(@DrawableRes val defaultImgId: Int, @DrawableRes val selectedImgId: Int): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(defaultImgId)
        parcel.writeInt(selectedImgId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<GenreIcons> {
        /**
         * Kotlin evaluates arguments left to right, so the first int read becomes defaultImgId,
         * which matches the write order.
         */
        override fun createFromParcel(parcel: Parcel) = GenreIcons(parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<GenreIcons?> = arrayOfNulls(size)
    }
}
