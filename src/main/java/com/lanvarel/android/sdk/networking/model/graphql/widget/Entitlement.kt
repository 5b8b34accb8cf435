/*
 * Parcelable record of a stream availability, an optional expiry date and an optional purchase
 * type. Each enum travels as its constant name behind a 0/1 flag. The date goes through Java
 * serialization, which handles null on its own. The Creator reads flag, name, date, flag, name in
 * that order.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import java.util.Date

data class Entitlement(
    val availability: StreamAvailabilityType?,
    val expirationDate: Date? = null,
    val purchaseType: PurchaseTypeEnum? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (availability == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Storing the name rather than the ordinal means reordering enum constants leaves
            // parcels readable. Renaming a constant, however, makes valueOf throw
            // IllegalArgumentException when the parcel is read.
            dest.writeString(availability.name)
        }

        dest.writeSerializable(expirationDate)

        if (purchaseType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(purchaseType.name)
        }
    }

    class Creator : Parcelable.Creator<Entitlement> {
        override fun createFromParcel(source: Parcel): Entitlement {
            return Entitlement(
                availability = if (source.readInt() == 0) null else StreamAvailabilityType.valueOf(source.readString()!!),
                expirationDate = source.readSerializable() as Date?,
                purchaseType = if (source.readInt() == 0) null else PurchaseTypeEnum.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Entitlement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Entitlement> = Creator()
    }
}
