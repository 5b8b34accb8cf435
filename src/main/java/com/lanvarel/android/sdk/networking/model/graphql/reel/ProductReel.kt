/*
 * Carries a reel's id, name and optional product list across an Android Parcel. The two strings
 * are written directly, since writeString accepts null. A 0/1 flag then marks whether a
 * ProductList follows. createFromParcel reads the id, name, flag and list back in exactly that
 * order.
 */
package com.lanvarel.android.sdk.networking.model.graphql.reel

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.networking.model.graphql.ProductList

data class ProductReel(
    val id: String? = null,
    val name: String? = null,
    val productList: ProductList? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        if (productList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            productList.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductReel> {
        override fun createFromParcel(parcel: Parcel): ProductReel {
            return ProductReel(
                id = parcel.readString(),
                name = parcel.readString(),
                productList = if (parcel.readInt() == 0) {
                    null
                } else {
                    // This is only reached when the flag was 1, so the parcel is positioned at the
                    // start of the list's data.
                    ProductList.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ProductReel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductReel> = Creator()
    }
}
