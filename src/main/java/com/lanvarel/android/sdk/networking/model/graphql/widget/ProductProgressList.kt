/*
 * Holds a list of product progress entries and parcels it as a count followed by each entry's data
 * in list order.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

 data class ProductProgressList(
    val items: List<ProductProgress>
)  : Parcelable {

    /**
     * The leading count sizes the ArrayList and sets how many entries are read. A count of 0
     * yields an empty list.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<ProductProgress>(size).apply {
                repeat(size) {
                    add(ProductProgress.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(items.size)
        items.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProductProgressList> {
        override fun createFromParcel(parcel: Parcel) = ProductProgressList(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ProductProgressList>(size)
    }
}
