/*
 * Carries one episode's catalogue data plus mutable download and UI state, and flattens it to an
 * Android Parcel and back. writeToParcel and the CREATOR's createFromParcel must handle the same
 * fields in the same order, because a Parcel is a plain sequential stream with no field names.
 * Most nullable objects and lists are preceded by an int flag, 1 when present and 0 when absent,
 * and lists also carry their size before their items. Nested Rating, Images, Description,
 * TitleDetail, DownloadedInfo, LockerContext and PricingPlan values are written inline through
 * their own writeToParcel, so reading them needs the matching CREATOR.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.model.product.Episode.DownloadStatus
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import java.util.Date

data class Episode(

        val number: Int? = null,
        val name: String? = null,
        val rating: Rating? = null,
        val images: Images?,
        val description: Description? = null,
        val duration: String? = null,
        val airDate: Date? = null,
        val titleDetails: List<TitleDetail>? = null,
        var downloadStatus: DownloadStatus? = null,
        var downloadedInfo: DownloadedInfo? = null,
        var isDetailsExpanded: Boolean = false,
        var episodeFullName: String? = null,
        val lockerContext: LockerContext? = null,
        val orderablePricingPlan: List<PricingPlan>? = null,
        val genres: List<String>? = null
) : Parcelable {
    /**
     * Adding, removing or reordering a field here needs the same change in createFromParcel, or
     * every later read picks up the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // ---------------------------------- number
        if (number != null) {
            // Flag 1 then the value; a null number writes only 0, so the reader skips the second
            // readInt.
            parcel.writeInt(1)
            parcel.writeInt(number)
        } else parcel.writeInt(0)

        // ---------------------------------- name
        parcel.writeString(name)

        // ---------------------------------- rating
        if (rating != null) {
            parcel.writeInt(1)
            // Written inline with flags 0 and no class name stored, so the reader must use
            // Rating.CREATOR at exactly this point.
            rating.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)

        // ---------------------------------- images
        if (images != null) {
            // images has no default, so callers must pass it, yet it may still be null and gets
            // the same flag.
            parcel.writeInt(1)
            images.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)

        // ---------------------------------- description
        if (description != null) {
            parcel.writeInt(1)
            description.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)

        // ---------------------------------- duration
        parcel.writeString(duration)

        // ---------------------------------- airDate
        parcel.writeSerializable(airDate)

        // ---------------------------------- titleDetails
        if (titleDetails != null) {
            parcel.writeInt(1)
            // Size goes after the flag and before the items, e.g. two details write 1, 2, then
            // each detail's own fields.
            parcel.writeInt(titleDetails.size)
            for (titleDetail in titleDetails) {
                titleDetail.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        // ---------------------------------- downloadStatus
        if (downloadStatus != null) {
            parcel.writeInt(1)
            // Stored by enum constant name, so the reading side's DownloadStatus must have a
            // constant with exactly this name.
            parcel.writeString(downloadStatus!!.name)
        } else {
            parcel.writeInt(0)
        }

        // ---------------------------------- downloadedInfo
        if (downloadedInfo != null) {
            parcel.writeInt(1)
            downloadedInfo?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // ---------------------------------- isDetailsExpanded
        parcel.writeInt(if (isDetailsExpanded) 1 else 0)

        // ---------------------------------- episodeFullName
        parcel.writeString(episodeFullName)

        // ---------------------------------- lockerContext
        if (lockerContext != null) {
            parcel.writeInt(1)
            lockerContext.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // ---------------------------------- orderablePricingPlan
        if (orderablePricingPlan != null) {
            parcel.writeInt(1)
            // Same flag, size, items layout as titleDetails.
            parcel.writeInt(orderablePricingPlan.size)
            for (pricingPlan in orderablePricingPlan) {
                pricingPlan.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        // ---------------------------------- genres
        parcel.writeStringList(genres)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Episode> = object : Parcelable.Creator<Episode> {
            override fun createFromParcel(parcel: Parcel): Episode {
                // pos holds each presence flag in turn; any nonzero value counts as present,
                // though writeToParcel only writes 1.
                var pos = 0
                // ---------------------------------- number
                pos = parcel.readInt()
                // Reading the value only when the flag is set keeps the read position aligned with
                // what writeToParcel wrote.
                val number: Int? = if (pos!=0) parcel.readInt() else null

                // ---------------------------------- name
                val name: String? = parcel.readString()

                // ---------------------------------- rating
                pos = parcel.readInt()
                val rating: Rating? = if (pos!=0) Rating.CREATOR.createFromParcel(parcel) else null

                // ---------------------------------- images
                pos = parcel.readInt()
                val images: Images? = if (pos!=0) Images.CREATOR.createFromParcel(parcel) else null

                // ---------------------------------- description
                pos = parcel.readInt()
                val description: Description? = if (pos!=0) Description.CREATOR.createFromParcel(parcel) else null

                // ---------------------------------- duration
                val duration: String? = parcel.readString()

                // ---------------------------------- airDate
                val airDate = parcel.readSerializable() as Date?

                // ---------------------------------- titleDetails
                pos = parcel.readInt()
                val titleDetails: ArrayList<TitleDetail>? =
                        if (pos != 0) {
                            // A count of 0 gives an empty list, which differs from null: the flag
                            // alone tells the two apart.
                            val count = parcel.readInt()
                            val list: ArrayList<TitleDetail> = ArrayList(count)
                            // Runs exactly count times, e.g. count 3 visits n = 3, 2, 1; n itself
                            // is not used.
                            for (n in count downTo 1) {
                                list.add(
                                        TitleDetail.CREATOR.createFromParcel(parcel)
                                )
                            }
                            list
                        } else null

                // ---------------------------------- downloadStatus
                pos = parcel.readInt()
                // valueOf throws IllegalArgumentException if the stored name matches no
                // DownloadStatus constant, and !! relies on a non-null string following the flag.
                val downloadStatus = if (pos != 0) DownloadStatus.valueOf(parcel.readString()!!) else null

                // ---------------------------------- downloadedInfo
                pos = parcel.readInt()
                val downloadedInfo = if (pos != 0) DownloadedInfo.CREATOR.createFromParcel(parcel) else null

                // ---------------------------------- isDetailsExpanded
                pos = parcel.readInt()
                // Any nonzero int reads as true, matching the 1 or 0 that writeToParcel stores.
                val isDetailsExpanded = pos != 0

                // ---------------------------------- episodeFullName
                val episodeFullName = parcel.readString()

                // ---------------------------------- lockerContext
                pos = parcel.readInt()
                // Same flag-then-inline-object pattern as rating, read with LockerContext.CREATOR.
                val lockerContext = if (pos != 0) LockerContext.CREATOR.createFromParcel(parcel) else null

                // ---------------------------------- orderablePricingPlan
                pos = parcel.readInt()
                val orderablePricingPlan: ArrayList<PricingPlan>? =
                        if (pos != 0) {
                            val count = parcel.readInt()
                            val list: ArrayList<PricingPlan> = ArrayList(count)
                            // Same count-driven loop as titleDetails, each PricingPlan read
                            // through its own CREATOR.
                            for (n in count downTo 1) {
                                list.add(
                                        PricingPlan.CREATOR.createFromParcel(parcel)
                                )
                            }
                            list
                        } else null

                // ---------------------------------- genres
                val genres = parcel.createStringArrayList()

                // The rebuilt lists are ArrayList instances passed in as List; genres needed no
                // flag because writeStringList writes -1 for null and createStringArrayList turns
                // that back into null.
                return Episode(
                        number = number,
                        name = name,
                        rating = rating,
                        images = images,
                        description = description,
                        duration = duration,
                        airDate = airDate,
                        titleDetails = titleDetails,
                        downloadStatus = downloadStatus,
                        downloadedInfo = downloadedInfo,
                        isDetailsExpanded = isDetailsExpanded,
                        episodeFullName = episodeFullName,
                        lockerContext = lockerContext,
                        orderablePricingPlan = orderablePricingPlan,
                        genres = genres
                )
            }

            // Required by Parcelable.Creator for building arrays of episodes; every slot starts as
            // null.
            override fun newArray(size: Int): Array<Episode?> = arrayOfNulls(size)

        }
    }

    /**
     * 0 means the flattened form holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0
}
