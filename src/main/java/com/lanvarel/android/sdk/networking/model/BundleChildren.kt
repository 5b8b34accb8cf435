/*
 * Links a product id to an optional list of pricing plans, any of which may be null, and makes it
 * parcelable. The layout is the product id, a list-presence flag and the size. Each plan then gets
 * its own flag, followed, when that flag is 1, by the plan's parceled fields.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable

data class BundleChildren(
        val ProductId: Int,
        val PricingPlans: List<PricingPlan?>?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<PricingPlan?>(size).apply {
                var i = size
                while (i != 0) {
                    // The per-item flag tells whether PricingPlan.CREATOR data follows, so null
                    // entries keep their positions; for example, [plan, null] becomes 1, 2, 1,
                    // plan fields, 0 after the id.
                    this.add(if (parcel.readInt() != 0) PricingPlan.CREATOR.createFromParcel(parcel) else null)
                    i--
                }
            }
        } else null
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ProductId)
        PricingPlans?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {item ->
                if (item == null){
                    parcel.writeInt(0)
                }
                else {
                    parcel.writeInt(1)
                    // Reading works only if PricingPlan's creator consumes exactly what its
                    // writeToParcel writes here.
                    item.writeToParcel(parcel, 0)
                }
            }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<BundleChildren> {
        override fun createFromParcel(parcel: Parcel): BundleChildren {
            return BundleChildren(parcel)
        }

        override fun newArray(size: Int): Array<BundleChildren?> {
            return arrayOfNulls(size)
        }
    }
}
