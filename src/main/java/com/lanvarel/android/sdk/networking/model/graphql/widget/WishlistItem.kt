/*
 * Holds one wishlist entry, which may have an id, an added time and a product, and copies it into
 * and out of a Parcel. The write and read steps must handle the same fields in the same order.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

import com.lanvarel.android.sdk.networking.model.graphql.Product

import java.util.Date

data class WishlistItem(val id: String?,
                        val addedTime: Date?,
                        val product: Product?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // Date is Serializable, so a null time is written and read back as null.
        out.writeSerializable(addedTime)
        // A 0/1 marker comes before the product so the reader knows whether product data follows;
        // for example, a null product writes just 0.
        if (product == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            product.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WishlistItem> {
            // The arguments are evaluated in order, so they read id, then time, then the marker,
            // exactly as writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) = WishlistItem(
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readInt().takeIf { it != 0 }?.let { Product.CREATOR.createFromParcel(parcel) })


            override fun newArray(size: Int) = arrayOfNulls<WishlistItem>(size)
        }
    }
}
