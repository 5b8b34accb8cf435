/*
 * Wraps a single promo code id and parcels it as one string, so writeToParcel and createFromParcel
 * must keep writing and reading exactly that one field.
 */
package com.lanvarel.android.sdk.networking.model.graphql.welsabex

import android.os.Parcel
import android.os.Parcelable

data class PromoCodes(val id: String?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoCodes> {
        override fun createFromParcel(parcel: Parcel): PromoCodes {
            // A null id written with writeString is read back as null.
            return PromoCodes(parcel.readString())
        }

        override fun newArray(size: Int): Array<PromoCodes?> {
            return arrayOfNulls(size)
        }
    }
}
