/*
 * Holds the money breakdown of a purchase, five nullable amounts plus an optional
 * PerksPointsDiscount, and writes it to a Parcel. Each field is written as a presence int followed
 * by its value. Creator's arguments read them back by position in the same order, so reordering or
 * adding a field means editing both sides. The nested discount is written by its own writeToParcel
 * and read by its CREATOR. TitleQuote embeds Totals in the same way.
 */
package com.lanvarel.android.sdk.networking.model.graphql.purchase

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.networking.model.graphql.PerksPointsDiscount

data class Totals(
        val adjustmentsAmount: Double? = null,
        val discountAmount: Double? = null,
        val grossAmount: Double? = null,
        val taxAmount: Double? = null,
        val totalAmount: Double? = null,
        val perksPointsDiscount: PerksPointsDiscount? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Null and 0.0 stay distinct: null writes only 0, whereas 0.0 writes 1 and then the
            // double.
            if (adjustmentsAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(adjustmentsAmount)
            }
            if (discountAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(discountAmount)
            }
            if (grossAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(grossAmount)
            }
            if (taxAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(taxAmount)
            }
            if (totalAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(totalAmount)
            }
            if (perksPointsDiscount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                perksPointsDiscount.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<Totals> {
        /**
         * Each readInt consumes one presence flag before its optional value. Kotlin evaluates
         * arguments left to right, and that order is what keeps the reads aligned with the writes.
         */
        override fun createFromParcel(source: Parcel): Totals = Totals(
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else PerksPointsDiscount.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<Totals?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Totals> = Creator()
    }
}
