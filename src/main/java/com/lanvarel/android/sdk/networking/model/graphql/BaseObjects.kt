package com.lanvarel.android.sdk.networking.model.graphql

import app.remoteconfig.RemoteConfig
import com.lanvarel.android.sdk.Enums.TitleDetailsTypes
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.model.PlaybackRequestData
import java.text.NumberFormat
import java.util.Locale

/** Returns the digital title ID from list of title details or 0 if digital title details not found */
fun Product.getDigitalTitleId() = titleDetails
    ?.find { it.mediumType?.equals(TitleDetailsTypes.DIGITAL.value, true) ?: false }
    ?.redboxTitleId
    ?.toInt() ?: 0

/** Returns true if a list of title details includes a digital title */
fun Product.hasDigital(): Boolean = titleDetails
    ?.any {
        // `?:` binds tighter than `&&`, so a null medium type counts as not digital before the
        // coming-soon check applies.
        it.mediumType?.equals(TitleDetailsTypes.DIGITAL.value, true) ?: false
            && it.comingSoon.isNullOrEmpty()
    }
    ?: false

/** Returns the ad supported pricing plan */
fun Product.getAvodPricingPlan() =
    orderablePricingPlan?.find { it.purchaseType?.equals("Avod", true) == true }

/** Returns true if the product has an ad supported pricing plan */
fun Product.hasAvodPricingPlan() =
    getAvodPricingPlan() != null

/** Returns true if any episode of any season has an ad supported pricing plan */
fun Product.hasEpisodeAvodPricingPlan(): Boolean =
    this.productList?.items?.any { it?.productList?.items?.any { it?.orderablePricingPlan?.hasAvodPricingPlan() == true } == true } == true

/** Returns true if downloading is explicitly not allowed for this title */
fun Product.blockingDownloadInEffect(): Boolean {
    // A missing locker context or a null canDownload counts as allowed. Only an explicit false
    // blocks downloads.
    return !(lockerContext?.titleConcurrency?.canDownload ?: true)
}

/** Returns the first title detail matching the given medium type */
fun List<TitleDetail>.getTitleDetailByType(titleDetailsType: TitleDetailsTypes): TitleDetail? =
    find { titleDetailsType.value.equals(it.mediumType, true) }

/** Returns the subtitles of the first title detail matching the given medium type */
fun List<TitleDetail>.getSubtitlesByMediumType(titleDetailsType: TitleDetailsTypes): List<String>? =
    find { titleDetailsType.value.equals(it.mediumType, true) }?.subtitles

fun Product.getPhysicalTitles(): List<TitleDetail>? =
    titleDetails?.filter { TitleDetailsTypes.DVD.value.equals(it.mediumType, true) || TitleDetailsTypes.BLURAY.value.equals(it.mediumType, true) || TitleDetailsTypes.FOUR_K.value.equals(it.mediumType, true) }

/** Returns true if the title details include a physical (DVD, Blu-ray or 4K) title that is not coming soon */
fun Product.hasPhysical(): Boolean = titleDetails
    ?.any {
        (TitleDetailsTypes.DVD.value.equals(it.mediumType, true)
                || TitleDetailsTypes.BLURAY.value.equals(it.mediumType, true)
                || TitleDetailsTypes.FOUR_K.value.equals(it.mediumType, true))
                && it.comingSoon.isNullOrEmpty()
    }
    ?: false

fun Product.isEligibleTVODPerksRedemption() = titleDetails
    ?.find { it.mediumType?.equals(TitleDetailsTypes.DIGITAL.value, true) == true }
    ?.perksRedemptionPlans
    ?.filterNotNull()
    ?.isNotEmpty()
    ?: false

/**
 * Use this function to determine if product is available for purchase
 */
fun Product.isAvailableForPurchase() = if (type == ProductTypeEnum.BUNDLE.toString()) {
    // A bundle is purchasable while at least one non-null item has no entitlement. Non-bundles are
    // always purchasable.
    this.productList?.items?.filterNotNull()?.any { it.lockerContext?.entitlementType == null } ?: false
} else true

/**
 * Use this function to determine if user owns any product from a bundle
 */
fun Product.userOwnsProductFromBundle() = if (type == ProductTypeEnum.BUNDLE.toString()) {
    this.productList?.items?.filterNotNull()?.any { it.lockerContext?.entitlementType != null } ?: false
} else false

fun Product.hasOrderableDigitalPlans(): Boolean {
    // A null purchase type makes the comparison null rather than false, so only plans with a
    // non-Avod type count.
    return orderablePricingPlan?.any { it.purchaseType?.equals("Avod", true) == false }
        ?: false
}

fun List<PricingPlan>.hasOrderablePricingPlan(): Boolean {
    return any { it.purchaseType?.equals("Avod", true) == false }
}

/**
 * Returns the default rental price from Remote Config for the first available physical format:
 * DVD, then Bluray, then UHD.
 * */
fun List<TitleDetail>.getLowestDefaultRentalPrice() : String? {
    return when {
        // The first format present wins, checked in this fixed order regardless of which price is
        // lower.
        this.any { it.isDVD() } -> {
            RemoteConfig.getConfigValues().prices.dvdPrice
        }
        this.any { it.isBluRay() } ->{
            RemoteConfig.getConfigValues().prices.blurayPrice
        }
        this.any { it.isUHD() } -> {
            RemoteConfig.getConfigValues().prices.uhdPrice
        }
         else -> { null }
    }
}

