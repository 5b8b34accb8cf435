/*
 * Pairs a subscription benefit with a usage count and parcels them as the benefit's fields
 * followed by a single int.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

import android.os.Parcel
import android.os.Parcelable

data class BenefitUsageSummary(
    val benefit: SubscriptionBenefit,
    val numberOfUsages: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The benefit is written before the count, so reading must call
        // SubscriptionBenefit.CREATOR first. Reversing either side would misalign the count.
        benefit.writeToParcel(parcel, flags)
        parcel.writeInt(numberOfUsages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BenefitUsageSummary> {
        override fun createFromParcel(parcel: Parcel): BenefitUsageSummary {
            return BenefitUsageSummary(
                SubscriptionBenefit.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BenefitUsageSummary?> {
            return arrayOfNulls(size)
        }
    }
}
