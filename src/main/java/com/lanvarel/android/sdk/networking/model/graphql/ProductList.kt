/*
 * Describes one page of products, with a total, a has-more flag, the items and a query id, and
 * moves it through an Android Parcel. writeToParcel puts an int presence flag before each nullable
 * value, writes the items as a count followed by a flag per item, and writes queryId last. CREATOR
 * reads the same sequence in the same order.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class ProductList(
    val total: Int? = null,
    val hasMore: Boolean? = null,
    val items: List<Product?>? = null,
    val queryId: String? = null
) : Parcelable {
    // queryId is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ProductList
        if (total != other.total) return false
        if (hasMore != other.hasMore) return false
        // List equality compares element by element, so the result depends on each Product's
        // equals.
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        // Worked example: total 5 with hasMore and items null gives 31*5 = 155, then 31*155 =
        // 4805.
        var result = total ?: 0
        result = 31 * result + (hasMore?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (total == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(total!!)
        }
        if (hasMore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A Boolean is written as 1 or 0 so it fits the same int flag-then-value pattern.
            out.writeInt(if (hasMore!!) 1 else 0)
        }
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the elements so the reader knows how many to read. For example,
            // [p, null] is written as 1, 2, 1, p's data, 0.
            out.writeInt(items!!.size)
            for (product in items!!) {
                if (product == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    product.writeToParcel(out, flags)
                }
            }
        }
        // queryId is written without a flag because writeString and readString already carry null.
        out.writeString(queryId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductList> = object : Parcelable.Creator<ProductList> {
            override fun createFromParcel(`in`: Parcel): ProductList {
                // Each pair of reads mirrors the writes above, with the presence flag first and
                // the value second.
                val total: Int? = if (`in`.readInt() == 0) null else `in`.readInt()
                val hasMore: Boolean? = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                var items: ArrayList<Product?>? = null
                if (`in`.readInt() != 0) {
                    val itemsLength = `in`.readInt()
                    // The count read from the Parcel also sets the list's initial capacity.
                    items = ArrayList(itemsLength)
                    for (i in 0 until itemsLength) {
                        items.add(if (`in`.readInt() == 0) null else Product.CREATOR.createFromParcel(`in`))
                    }
                }
                // This read is correct only after every item has been consumed, since queryId sits
                // after the list data.
                val queryId = `in`.readString()
                return ProductList(total,
                    hasMore,
                    items,
                    queryId)
            }

            override fun newArray(size: Int): Array<ProductList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
