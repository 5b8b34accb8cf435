package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import s.u0_2

class PageWidgetsQuery : u0_2<PageWidgetsQuery.Data> {

    data class Rating2(
        val name: String?
    )

    data class OnCollectionWidget(
        val items: List<Item1?>?
    )

    data class OnFreeLiveTvReelWidget(
        val freeLiveTvReel: FreeLiveTvReel?
    )

    /**
     * startTime and endTime are independently nullable; check both before computing a span.
     */
    data class OnNow(
        val id: String?,
        val title: String?,
        val startTime: Long?,
        val endTime: Long?,
        val contentType: String?,
        val rating: String?,
        val description: String?,
        val studio: String?
    )

    data class OnPerksProgressWidget(
        val id: String?
    )

    /**
     * genres and studios can be null or contain null entries, so callers filter before joining or
     * displaying them.
     */
    data class OnProduct(
        val productGroupId: String?,
        val name: String?,
        val genres: List<String?>?,
        val type: ProductTypeEnum?,
        val studios: List<String?>?,
        val studioSubLabel: String?,
        val releaseYear: String?,
        val duration: String?,
        val rating: Rating2?,
        val description: Description2?,
        val titleDetails: List<TitleDetail2?>?,
        val images: Images3?
    )

    data class OnProductReelWidget(
        val reel: Reel?
    )

    data class OnReelCollectionWidget(
        val collection: Collection?
    )

    data class OnReelWidget(
        val title: String?,
        val items: List<Item6?>?
    )

    data class OnResumeWatchingReelWidget(
        val title: String?,
        val availabilities: List<StreamAvailabilityType>?,
        val resumeWatchingReel: ResumeWatchingReel?
    )
}
