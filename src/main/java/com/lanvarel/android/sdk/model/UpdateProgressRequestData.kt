/*
 * Carries one product's viewing progress and its completion flags, and flattens them into a Parcel
 * so they can pass between Android components. writeToParcel and createFromParcel must keep the
 * same field order, and the booleans are stored as ints.
 */
package com.lanvarel.android.sdk.model

import android.os.Parcel
import android.os.Parcelable

data class UpdateProgressRequestData(
    val productId: Int,
    val pricingPlanId: Int,
    val progressSeconds: Int,
    val viewContentReference: String,
    val viewingComplete: Boolean,
    val streamingComplete: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productId)
        parcel.writeInt(pricingPlanId)
        parcel.writeInt(progressSeconds)
        parcel.writeString(viewContentReference)
        // Each boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (viewingComplete) 1 else 0)
        parcel.writeInt(if (streamingComplete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateProgressRequestData> {
        override fun createFromParcel(parcel: Parcel): UpdateProgressRequestData {
            // The fields are read back in exactly the order writeToParcel wrote them, and a null
            // reference string fails the non-null assertion.
            return UpdateProgressRequestData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UpdateProgressRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
