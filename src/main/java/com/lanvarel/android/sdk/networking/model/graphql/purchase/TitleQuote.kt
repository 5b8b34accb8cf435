/*
 * Carries a quote's nested Totals, its perk points and its quote id, written field by field with a
 * matching Creator that reads them in the same order.
 */
package com.lanvarel.android.sdk.networking.model.graphql.purchase

import android.os.Parcel
import android.os.Parcelable

data class TitleQuote(
        val totals: Totals? = null,
        val perkPoints: Int? = null,
        val quoteId: String? = null
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Totals is written inline after its presence flag, so Totals' reader must consume
            // exactly what Totals.writeToParcel wrote, or every later field here shifts.
            if (totals == null) {
                writeInt(0)
            } else {
                writeInt(1)
                totals.writeToParcel(this, flags)
            }
            if (perkPoints == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(perkPoints)
            }
            // quoteId needs no flag because writeString already encodes null.
            writeString(quoteId)
        }
    }

    class Creator : Parcelable.Creator<TitleQuote> {
        override fun createFromParcel(source: Parcel): TitleQuote = TitleQuote(
                if (source.readInt() == 0) null else Totals.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString()
        )

        override fun newArray(size: Int): Array<TitleQuote?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleQuote> = Creator()
    }
}
