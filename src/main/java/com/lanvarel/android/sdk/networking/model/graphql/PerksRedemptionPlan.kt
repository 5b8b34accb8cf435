/*
 * Parcelable redemption plan holding two nullable strings and an optional purchase type enum,
 * written and read in identical order.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum

data class PerksRedemptionPlan(
    val redemptionTypeId: String? = null,
    val purchaseType: PurchaseTypeEnum? = null,
    val quality: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so the strings need no presence flag
        // of their own.
        out.writeString(redemptionTypeId)

        if (purchaseType == null) out.writeInt(0) else {
            out.writeInt(1)
            // The enum travels by its constant name; valueOf on read throws
            // IllegalArgumentException if the name has no matching constant.
            out.writeString(purchaseType.name)
        }

        out.writeString(quality)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PerksRedemptionPlan> {
        override fun createFromParcel(parcel: Parcel): PerksRedemptionPlan {
            return PerksRedemptionPlan(
                parcel.readString(),
                if (parcel.readInt() ==  0) null else PurchaseTypeEnum.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PerksRedemptionPlan?> {
            return arrayOfNulls(size)
        }
    }
}
