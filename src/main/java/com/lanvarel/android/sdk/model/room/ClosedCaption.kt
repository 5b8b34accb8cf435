/*
 * Holds a caption track's language and source URL, parcels both strings in a fixed order, and
 * works out the local file path where that caption is stored.
 */
package com.lanvarel.android.sdk.model.room

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class ClosedCaption(val language: String,
                         val url: String) : Parcelable {

    /**
     * The extension is taken from the last "." anywhere in the URL. If the URL has no dot, it
     * falls back to "vtt", so language "en" gives "<folder>/en.vtt".
     */
    fun getFilename(folderForPlaybackItemCaptions: String): String {
        val index = url.lastIndexOf(".")
        val extension = if (index != -1) url.substring(index) else ""
        return "$folderForPlaybackItemCaptions${File.separator}$language.${if (extension.isEmpty()) "vtt" else extension}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClosedCaption> {
        override fun createFromParcel(parcel: Parcel): ClosedCaption {
            return ClosedCaption(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ClosedCaption?> {
            return arrayOfNulls(size)
        }
    }
}
