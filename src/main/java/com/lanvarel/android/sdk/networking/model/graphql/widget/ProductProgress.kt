/*
 * Groups an optional entitlement, product and title progress and flattens them into an Android
 * Parcel. Each field is written as a 0 or 1 presence int followed, when 1, by that field's own
 * data. The fixed order is entitlement, product, title progress.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.networking.model.graphql.Product

data class ProductProgress(
    val entitlement: Entitlement?,
    val product: Product?,
    val titleProgress: TitleProgress?
) : Parcelable {

    /**
     * Arguments are evaluated left to right, so the three reads consume the parcel in the same
     * order writeToParcel writes. Swapping them would misread the data.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { Entitlement.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { Product.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { TitleProgress.CREATOR.createFromParcel(parcel) })

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (entitlement == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            entitlement.writeToParcel(out, flags)
        }
        if (product == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            product.writeToParcel(out, flags)
        }
        if (titleProgress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            titleProgress.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProductProgress> {
        override fun createFromParcel(parcel: Parcel) = ProductProgress(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ProductProgress>(size)
    }

}
