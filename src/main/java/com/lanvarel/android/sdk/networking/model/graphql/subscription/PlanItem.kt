/*
 * Carries one plan entry and copies it into and out of an Android Parcel by hand. writeToParcel
 * and the Parcel constructor must visit the fields in the same order with the same encodings,
 * because the Parcel stores no field names. SubscriptionLite rebuilds each plan item through
 * CREATOR.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

import android.os.Parcel
import android.os.Parcelable

data class PlanItem(
    val startDay: Int? = null,
    val endDay: Int? = null,
    val billingPeriod: String? = null,
    val isTrial: Boolean? = null,
    val price: Float? = null,
    val benefits: List<SubscriptionBenefit>? = null
): Parcelable {
    /**
     * Arguments run left to right, so each presence flag is read before the value it guards. A
     * flag of 0 means no value follows.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else arrayListOf<SubscriptionBenefit>().apply {
            val index = parcel.readInt()
            for (i in 0 until index) {
                add(SubscriptionBenefit.CREATOR.createFromParcel(parcel))
            }
        }
    )

    /**
     * Example: startDay 3 with endDay null writes 1, 3, 0, and the reader gets back 3 and then
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (startDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(startDay)
        }
        if (endDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(endDay)
        }

        parcel.writeString(billingPeriod)
        if (isTrial == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored as 1 or 0, which matches the != 0 test on read.
            parcel.writeInt(if (isTrial) { 1 } else { 0 })
        }

        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(price)
        }
        if (benefits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(benefits.size)
            // Each benefit is written inline, so its layout must match SubscriptionBenefit's
            // Parcel constructor.
            benefits.forEach { benefit -> benefit.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlanItem> {
        override fun createFromParcel(parcel: Parcel): PlanItem {
            return PlanItem(parcel)
        }

        override fun newArray(size: Int): Array<PlanItem?> {
            return arrayOfNulls(size)
        }
    }
}
