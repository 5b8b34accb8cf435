/*
 * Wraps an optional ProductList for parceling. It writes an int flag, 0 for null or 1 followed by
 * the list's own data, and on reading it uses that flag to decide whether to call
 * ProductList.CREATOR.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class MoreLikeThis(
    val productList: ProductList? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (productList == null) {
            out.writeInt(0)
        } else {
            // The flag has to come before the nested data, because the reader checks it first to
            // know whether list data follows.
            out.writeInt(1)
            productList!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoreLikeThis> = object : Parcelable.Creator<MoreLikeThis> {
            override fun createFromParcel(`in`: Parcel): MoreLikeThis {
                // Any nonzero flag counts as present, and the flag is consumed before the nested
                // read so the Parcel position lines up.
                return MoreLikeThis(
                    if (`in`.readInt() == 0) null else ProductList.CREATOR.createFromParcel(`in`))
            }

            override fun newArray(size: Int): Array<MoreLikeThis?> {
                return arrayOfNulls(size)
            }
        }
    }
}
