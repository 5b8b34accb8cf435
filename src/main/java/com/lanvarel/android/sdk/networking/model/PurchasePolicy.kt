/*
 * Holds access counts, availability, access and expiration dates and a license count, and
 * serializes them to an Android Parcel in a fixed field order. The Parcel constructor reads that
 * order back identically.
 */
package com.lanvarel.android.sdk.networking.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class PurchasePolicy(
    val AccessCount: Int,
    val ActionCode: Int?,
    val Available: Boolean?,
    val FirstAccessDate: Date?,
    val LastAccessDate: Date?,
    val ExpirationDate: Date?,
    val LicenseCount: Int?
) : Parcelable
{
    // The arguments are read left to right in the exact order writeToParcel writes them.
    // ProductContext calls this constructor directly for each policy.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // AccessCount is non-null, so it is written bare, with no presence flag.
        parcel.writeInt(AccessCount)
        ActionCode?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        Available?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // The three dates are written in this order; the constructor reads them in the same
        // sequence.
        parcel.writeSerializable(FirstAccessDate)
        parcel.writeSerializable(LastAccessDate)
        parcel.writeSerializable(ExpirationDate)
        // For example, 3 writes 1 then 3, while null writes only 0.
        LicenseCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    // Parcelable requires this object to be named CREATOR.
    companion object CREATOR : Parcelable.Creator<PurchasePolicy> {
        override fun createFromParcel(parcel: Parcel): PurchasePolicy {
            return PurchasePolicy(parcel)
        }
        override fun newArray(size: Int): Array<PurchasePolicy?> {
            return arrayOfNulls(size)
        }
    }
}
