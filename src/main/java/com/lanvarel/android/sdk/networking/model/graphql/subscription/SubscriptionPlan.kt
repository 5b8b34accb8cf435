/*
 * Carries one subscription plan between Android components by flattening it into a Parcel and
 * rebuilding it in the same field order. writeToParcel writes the two strings and the two dates as
 * serializables, then puts each nullable nested value behind an int flag, 0 for absent and 1 for
 * present; the plan-item list also gets its size. CREATOR.createFromParcel reads the same sequence
 * back, so any change to the order or flags in one method must be made in the other.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class SubscriptionPlan(
    val id: String? = null,
    val description: String? = null,
    val effectiveStartDate: Date? = null,
    val effectiveEndDate: Date? = null,
    val planItems: List<PlanItem>? = null,
    val subscription: Subscription? = null,
    var additionalInfo: AdditionalOfferInfo? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(description)
        parcel.writeSerializable(effectiveStartDate)
        parcel.writeSerializable(effectiveEndDate)

        // The flag and the count let the reader tell a null list from an empty one: null writes
        // only 0, an empty list writes 1 then 0, and two items write 1, 2, then each item's fields
        // in list order.
        if (planItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(planItems.size)
            for (item in planItems) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (subscription == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subscription.writeToParcel(parcel, flags)
        }

        if (additionalInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            additionalInfo!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionPlan> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPlan {
            val id = parcel.readString()
            val description = parcel.readString()
            val effectiveStartDate = parcel.readSerializable() as Date?
            val effectiveEndDate = parcel.readSerializable() as Date?

            val planItems: MutableList<PlanItem>? = if (parcel.readInt() == 0) {
                // A flag of 0 restores null rather than an empty list, so the difference between
                // null and empty survives the round trip.
                null
            } else {
                val count = parcel.readInt()
                // The count sizes the list up front and drives exactly that many nested reads,
                // each taking its bytes from the shared parcel position.
                ArrayList<PlanItem>(count).apply {
                    repeat(count) {
                        add(PlanItem.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            // Subscription must be read before additional info because the writer emits them in
            // that order; swapping these reads would hand each creator the other's bytes.
            val subscription = if (parcel.readInt() == 0) null else Subscription.CREATOR.createFromParcel(parcel)
            val additionalInfo = if (parcel.readInt() == 0) null else AdditionalOfferInfo.CREATOR.createFromParcel(parcel)

            return SubscriptionPlan(
                id,
                description,
                effectiveStartDate,
                effectiveEndDate,
                planItems,
                subscription,
                additionalInfo
            )
        }

        override fun newArray(size: Int): Array<SubscriptionPlan?> {
            return arrayOfNulls(size)
        }
    }
}
