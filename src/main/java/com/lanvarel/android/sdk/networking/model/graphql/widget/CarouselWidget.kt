/*
 * Flattens a nullable list of Fragments into a Parcel and rebuilds it from one. The layout is a
 * presence int (0 when the list is null), then the size, then each element's own encoding.
 * Elements cannot be null, so they carry no per-element flag.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

data class CarouselWidget(val items: List<Fragments>?) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (i in items) {
                i.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<CarouselWidget> {
        override fun createFromParcel(source: Parcel): CarouselWidget {
            // This variable holds the presence flag first and then the element count. An empty
            // list is written as 1, 0 and reads back as an empty list, not as null.
            var notEmpty = source.readInt()
            val items: MutableList<Fragments>? = if (notEmpty == 0) null else {
                notEmpty = source.readInt()
                ArrayList<Fragments>(notEmpty).apply {
                    repeat(notEmpty) { add(Fragments.CREATOR.createFromParcel(source)) }
                }
            }
            return CarouselWidget(items)
        }

        override fun newArray(size: Int): Array<CarouselWidget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarouselWidget> = Creator()
    }
}
