/*
 * Wraps an optional list of CreditCard objects and parcels it by handing each element to
 * CreditCard's own writer and CREATOR.
 */
package com.lanvarel.android.sdk.networking.model.graphql.purchase

import android.os.Parcel
import android.os.Parcelable

data class CreditCards(
        val creditCards: List<CreditCard>? = null
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The layout is a presence int, then the count, then each card. A null list writes only 0,
        // while an empty list writes 1 then 0 and reads back as an empty list, not null.
        if (creditCards == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(creditCards.size)
            creditCards.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<CreditCards> {
        override fun createFromParcel(source: Parcel): CreditCards = CreditCards(
                if (source.readInt() == 0) null else source.readInt().let { size ->
                    ArrayList<CreditCard>(size).apply {
                        repeat(size) { add(CreditCard.CREATOR.createFromParcel(source)) }
                    }
                }
        )

        override fun newArray(size: Int): Array<CreditCards?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCards> = Creator()
    }
}
