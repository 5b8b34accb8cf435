/*
 * Rental night prices that Gson reads from the InitialNight and DefaultInitialNight keys and that
 * can be passed in a Parcel; both default to zero when not given.
 */
package com.lanvarel.android.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.model.BaseModel
import com.google.gson.annotations.SerializedName

class RentalPricing(
    @SerializedName("InitialNight") val initialNight: Float = 0f,
    @SerializedName("DefaultInitialNight") val defaultInitialNight: Float = 0f
) : BaseModel(), Parcelable {
    override fun describeContents() = 0
    /**
     * Writes the two floats in constructor order. createFromParcel reads them back by position, so
     * reordering either side swaps the two prices.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeFloat(initialNight)
        parcel.writeFloat(defaultInitialNight)
    }

    companion object CREATOR : Parcelable.Creator<RentalPricing> {
        override fun createFromParcel(parcel: Parcel) =
            RentalPricing(parcel.readFloat(), parcel.readFloat())

        override fun newArray(size: Int): Array<RentalPricing?> =
            arrayOfNulls(size)
    }
}
