/*
 * Bundles a genre with its icons and a selection flag, and parcels all three in a fixed order that
 * createFromParcel mirrors.
 */
package com.lanvarel.android.browse.model

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.model.configuration.Genre

data class GenreItemData(val genre: Genre, val icons: GenreIcons, var isSelected: Boolean): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(genre, flags)
        // The icons are written inline with no class header, so createFromParcel must read them
        // through GenreIcons.CREATOR directly and not through readParcelable.
        icons.writeToParcel(parcel, flags)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<GenreItemData> {
        /**
         * The genre is read with this class's loader and must come back non-null, or the !!
         * throws.
         */
        override fun createFromParcel(parcel: Parcel) = GenreItemData(
            parcel.readParcelable(GenreItemData::class.java.classLoader)!!,
            GenreIcons.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<GenreItemData?> = arrayOfNulls(size)
    }
}
