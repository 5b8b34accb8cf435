/*
 * Defines the widget kinds, each with a numeric id. Parceling writes only the constant name, and
 * CREATOR reads it back with valueOf, while getByValue finds a constant from the numeric id.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

enum class WidgetType(val id: Int) : Parcelable {
    CollectionWidget(1),
    ReelWidget(2),
    ProductReelWidget(3),
    FreeLiveTvReelWidget(4),
    ReelCollectionWidget(5),
    SpotlightSingleWidget(6),
    SpotlightCustomWidget(7),
    SpotlightTripleWidget(8),
    CarouselWidget(9),
    ResumeWatchingReelWidget(10),
    WishlistReelWidget(11),
    PerksProgressWidget(12);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WidgetType> {
            // valueOf throws IllegalArgumentException for a name that matches no constant, and the
            // !! throws if the parcel held a null string.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)


            override fun newArray(size: Int) = arrayOfNulls<WidgetType>(size)
        }

        /**
         * This returns null for an id outside 1 to 12 instead of throwing, so callers must handle
         * a missing kind.
         */
        fun getByValue(value: Int) = values().firstOrNull { it.id == value }
    }
}