fun List<PricingPlan>.doesPricingPlansHaveDifferentPrices() : Boolean {
    // Zero or one plan can never hold differing prices.
    if (this.isEmpty() || this.size == 1) return false
    // A null or missing first price seeds the comparison as 0f, so with prices [null, 4.99] any
    // positive later price counts as different.
    val firstPrice = this.firstOrNull()?.price ?: 0f
    // The range runs one past the last index, so the final read gets null and becomes 0f. The `>
    // 0` check keeps that from counting as a different price.
    for (i in 1..this.size) {
        val nextPrice = this.getOrNull(i)?.price ?: 0f
        if (nextPrice != firstPrice  && nextPrice > 0) return true
    }
    return false
}

fun List<PricingPlan>.getLowestDigitalPriceFormattedForUI(): String {
    if (this.isEmpty()) return ""
    var lowestPrice: Float? = null
    var pricesDiffer = false
    this.forEach {
        val newPrice = it.price ?: 0f
        if (lowestPrice != null) {
            // Zero and null prices never mark the set as differing, so [3.99, 0] shows no "+".
            if  (newPrice != lowestPrice && newPrice > 0) {
                pricesDiffer = true
            }
        }
        // The first plan seeds the minimum even when its price is null or zero. After that, only a
        // positive, lower price replaces it. For example, [5.99, 3.99, 0] gives 3.99.
        if (lowestPrice == null || ((newPrice < lowestPrice!!) && newPrice > 0)) {
            lowestPrice = newPrice
        }
    }
    if (lowestPrice == null) return ""

    // Locale.US currency formatting gives strings like "$3.99". The "+" below marks that other
    // plans cost more.
    var str = NumberFormat.getCurrencyInstance(Locale.US).format(lowestPrice!!)
    if (pricesDiffer) str += "+"
    return str
}

fun List<PricingPlan>.getPricingPlansByPurchaseType(purchaseType: String?): List<PricingPlan>? {
    // An empty list gives null instead of an empty result.
    return if (isEmpty()) null
    else this.filter { it.purchaseType?.equals(purchaseType, true) == true }
}

fun List<PricingPlan>.getOrderablePricingPlanByTypeAndVideoQuality(purchaseType: String?, videoQuality: String?) =
    if (isEmpty()) null
    else find {
        it.purchaseType?.equals(purchaseType, true) == true && it.quality?.equals(
            videoQuality,
            true
        ) == true
    }


fun List<PricingPlan>.hasAvodPricingPlan(): Boolean {
    return any { it.purchaseType?.equals("Avod", true) == true }
}

fun LockerContext.isPurchase(): Boolean {
    return "Buy".equals(entitlementType, true)
}

fun LockerContext.isRental(): Boolean {
    return "Rent".equals(entitlementType, true)
}


/**
 * Derives the next episode in the series after the passed in episode then builds playback request data
 */
fun Product.getNextEpisodePlaybackRequestData(
    seasonNumber: Int?,
    episodeNumber: Int?
): PlaybackRequestData? = if (seasonNumber != null && episodeNumber != null) {
    /**
     * Search for next season or episode
     */
    var currentSeason = productList?.items?.find { it?.number == seasonNumber }
    // This assumes episodes are numbered 1..n with no gaps. For example, episode 3 of a 5-episode
    // season looks for episode 4, and episode 5 rolls over to episode 1 of the next season. A
    // missing current season counts as size 0, so it also rolls over.
    val nextEpisode = if ((currentSeason?.productList?.items?.size ?: 0) > episodeNumber) {
        currentSeason?.productList?.items?.find { it?.number == episodeNumber + 1 }
    } else {
        // Move to next season
        currentSeason = productList?.items?.find { it?.number == seasonNumber + 1 }
        currentSeason?.productList?.items?.find { it?.number == 1 }
    }
    nextEpisode?.let { next ->
        // successfully derived the next episode in the series
        val hasAvod = next.hasAvodPricingPlan()
        // Playback data is built only when the next episode is free with ads or already in the
        // user's locker.
        if (hasAvod || next.lockerContext != null) {
            val nextEpisodeId = next.getDigitalTitleId()
            val nextEpisodeName = next.name
            val nextEpisodeSeriesName = name
            // In the rollover branch currentSeason was reassigned, so this is the next episode's
            // season.
            val nextEpisodeSeasonNumber = currentSeason?.number ?: -1
            val nextEpisodeEpisodeNumber = next.number ?: -1
            PlaybackRequestData(
                productId = nextEpisodeId,
                productName = nextEpisodeSeriesName,
                seasonNumber = nextEpisodeSeasonNumber,
                episodeNumber = nextEpisodeEpisodeNumber,
                episodeName = nextEpisodeName,
                productThumbnailUrl = RemoteConfig.getConfigValues().imageBaseUrl + currentSeason?.images?.boxArtVertical,
                boxArtLargeImage = images?.boxArtLarge,
                startPositionSeconds = 0,
                previewType = PlaybackRequestData.PreviewType.NONE,
                isDownloaded = false,
                genres = genres?.toMutableList(),
                streamingAvailability = if (hasAvod) StreamAvailabilityType.AVOD else StreamAvailabilityType.TVOD,
                streamType = if (hasAvod) "Free" else next.lockerContext?.entitlementType,
                productGroupId = productGroupId,
                studio = getStudioString(),
                product = this
            )
        } else null

    }
} else null

/**
 * Derive an episode from the passed in season/episode number pair
 */
fun Product.getEpisode(
    seasonNumber: Int?,
    episodeNumber: Int?
): Product? {
    if (seasonNumber != null && episodeNumber != null) {
        val season = productList?.items?.find { it?.number == seasonNumber }
        if (season != null) {
            // Episodes are matched by their number field, not by list position.
            return season.productList?.items?.find { it?.number == episodeNumber }
        }
    }
    return null
}
