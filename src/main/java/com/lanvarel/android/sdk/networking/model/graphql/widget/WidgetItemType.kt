/*
 * Defines the widget item kinds, each with a numeric id, and lets them pass through a Parcel by
 * constant name; getByValue maps a numeric id back to its constant.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

enum class WidgetItemType(val id: Int) : Parcelable {
    ProductWidgetItem(1),
    ProductReelWidgetItem(2),
    ProductReelsCollectionWidgetItem(3),
    FreeLiveTvChannelWidgetItem(4),
    FreeLiveTvReelWidgetItem(5),
    UrlWidgetItem(6),
    StoreFrontWidgetItem(7)
    ;

    override fun describeContents() = 0

    /**
     * Only the name goes into the parcel, never the id, so the reader's valueOf needs a constant
     * with exactly that name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WidgetItemType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<WidgetItemType>(size)
        }

        /**
         * This is a linear scan that returns null for an id with no match, such as 0 or 8.
         */
        fun getByValue(value: Int) = values().firstOrNull { it.id == value }
    }
}
