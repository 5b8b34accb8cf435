/*
 * Holds the data needed to start playback of a product, an episode or a preview, and sends it
 * between Android components through a Parcel. The display title and id are derived once, at
 * construction, from the preview and episode fields. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order. Each nullable object, Integer or Boolean is written as
 * a 0/1 presence int followed by its value, and enums travel as their name strings.
 */
package com.lanvarel.android.sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.Enums.CaptionTypePreference
import com.lanvarel.android.sdk.graphql.type.LicenceType
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.model.room.PlaybackItem
import com.lanvarel.android.sdk.networking.model.graphql.Product
import kotlinx.parcelize.parcelableCreator

open class PlaybackRequestData @JvmOverloads constructor(
    val productId: Int,
    var productName: String?,
    var seasonNumber: Int = -1,
    var episodeNumber: Int = -1,
    var episodeName: String? = null,
    var productThumbnailUrl: String? = null,
    var boxArtLargeImage: String? = null,
    val startPositionSeconds: Int = -1,
    var previewPlaybackData: PreviewPlaybackData? = null,
    val previewType: PreviewType = PreviewType.NONE,
    var viewContentReference: String? = null,
    var captionTypePreference: CaptionTypePreference = CaptionTypePreference.SideloadedOnly,
    var playbackDuration: Int = 0,
    var productGuidanceRatingFormatted: String? = null,
    var isDownloaded: Boolean? = false,
    var genres: MutableList<String>? = mutableListOf(),
    val licenceType: LicenceType = LicenceType.PLAYBACK,
    val streamingAvailability: StreamAvailabilityType = StreamAvailabilityType.TVOD,
    val streamType: String? = null,
    val productGroupId: Int? = null,
    val playbackItem: PlaybackItem? = null,

    val studio: String? = null,
    val productPage: String? = null,
    val product: Product? = null

    ) : Parcelable {

    /**
     * Only REDBOX_PREVIEW counts as a preview, so NONE and CAST both use the product fields.
     */
    val isPreview: Boolean
        get() = previewType == PreviewType.REDBOX_PREVIEW

    /**
     * This is computed once, in the initializer, so later changes to productName, episodeName or
     * previewPlaybackData do not update it. For example, season 2, episode 5 and episodeName
     * "Pilot" give "S2 E5: Pilot".
     */
    val titleName: String? = when {
        isPreview -> previewPlaybackData?.titleName
        episodeName != null -> "S$seasonNumber E$episodeNumber: $episodeName"
        else -> productName
    }

    /**
     * For a preview with no previewPlaybackData this is null, and otherwise it is productId.
     */
    val titleId: Int? = when {
        isPreview -> previewPlaybackData?.titleId
        else -> productId
    }


    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(productId)
        out.writeString(productName)
        out.writeInt(seasonNumber)
        out.writeInt(episodeNumber)
        out.writeString(episodeName)
        out.writeString(productThumbnailUrl)
        out.writeString(boxArtLargeImage)
        out.writeInt(startPositionSeconds)
        // The presence flag tells createFromParcel whether to call the PreviewPlaybackData creator
        // or to leave the value null.
        if (previewPlaybackData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            previewPlaybackData!!.writeToParcel(out, flags)
        }
        // This writes the enum as its name, and PreviewType.CREATOR reads it back at the same
        // position.
        this.previewType.writeToParcel(out, flags)
        out.writeString(viewContentReference)
        // The enum name is read back with valueOf, which throws IllegalArgumentException if the
        // name is not a constant of the reading side's enum.
        out.writeString(captionTypePreference.name)
        out.writeInt(playbackDuration)
        out.writeString(productGuidanceRatingFormatted)
        // A non-null value takes two ints, the presence flag and then 1 or 0, so the reader
        // consumes a second int only when the flag is non-zero.
        if (isDownloaded == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDownloaded!!) 1 else 0)
        }
        // A null list is written as length -1, and createStringArrayList turns that back into
        // null.
        out.writeStringList(genres)
        out.writeString(licenceType.name)
        out.writeString(streamingAvailability.name)
        out.writeString(streamType)
        // Null is the default for the product group id
        if (productGroupId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(productGroupId)
        }
        // The item is read back with PlaybackItem.CREATOR after its flag.
        if (playbackItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            playbackItem.writeToParcel(out, flags)
        }
        out.writeString(studio)
        out.writeString(productPage)
        // The product is read back with Product.CREATOR, and it must stay the last value written.
        if (product == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            product!!.writeToParcel(out, flags)
        }
    }

    enum class PreviewType : Parcelable {
        NONE, REDBOX_PREVIEW, CAST;

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        class Creator : Parcelable.Creator<PreviewType> {
            override fun createFromParcel(parcel: Parcel): PreviewType {
                // A null string fails on !!, and an unknown name makes valueOf throw.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PreviewType?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * Any new field must be added at the same position here and in writeToParcel, or every later
     * value is read from the wrong bytes.
     */
    class Creator : Parcelable.Creator<PlaybackRequestData> {
        override fun createFromParcel(parcel: Parcel): PlaybackRequestData {
            // Kotlin evaluates named arguments in the order they are written, so the order of this
            // argument list is the parcel read order.
            return PlaybackRequestData(
                productId = parcel.readInt(),
                productName = parcel.readString(),
                seasonNumber = parcel.readInt(),
                episodeNumber = parcel.readInt(),
                episodeName = parcel.readString(),
                productThumbnailUrl = parcel.readString(),
                boxArtLargeImage = parcel.readString(),
                startPositionSeconds = parcel.readInt(),
                previewPlaybackData = if (parcel.readInt() == 0) null else parcelableCreator<PreviewPlaybackData>().createFromParcel(
                    parcel
                ),
                previewType = PreviewType.CREATOR.createFromParcel(parcel),
                viewContentReference = parcel.readString(),
                captionTypePreference = CaptionTypePreference.valueOf(parcel.readString()!!),
                playbackDuration = parcel.readInt(),
                productGuidanceRatingFormatted = parcel.readString(),
                isDownloaded = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                genres = parcel.createStringArrayList(),
                licenceType = LicenceType.valueOf(parcel.readString()!!),
                streamingAvailability = StreamAvailabilityType.valueOf(parcel.readString()!!),
                streamType = parcel.readString(),
                productGroupId = if (parcel.readInt() == 0) null else parcel.readInt(),
                playbackItem = if (parcel.readInt() == 0) null else PlaybackItem.CREATOR.createFromParcel(
                    parcel
                ),
                studio = parcel.readString(),
                productPage = parcel.readString(),
                product = if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PlaybackRequestData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }


}
