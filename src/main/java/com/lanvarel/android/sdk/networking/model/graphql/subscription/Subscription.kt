/*
 * Holds a subscription's description, id and vendor, and writes them to a Parcel as three strings
 * in that fixed order. The Parcel constructor reads them back in the same order.
 */
package com.lanvarel.android.sdk.networking.model.graphql.subscription

import android.os.Parcel
import android.os.Parcelable

data class Subscription(
    val description: String,
    val id: String,
    val vendor: String
) : Parcelable {
    /**
     * Each of the three strings must be present, because a null read makes !! throw
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(vendor)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription = Subscription(parcel)

        override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
    }
}
