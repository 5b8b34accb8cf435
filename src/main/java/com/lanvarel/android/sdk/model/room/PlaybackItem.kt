/*
 * Defines a playback item for a product and makes it Parcelable so it can travel through an
 * Android Parcel. writeToParcel writes every field in constructor order. The nested Creator reads
 * them back in that same order. Nullable fields that have no built-in null marker are written as
 * an int flag first: 0 means null, 1 means a value follows. The wire layout is purely positional,
 * so the writer and reader must change together.
 */
package com.lanvarel.android.sdk.model.room

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.graphql.type.AdsType
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.networking.model.graphql.playback.AvailableStreams

/**
 * JvmOverloads gives Java callers constructors that omit trailing defaulted parameters.
 * progressSeconds is the only var, so it is the only field that can change after construction.
 */
data class PlaybackItem @JvmOverloads constructor(
    val productId: Int,
    val productName: String?,
    val contentUrl: String,    // The content url
    val drmUrl: String? = null,     // The URL used to get DRM session ticket
    val drmToken: String? = null,        // The DRM auth ticket
    val drmProtected: Boolean? = false, // Whether the item is DRM protected
    val drmScheme: String? = null,      // DRM scheme
    val name: String? = null,
    val mediaId: Int = 0,
    val viewContentReference: String? = null,
    var progressSeconds: Long = 0L,
    val closedCaptions: List<ClosedCaption>? = null,
    val seasonNumber: Int = 0,
    val episodeNumber: Int = 0,
    val episodeName: String? = null,
    val productGenreList: List<String>? = null,
    val productRating: String? = null,
    val isPreview: Boolean = false,
    val streamingQuality: String? = null,
    val adsType: AdsType? = AdsType.NONE,
    val availableStreams: AvailableStreams? = null,
    val streamAvailabilityType: StreamAvailabilityType = StreamAvailabilityType.TVOD,
    val drmPath: String? = null,
    val sessionId: String? = null,
    val studio: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productId)
        parcel.writeString(productName)
        parcel.writeString(contentUrl)
        parcel.writeString(drmUrl)
        parcel.writeString(drmToken)
        // A nullable Boolean becomes a presence flag plus a 0/1 int. For example, true writes 1
        // then 1, and null writes a single 0.
        if (drmProtected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (drmProtected) 1 else 0)
        }
        parcel.writeString(drmScheme)
        parcel.writeString(name)
        parcel.writeInt(mediaId)
        parcel.writeString(viewContentReference)
        parcel.writeLong(progressSeconds)
        // Layout is a flag, then the count, then each caption written inline. An empty list writes
        // 1 then 0, so it reads back as an empty list, not null.
        if (closedCaptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(closedCaptions.size)
            for (caption in closedCaptions) caption.writeToParcel(parcel, flags)
        }
        parcel.writeInt(seasonNumber)
        parcel.writeInt(episodeNumber)
        parcel.writeString(episodeName)
        // writeStringList records null itself, and createStringArrayList on the read side returns
        // null for it, so no extra flag is needed.
        parcel.writeStringList(productGenreList)
        parcel.writeString(productRating)
        parcel.writeInt(if (isPreview) 1 else 0)
        parcel.writeString(streamingQuality)
        if (adsType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name. On read, valueOf throws if the name is not a constant of
            // AdsType.
            parcel.writeString(adsType.name)
        }
        if (availableStreams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            availableStreams.writeToParcel(parcel, flags)
        }
        // This field is non-null, so no presence flag is written, and the reader calls valueOf
        // directly.
        parcel.writeString(streamAvailabilityType.name)
        parcel.writeString(drmPath)
        parcel.writeString(sessionId)
        parcel.writeString(studio)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel.
     * Skipping or reordering one read shifts every later field.
     */
    class Creator : Parcelable.Creator<PlaybackItem> {
        override fun createFromParcel(parcel: Parcel): PlaybackItem {
            return PlaybackItem(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else {
                    // The list is pre-sized from the written count, and ClosedCaption's creator
                    // consumes each caption's bytes in turn.
                    val count = parcel.readInt()
                    val list = ArrayList<ClosedCaption>(count)
                    for (i in 0 until count) {
                        list.add(ClosedCaption.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else AdsType.valueOf(
                    parcel.readString()!!
                ),
                if (parcel.readInt() == 0) null else AvailableStreams.CREATOR.createFromParcel(parcel),
                StreamAvailabilityType.valueOf(
                    parcel.readString()!!
                ),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlaybackItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field. Android's Parcelable machinery looks up that
         * field by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackItem> = Creator()
    }
}
