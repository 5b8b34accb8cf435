/*
 * Carries an image URL and its alt text through an Android Parcel. Both nullable strings are
 * written as imageUrl then alt and read back in that order, so changing the order on only one side
 * would swap the two values.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

data class WidgetImage(
    val imageUrl: String?,
    val alt: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeString(alt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetImage> {
        override fun createFromParcel(parcel: Parcel): WidgetImage {
            return WidgetImage(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WidgetImage?> {
            return arrayOfNulls(size)
        }
    }
}
