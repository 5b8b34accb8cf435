/*
 * Holds a pricing plan's id, its amount, its discounted amount and its currency, and copies them
 * through a Parcel for passing between Android components. writeToParcel and the Parcel
 * constructor share the order float, string, float, int, and CREATOR wraps that constructor.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable

data class OrderablePricingPlan(
    val Amount: Float,
    val Currency: String,
    val DiscountedAmount: Float,
    val Id: Int
): Parcelable {
    /**
     * Currency is non-null, so if the parcel holds a null string at that position, the !! read
     * throws NullPointerException and no instance is built.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(Amount)
        parcel.writeString(Currency)
        parcel.writeFloat(DiscountedAmount)
        parcel.writeInt(Id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderablePricingPlan> {
        override fun createFromParcel(parcel: Parcel): OrderablePricingPlan {
            return OrderablePricingPlan(parcel)
        }

        override fun newArray(size: Int): Array<OrderablePricingPlan?> {
            return arrayOfNulls(size)
        }
    }
}
