/*
 * Wraps a single nullable URL string for Parcel transport. writeToParcel and createFromParcel each
 * handle just that one string, so a null url comes back as null after the round trip.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

data class UrlWidgetItem(
    val url: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UrlWidgetItem> {
        override fun createFromParcel(parcel: Parcel): UrlWidgetItem {
            return UrlWidgetItem(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UrlWidgetItem?> {
            return arrayOfNulls(size)
        }
    }
}
