/*
 * Parcelable model of a title's viewing progress and entitlement details, written and read as a
 * fixed sequence of parcel slots. writeToParcel and CREATOR.createFromParcel must visit the fields
 * in the same order, because the parcel carries no field names.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class LockerContext(
    var progressPercentage: Int?,
    var progressSeconds: Int,
    var viewingComplete: Boolean,
    val entitlementQuality: String?,
    val entitlementType: String?,
    val expirationDate: Date?,
    val firstViewDate: Date?,
    val titleConcurrency: TitleConcurrency?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LockerContext> {
        override fun createFromParcel(parcel: Parcel): LockerContext {
            return LockerContext(
                parcel.readInt().let {
                    // A leading 0 means the percentage was null and no value follows; any other
                    // flag means the next int is the percentage, so 1 then 75 restores 75.
                    if (it == 0) null else parcel.readInt()
                },
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readInt().let {
                    // The nested concurrency object is read straight from this parcel after its
                    // flag, so its creator must consume exactly what its writeToParcel wrote.
                    if (it == 0) null else TitleConcurrency.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<LockerContext?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        progressPercentage?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: kotlin.run {
            out.writeInt(0)
        }
        out.writeInt(progressSeconds)
        // Stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (viewingComplete) 1 else 0)
        out.writeString(entitlementQuality)
        out.writeString(entitlementType)
        out.writeSerializable(expirationDate)
        out.writeSerializable(firstViewDate)
        titleConcurrency?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: kotlin.run {
            out.writeInt(0)
        }
    }
}
