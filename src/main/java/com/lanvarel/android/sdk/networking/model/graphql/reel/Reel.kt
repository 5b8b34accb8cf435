/*
 * Describes a reel with an id, a name, a query id and an optional list of product items, and
 * serialises it to an Android Parcel. After the three strings it writes a presence flag. When the
 * list exists, it then writes the list's size and each ProductItem in list order. createFromParcel
 * mirrors this sequence exactly. An empty list writes flag 1 and size 0, so it comes back as an
 * empty list rather than null.
 */
package com.lanvarel.android.sdk.networking.model.graphql.reel

import android.os.Parcel
import android.os.Parcelable

data class Reel(
    val id: String? = null,
    val name: String? = null,
    val queryId: String? = null,
    val items: List<ProductItem>? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(queryId)
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(items.size)
            items.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Reel> {
        override fun createFromParcel(parcel: Parcel): Reel {
            return Reel(
                id = parcel.readString(),
                name = parcel.readString(),
                queryId = parcel.readString(),
                items = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The list is presized from the count read above. For example, a size of 3
                    // loops three times, and each call consumes one item's flags and payload.
                    val productItems = ArrayList<ProductItem>(size)
                    for (i in 0 until size) {
                        val product = ProductItem.CREATOR.createFromParcel(parcel)
                        productItems.add(product)
                    }
                    productItems
                }
            )
        }

        override fun newArray(size: Int): Array<Reel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Reel> = Creator()
    }
}
