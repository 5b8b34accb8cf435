/*
 * Holds a set of optional image strings for one content item and lets it cross an Android Parcel.
 * writeToParcel writes the eleven fields in declaration order, and CREATOR reads them back by
 * position into the constructor, so the two sequences must stay in step. A null field is written
 * and read back as null.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable

data class Images(
    val boxArtLarge: String? = null,
    val boxArtSmall: String? = null,
    val boxArtVertical: String? = null,
    val stillFrameHome: String? = null,
    val stillHome: String? = null,
    val theatricalPoster: String? = null,
    val mono: String? = null,
    val stylized: String? = null,
    val channelChangeLogo: String? = null,
    val imageUrl: String? = null,
    val guideLogo: String? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Values carry no tags or counts, so adding, removing or reordering a property here without
     * the same change in createFromParcel shifts every later value into the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(boxArtLarge)
        out.writeString(boxArtSmall)
        out.writeString(boxArtVertical)
        out.writeString(stillFrameHome)
        out.writeString(stillHome)
        out.writeString(theatricalPoster)
        out.writeString(mono)
        out.writeString(stylized)
        out.writeString(channelChangeLogo)
        out.writeString(imageUrl)
        out.writeString(guideLogo)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android requires when it rebuilds the
         * object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Images> = object : Parcelable.Creator<Images> {
            override fun createFromParcel(`in`: Parcel): Images {
                // Arguments are positional, so the first readString fills boxArtLarge and the
                // eleventh fills guideLogo.
                return Images(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<Images?> {
                return arrayOfNulls(size)
            }
        }
    }
}
