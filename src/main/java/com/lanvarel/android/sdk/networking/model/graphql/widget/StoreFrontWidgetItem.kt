/*
 * Wraps a storefront widget item id so it can be passed through an Android Parcel.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

data class StoreFrontWidgetItem(
    val id: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The whole parcel form is this one string, and a null id round-trips because readString
        // returns null for it.
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreFrontWidgetItem> {
        override fun createFromParcel(parcel: Parcel): StoreFrontWidgetItem {
            return StoreFrontWidgetItem(parcel.readString())
        }

        override fun newArray(size: Int): Array<StoreFrontWidgetItem?> {
            return arrayOfNulls(size)
        }
    }
}
