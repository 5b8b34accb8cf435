/*
 * Carries a pricing plan's base price, price, id, name, purchase type and quality, and lets
 * Android pass it between components through a Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order: basePrice, id, name, price, purchaseType, quality.
 * Each nullable Float is preceded by an int flag, 0 for null and 1 for present, so the reader
 * knows whether a float follows, while strings carry their own null marker.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class PricingPlan(
    val basePrice: Float? = null,
    val id: String? = null,
    val name: String? = null,
    val price: Float? = null,
    val purchaseType: String? = null,
    val quality: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PricingPlan> {
        override fun createFromParcel(parcel: Parcel): PricingPlan {
            // Arguments are read by position in constructor order, which matches the write order,
            // so reordering either side shifts every later field.
            return PricingPlan(
                parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PricingPlan?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        basePrice.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeFloat(it)
            }
        }
        out.writeString(id)
        out.writeString(name)
        price.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeFloat(it)
            }
        }
        out.writeString(purchaseType)
        out.writeString(quality)
    }
}
