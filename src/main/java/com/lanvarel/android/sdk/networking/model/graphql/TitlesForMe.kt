/*
 * Wraps an optional ProductList for passing through a Parcel, writing 0 for null, or 1 followed by
 * the list's own parcel data.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class TitlesForMe(
    val productList: ProductList? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (productList == null) writeInt(0) else {
            writeInt(1)
            productList.writeToParcel(this, flags)
        }
    }

    class Creator : Parcelable.Creator<TitlesForMe> {
        /**
         * The presence flag must be the first int read, because writeToParcel writes nothing
         * before it; an empty TitlesForMe takes exactly one int.
         */
        override fun createFromParcel(parcel: Parcel) = TitlesForMe(
            productList = if (parcel.readInt() == 0) null else parcel.run {
                ProductList.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<TitlesForMe?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitlesForMe> = Creator()
    }
}
