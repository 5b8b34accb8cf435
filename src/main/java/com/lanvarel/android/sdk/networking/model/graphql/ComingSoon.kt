/*
 * Parcels an optional purchase type and release date so instances can pass between Android
 * components. writeToParcel and CREATOR must agree on field order: first a presence int, then the
 * enum name only when that int is 1, then the date as a Serializable.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import java.util.Date

data class ComingSoon(
    val purchaseType: PurchaseTypeEnum? = null,
    val redboxReleaseDate: Date? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // A leading 0/1 marks whether the enum name follows
            purchaseType?.let {
                writeInt(1)
                writeString(purchaseType.name)
            } ?: run {
                writeInt(0)
            }
            // Written as a Serializable, so a null date round-trips as null without needing its
            // own marker.
            writeSerializable(redboxReleaseDate)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComingSoon> = object : Parcelable.Creator<ComingSoon> {
            override fun createFromParcel(parcel: Parcel): ComingSoon {
                return ComingSoon(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // valueOf throws if the name read back is not a constant of
                        // PurchaseTypeEnum.
                        PurchaseTypeEnum.valueOf(parcel.readString()!!)
                    },
                    parcel.readSerializable() as Date?
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<ComingSoon>(size)
        }
    }
}
