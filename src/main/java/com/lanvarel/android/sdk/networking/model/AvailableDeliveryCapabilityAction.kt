/*
 * Pairs an integer code with an optional list of delivery-capability ids and makes the pair
 * parcelable. writeToParcel and the parcel constructor share a hand-written layout: the code, then
 * a presence flag, then, when the flag is 1, the list size followed by each id.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable

data class AvailableDeliveryCapabilityAction(val Code: Int,
                                             val DeliveryCapabilities: List<Int>?): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            if (parcel.readInt() != 0) {
                // Reached only when the flag is non-zero, so an empty list (flag 1, size 0) stays
                // distinct from null (flag 0 alone).
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    // Counts down from size so that exactly size ints are consumed; for example,
                    // the ids [4, 7] are stored after the code as 1, 2, 4, 7.
                    var i = size
                    while (i != 0) {
                        this.add(parcel.readInt())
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
        parcel.writeInt(Code)
        // let returns Unit here, so the elvis branch runs only for a null list and writes just the
        // 0 flag.
        DeliveryCapabilities?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {item ->
                parcel.writeInt(item)
            }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<AvailableDeliveryCapabilityAction> {
        override fun createFromParcel(parcel: Parcel): AvailableDeliveryCapabilityAction {
            return AvailableDeliveryCapabilityAction(parcel)
        }

        override fun newArray(size: Int): Array<AvailableDeliveryCapabilityAction?> {
            return arrayOfNulls(size)
        }
    }
}
