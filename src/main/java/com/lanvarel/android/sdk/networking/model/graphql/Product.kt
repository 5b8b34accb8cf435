/*
 * Holds one title record with many optional nested objects and moves it between Android components
 * as a Parcelable. writeToParcel writes every field in one fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must always be changed
 * together. Nullable fields that are not string lists get an int marker first: 0 for null, 1
 * followed by the value. The helper methods build display and purchase answers from the loaded
 * data: credit names by type, a studio label, a preferred trailer, whether anything is owned, and
 * an eligibility flag.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.Enums
import com.lanvarel.android.sdk.download.model.DownloadedInfo
import java.util.Date

/**
 * Only progress, downloadedInfo, isDetailsExpanded and episodeFullName are var, so only they can
 * change after construction. Because this is a data class, changing them also changes equals and
 * hashCode, which matters if a Product is used as a map key or in a set.
 */
data class Product(
    val name: String?,
    val productGroupId: Int?,
    val productPage: String?,
    val type: String?,
    val genres: List<String>? = arrayListOf(),
    val images: Images?,
    val trailers: List<String>?,
    val titleDetails: List<TitleDetail>? = null,
    val moreLikeThis: MoreLikeThis? = null,
    val credits: List<Credit>? = null,
    val studios: List<String>? = null,
    val studioSubLabel: String? = null,
    val description: Description? = null,
    val duration: String? = null,
    val rating: Rating? = null,
    val productList: ProductList? = null,
    val releaseYear: String? = null,
    val redboxReleaseDate: Date? = null,
    val lockerContext: LockerContext? = null,
    val orderablePricingPlan: List<PricingPlan>? = null,
    val userReviews: UserReviews? = null,
    var progress: Progress? = null,
    val canPurchasePhysical: Boolean? = null,
    val physicalTitleMessage: String? = null,

    val originalLanguages: List<String>? = null,
    val soundFormats: List<String>? = null,
    val closedCaptions: Boolean? = null,
    val screenFormats: List<String>? = null,
    val number: Int? = null,
    val airDate: Date? = null,
    var downloadedInfo: DownloadedInfo? = null,

    var isDetailsExpanded: Boolean = false,
    var episodeFullName: String? = null,
    val parent: Product? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // A nullable Int is written as marker 1 and then the value, or as a single 0 when null. A
        // real productGroupId of 0 therefore reads back as 0, not as null.
        if (productGroupId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(productGroupId)
        }
        out.writeString(productPage)
        out.writeString(type)
        // writeStringList marks a null list itself, and createStringArrayList gives back null for
        // it, so string lists need no extra marker.
        out.writeStringList(genres)
        if (images == null) out.writeInt(0) else {
            out.writeInt(1)
            images.writeToParcel(out, flags)
        }
        out.writeStringList(trailers)
        // Lists of parcelables are written as the marker, then the element count, then each
        // element. The reader uses the count to size its ArrayList and to loop, so the count must
        // come before the elements.
        if (titleDetails == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(titleDetails.size)
            titleDetails.forEach { it.writeToParcel(out, flags) }
        }
        if (moreLikeThis == null) out.writeInt(0) else {
            out.writeInt(1)
            moreLikeThis.writeToParcel(out, flags)
        }
        if (credits == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(credits.size)
            credits.forEach { it.writeToParcel(out, flags) }
        }
        out.writeStringList(studios)
        out.writeString(studioSubLabel)
        if (description == null) out.writeInt(0) else {
            out.writeInt(1)
            description.writeToParcel(out, flags)
        }
        out.writeString(duration)
        if (rating == null) out.writeInt(0) else {
            out.writeInt(1)
            rating.writeToParcel(out, flags)
        }
        if (productList == null) out.writeInt(0) else {
            out.writeInt(1)
            productList.writeToParcel(out, flags)
        }
        out.writeString(releaseYear)
        // Dates go through Java serialization, and readSerializable returns null for a null that
        // was written, which the reader casts back to Date?.
        out.writeSerializable(redboxReleaseDate)
        if (lockerContext == null) out.writeInt(0) else {
            out.writeInt(1)
            lockerContext.writeToParcel(out, flags)
        }
        if (orderablePricingPlan == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(orderablePricingPlan.size)
            orderablePricingPlan.forEach { it.writeToParcel(out, flags) }
        }
        if (userReviews == null) out.writeInt(0) else {
            out.writeInt(1)
            userReviews.writeToParcel(out, flags)
        }
        if (progress == null) out.writeInt(0) else {
            out.writeInt(1)
            // progress is a var, so Kotlin cannot smart-cast it after the null check, and it needs
            // !! here. downloadedInfo below is handled the same way.
            progress!!.writeToParcel(out, flags)
        }
        if (canPurchasePhysical == null) out.writeInt(0) else {
            out.writeInt(1)
            // A Boolean? takes two ints, the marker and then 1 or 0, so null, true and false all
            // come back distinct.
            out.writeInt(if (canPurchasePhysical) 1 else 0)
        }
        out.writeString(physicalTitleMessage)

        out.writeStringList(originalLanguages)
        out.writeStringList(soundFormats)
        if (closedCaptions == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (closedCaptions) 1 else 0)
        }
        out.writeStringList(screenFormats)
        if (number == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(number)
        }
        out.writeSerializable(airDate)
        if (downloadedInfo == null) out.writeInt(0) else {
            out.writeInt(1)
            downloadedInfo!!.writeToParcel(out, flags)
        }
        // isDetailsExpanded is non-null, so it is written as a bare 1 or 0 with no marker. The
        // reader takes exactly one int for it.
        out.writeInt(if (isDetailsExpanded) 1 else 0)
        out.writeString(episodeFullName)
        if (parent == null) out.writeInt(0) else {
            out.writeInt(1)
            // The parent is written in full and recursively inside this parcel, so the parcel
            // grows with the length of the parent chain.
            parent.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    /**
     * Returns the names of credits whose type equals creditType.value. Credits with a null type
     * are skipped, null names are kept, and a null credits list gives an empty list. For example,
     * credits of types A, B and A give two names when asked for A.
     */
    fun getCreditsByType(creditType: Enums.CreditsType): List<String?> {
        val filteredCredits = ArrayList<String?>()
        credits?.let {
            for (credit in credits) {
                if (credit.type?.equals(creditType.value) == true) {
                    filteredCredits.add(credit.name)
                }
            }
        }
        return filteredCredits
    }

    /**
     * studioSubLabel wins when it is set. Otherwise the studios are joined, so ["X", "Y"] becomes
     * "X, Y", and if both are null the result is the empty string.
     */
    fun getStudioString(): String = studioSubLabel ?: studios?.joinToString(", ") ?: ""

    /**
     * Matches by comparing redboxTitleId with the text form of id, so 42 matches "42". A null id
     * is compared as the text "null", and the first match wins.
     */
    fun getTitleDetailById(id: Int?): TitleDetail? {
        titleDetails?.forEach { if (it.redboxTitleId == id.toString()) return it }
        return null
    }

    /**
     * Picks a trailer by format in the order dash, then mp4, then hls, using a case-insensitive
     * substring match. For example, ["clip-HLS", "clip.MP4"] returns "clip.MP4", and a null list
     * or no match returns null.
     */
    fun getTrailerUrl(): String? {
        trailers?.let { trailers ->
            trailers.firstOrNull { it.contains("dash", true) }?.let { return it }
            trailers.firstOrNull { it.contains("mp4", true) }?.let { return it }
            trailers.firstOrNull { it.contains("hls", true) }?.let { return it }
        }
        return null
    }

    /**
     * Returns true if this product's own lockerContext is set, or if any listed item has one. Null
     * entries in items are skipped.
     */
    fun isAnyEpisodeOrWholeSeasonBought(): Boolean {
        if (lockerContext != null) {
            return true
        }

        productList?.items?.let { listProducts ->
            listProducts.forEach { product ->
                if (product?.lockerContext != null) {
                    return true
                }
            }
        }

        return false
    }

    fun isRedboxPlusEligible(): Boolean {
        // True only when at least one title detail has the flag exactly true. A null flag or null
        // titleDetails counts as false.
        return titleDetails?.any { it.isRedboxPlusEligible == true } == true
    }

    class Creator : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // Arguments are positional and read in the writer's order. Each read must take the
            // same number of ints the writer put down, or every later field would read from the
            // wrong position.
            return Product(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else Images.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<TitleDetail>(size).apply {
                        // Reads exactly as many elements as the size written before them.
                        repeat(size) {
                            add(TitleDetail.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else MoreLikeThis.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Credit>(size).apply {
                        repeat(size) {
                            add(Credit.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Rating.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ProductList.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else LockerContext.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<PricingPlan>(size).apply {
                        repeat(size) {
                            add(PricingPlan.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else UserReviews.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Progress.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),

                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else DownloadedInfo.CREATOR.createFromParcel(parcel),

                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Gives arrays of the requested length filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }
}
