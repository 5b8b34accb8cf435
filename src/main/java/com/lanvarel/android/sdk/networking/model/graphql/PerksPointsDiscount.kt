/*
 * Parcelable pair of an optional discount amount and optional points, each stored as a presence
 * int followed by the value only when present.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class PerksPointsDiscount(
    val amount: Double? = null,
    val points: Int? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (amount == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(amount)
        }

        if (points == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(points)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PerksPointsDiscount> {
        override fun createFromParcel(parcel: Parcel): PerksPointsDiscount {
            // Arguments are evaluated in order, so each flag read is followed at once by its value
            // read; a parcel holding 0, 1, 200 yields amount null and points 200.
            return PerksPointsDiscount(
                if (parcel.readInt() ==  0) null else parcel.readDouble(),
                if (parcel.readInt() ==  0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PerksPointsDiscount?> {
            return arrayOfNulls(size)
        }
    }
}
