/*
 * Describes one benefit within a plan and flattens it into a Parcel for PlanItem, which writes
 * each benefit inline and rebuilds it through CREATOR. The three strings go first through
 * writeString, which records null itself. Quantity and type each get a 0/1 presence flag before
 * their value.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.graphql.type.SubscriptionBenefitTypeEnum

data class SubscriptionBenefit(
    val id: String? = null,
    val description: String? = null,
    val period: String? = null,
    val quantity: Int? = null,
    val type: SubscriptionBenefitTypeEnum? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else SubscriptionBenefitTypeEnum.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(description)
        parcel.writeString(period)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }

        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SubscriptionBenefit> {
        override fun createFromParcel(parcel: Parcel): SubscriptionBenefit {
            return SubscriptionBenefit(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionBenefit?> {
            return arrayOfNulls(size)
        }
    }
}
