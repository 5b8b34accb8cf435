/*
 * Parcels a locker made of an optional product list and an optional titles section by delegating
 * to each member's own parceling. Each member is preceded by a presence int, and createFromParcel
 * consumes those ints in the same order, so both methods must change together.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class Locker(
    val lockerItems: ProductList? = null,
    val titlesForMe: TitlesForMe? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Each nullable member is preceded by a 0/1 presence marker
            lockerItems?.let {
                writeInt(1)
                // The nested object's fields follow its marker directly in the same parcel.
                it.writeToParcel(this, flags)
            } ?: run {
                writeInt(0)
            }
            titlesForMe?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: run {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Locker> = object : Parcelable.Creator<Locker> {
            override fun createFromParcel(parcel: Parcel): Locker {
                return Locker(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Only a marker of 1 leads here; a 0 means nothing was written for this
                        // member, so nothing is read.
                        ProductList.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        TitlesForMe.CREATOR.createFromParcel(parcel)
                    }
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<Locker>(size)
        }
    }
}
