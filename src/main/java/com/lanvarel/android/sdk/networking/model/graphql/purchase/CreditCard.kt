/*
 * Holds one stored payment card's details as nullable fields and moves them to and from an Android
 * Parcel. writeToParcel emits the fields in declaration order, and Creator reads them back in
 * exactly that order, so any change must be made on both sides. Nullable numbers and booleans are
 * prefixed with a 0/1 presence int, while strings go through writeString/readString, which carry
 * null on their own.
 */
package com.lanvarel.android.sdk.networking.model.graphql.purchase

import android.os.Parcel
import android.os.Parcelable

data class CreditCard(
        val lastFourNumber: String? = null,
        val name: String? = null,
        val cardId: Long? = null,
        val accountNumber: String? = null,
        val isPrimary: Boolean? = null,
        val isActive: Boolean? = null,
        val type: String? = null,
        val zipCode: String? = null,
        val nameOnCard: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(lastFourNumber)
        writeString(name)
        // A lone 0 marks null; for example, cardId 42 writes 1 then the long 42, and the reader
        // sees the 1 and reads the long.
        if (cardId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(cardId)
        }
        writeString(accountNumber)
        if (isPrimary == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Booleans travel as an int: true becomes 1 and false becomes 0, and the reader turns
            // it back with value != 0.
            writeInt((if (isPrimary != null && isPrimary) '\u0001' else '\u0000').toInt())
        }
        if (isActive == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isActive != null && isActive) '\u0001' else '\u0000').toInt())
        }
        writeString(type)
        writeString(zipCode)
        writeString(nameOnCard)
    }

    class Creator : Parcelable.Creator<CreditCard> {
        override fun createFromParcel(source: Parcel): CreditCard = CreditCard(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<CreditCard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCard> = Creator()
    }
}
