/*
 * Carries a numeric code, a name and an optional list of delivery capabilities, and copies itself
 * through a Parcel so Android can pass it between components. The Parcel constructor and
 * writeToParcel must handle the fields in the same order: code, then list, then name. CREATOR
 * builds each instance through that constructor.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable

data class DeliveryCapabilityAction(
    val Code: Int,
    val DeliveryCapabilities: MutableList<DeliveryCapability?>?,
    val Name: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        // Presence flag, then size, then a presence flag before each item
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<DeliveryCapability?>(size)
            repeat(size) {
                list.add(if (parcel.readInt() != 0) DeliveryCapability.CREATOR.createFromParcel(parcel) else null)
            }
            list
        } else {
            null
        },
        parcel.readString()) {
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them, so reordering
     * either side shifts every later read. For example, the list [a, null] is written as 1, 2, 1,
     * then a's own fields, then 0. A null list is written as a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(Code)
        val list = DeliveryCapabilities
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                if (item != null) {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(Name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryCapabilityAction> {
        override fun createFromParcel(parcel: Parcel): DeliveryCapabilityAction {
            return DeliveryCapabilityAction(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryCapabilityAction?> {
            return arrayOfNulls(size)
        }
    }
}
