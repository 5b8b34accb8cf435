/*
 * Parcelable quote of an optional discount amount and three optional point counts, each flattened
 * as a presence int plus the value when non-null. The four writes and four reads run in the same
 * field order, so reordering one side shifts every later slot.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class PerksQuote(
    val discountAmount: Double? = null,
    val pointsBalance: Int? = null,
    val pointsMissing: Int? = null,
    val pointsToRedeem: Int? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (discountAmount == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(discountAmount)
        }

        if (pointsBalance == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(pointsBalance)
        }

        if (pointsMissing == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(pointsMissing)
        }

        if (pointsToRedeem == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(pointsToRedeem)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PerksQuote> {
        override fun createFromParcel(parcel: Parcel): PerksQuote {
            // Each flag is checked just before its value is read; a null field takes one int slot
            // and a set field two, so the slot count depends on which fields are present.
            return PerksQuote(
                if (parcel.readInt() ==  0) null else parcel.readDouble(),
                if (parcel.readInt() ==  0) null else parcel.readInt(),
                if (parcel.readInt() ==  0) null else parcel.readInt(),
                if (parcel.readInt() ==  0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PerksQuote?> {
            return arrayOfNulls(size)
        }
    }
}
