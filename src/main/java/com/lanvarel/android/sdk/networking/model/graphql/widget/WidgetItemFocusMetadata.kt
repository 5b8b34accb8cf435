/*
 * Carries an optional image and two optional texts for an item's focused state and flattens them
 * to a Parcel. An int flag marks whether the image follows, then the two strings are written, and
 * Creator reads them back in the same order.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

data class WidgetItemFocusMetadata(
    val focusImage: WidgetImage? = null,
    val focusHeadline: String? = null,
    val focusSubHeadline: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The image is written by its own writeToParcel after a 1 flag. The strings need no flag
     * because writeString already encodes null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (focusImage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            focusImage?.writeToParcel(this, flags)
        }
        writeString(focusHeadline)
        writeString(focusSubHeadline)
    }

    class Creator : Parcelable.Creator<WidgetItemFocusMetadata> {
        /**
         * Arguments are read left to right to mirror writeToParcel. A 0 flag skips the image read,
         * so the next read is the headline.
         */
        override fun createFromParcel(parcel: Parcel): WidgetItemFocusMetadata =
            WidgetItemFocusMetadata(
                if (parcel.readInt() == 0) null else WidgetImage.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<WidgetItemFocusMetadata?> = arrayOfNulls(
            size
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetItemFocusMetadata> = Creator()
    }
}
