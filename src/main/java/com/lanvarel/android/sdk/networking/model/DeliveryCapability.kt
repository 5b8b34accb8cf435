/*
 * Describes a delivery capability by code and name, with an optional list of media ids, and makes
 * it parcelable. The layout is the code, the name and a presence flag for the list, then its size
 * and each id, mirrored by the parcel constructor and writeToParcel.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable

data class DeliveryCapability(val Code: Int,
                              val Name: String?,
                              val MediaIds: List<Int>?): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // Flag 1 followed by size 0 restores an empty list, while flag 0 restores null.
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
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
        parcel.writeString(Name)
        // This order must match the constructor above, because a field added to one side alone
        // shifts every later read.
        MediaIds?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {item ->
                parcel.writeInt(item)
            }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<DeliveryCapability> {
        override fun createFromParcel(parcel: Parcel): DeliveryCapability {
            return DeliveryCapability(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryCapability?> {
            return arrayOfNulls(size)
        }
    }
}
