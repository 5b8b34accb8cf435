/*
 * Pairs a nullable subscription id with its plan items and carries both through a Parcel. The id
 * goes as a string, then a count, then each PlanItem written inline by its own writeToParcel.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionLite(
    val id: String?,
    val planItems: ArrayList<PlanItem>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        arrayListOf<PlanItem>().apply {
            // This count must equal the size written in writeToParcel, because the PlanItem
            // records sit back to back and the reader stops after exactly this many.
            val index = parcel.readInt()
            for (i in 0 until index) {
                add(PlanItem.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)

        parcel.writeInt(planItems.size)
        planItems.forEach { item -> item.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SubscriptionLite> {
        override fun createFromParcel(parcel: Parcel): SubscriptionLite = SubscriptionLite(parcel)

        override fun newArray(size: Int): Array<SubscriptionLite?> = arrayOfNulls(size)
    }
}
