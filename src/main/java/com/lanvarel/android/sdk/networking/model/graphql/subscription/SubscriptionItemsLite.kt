/*
 * Wraps a list of SubscriptionLite records for Parcel transfer. The writer stores the list size
 * and then each record inline, and the reader rebuilds exactly that many through
 * SubscriptionLite.CREATOR.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionItemsLite(val items: List<SubscriptionLite>) : Parcelable {
    constructor(parcel: Parcel) : this(
        arrayListOf<SubscriptionLite>().apply {
            // The count comes first. An empty list writes only 0, so the loop reads nothing more
            // and yields an empty list.
            val index = parcel.readInt()
            for (i in 0 until index) {
                add(SubscriptionLite.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach { item -> item.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionItemsLite> {
        override fun createFromParcel(parcel: Parcel): SubscriptionItemsLite {
            return SubscriptionItemsLite(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionItemsLite?> {
            return arrayOfNulls(size)
        }
    }
}
