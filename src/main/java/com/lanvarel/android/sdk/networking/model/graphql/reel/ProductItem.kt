/*
 * Holds an optional product and an optional live TV reel item, and moves both through an Android
 * Parcel. writeToParcel writes an int flag for each field, 0 for null and 1 for present, followed
 * by the nested object's own data. Creator.createFromParcel reads the same flags in the same
 * order, so the two methods must stay in step.
 */
package com.lanvarel.android.sdk.networking.model.graphql.reel

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvItem

data class ProductItem(val onProduct: Product?, val onLiveTvReelItem: LiveTvItem? = null): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (onProduct == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            onProduct.writeToParcel(out, flags)
        }
        // This flag must follow the whole product payload, because the reader consumes the product
        // before it reads this flag.
        if (onLiveTvReelItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            onLiveTvReelItem.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductItem> {
        override fun createFromParcel(parcel: Parcel): ProductItem {
            return ProductItem(
                onProduct = if (parcel.readInt() == 0) {
                    null
                } else {
                    Product.CREATOR.createFromParcel(parcel)
                },
                onLiveTvReelItem = if (parcel.readInt() == 0) {
                    null
                } else {
                    LiveTvItem.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ProductItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductItem> = Creator()
    }
}
