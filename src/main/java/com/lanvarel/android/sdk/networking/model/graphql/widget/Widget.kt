/*
 * Holds one CMS widget record in which each nullable field carries one possible widget variant,
 * alongside an id and a mutable cmsPageId. The type getter picks which variant the record stands
 * for. The numberOfItems getter switches on that type to count the entries of the chosen variant,
 * so the order of checks in type decides which variant is counted when several fields are set.
 * Both getters are recomputed from the current field values on every read.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcelable
import redbox.extensions.toReelWidget
import kotlinx.parcelize.Parcelize

/**
 * CMS Widget for displaying data.
 */
@Parcelize
data class Widget(

    val id: String?,
    var cmsPageId: String? = null,

    //Collection
    val onCollectionWidget: CollectionWidget?,
    val onReelWidget: ReelWidget?,
    val onProductReelWidget: ProductReelWidget?,
    val onFreeLiveTvReelWidget: FreeLiveTvReelWidget?,
    val onReelCollectionWidget: ReelCollectionWidget?,
    val onSpotlightCustomWidget: SpotlightWidget?,
    val onSpotlightSingleWidget: SpotlightWidget?,
    val onSpotlightTripleWidget: SpotlightWidget?,
    val onCarouselWidget: CarouselWidget?,
    val onResumeWatchingReelWidget: ResumeWatchingReelWidget?,
    val onWishlistReelWidget: WishlistReelWidget?,
    val onPerksProgressWidget: PerksProgressWidget?
) : Parcelable {

    /**
     * Returns the type of the first widget that is set, or null if none is.
     */
    val type: WidgetType?
        get() {
            // Checks run top to bottom, so if two variant fields are non-null the earlier one
            // wins; for example a record with both onReelWidget and onCarouselWidget set reports
            // ReelWidget.
            return when {
                onCollectionWidget != null -> WidgetType.CollectionWidget
                onReelWidget != null -> WidgetType.ReelWidget
                onProductReelWidget != null -> WidgetType.ProductReelWidget
                onFreeLiveTvReelWidget != null -> WidgetType.FreeLiveTvReelWidget
                onReelCollectionWidget != null -> WidgetType.ReelCollectionWidget
                onSpotlightCustomWidget != null -> WidgetType.SpotlightCustomWidget
                onSpotlightSingleWidget != null -> WidgetType.SpotlightSingleWidget
                onSpotlightTripleWidget != null -> WidgetType.SpotlightTripleWidget
                onCarouselWidget != null -> WidgetType.CarouselWidget
                onResumeWatchingReelWidget != null -> WidgetType.ResumeWatchingReelWidget
                onWishlistReelWidget != null -> WidgetType.WishlistReelWidget
                onPerksProgressWidget != null -> WidgetType.PerksProgressWidget
                else -> null
            }
        }

    /**
     * Returns number of items based on data type.
     */
    val numberOfItems: Int
        get() {
            // Each branch's inner return exits the getter directly because let is inline, so the
            // trailing ?: 0 is reached only when the variant field itself is null; a null list
            // inside a non-null variant yields 0 through the inner elvis.
            return when (type) {
                WidgetType.CollectionWidget -> {
                    onCollectionWidget?.let {
                        return it.items?.size ?: 0
                    } ?: 0
                }

                WidgetType.ReelWidget -> {
                    onReelWidget?.let {
                        return it.items?.size ?: 0
                    } ?: 0
                }

                WidgetType.ProductReelWidget -> {
                    onProductReelWidget?.let {
                        return it.reel?.productList?.items?.size ?: 0
                    } ?: 0
                }

                WidgetType.FreeLiveTvReelWidget -> {
                    onFreeLiveTvReelWidget?.let {
                        // The free live TV reel is converted with toReelWidget and the converted
                        // items are counted, so every read of numberOfItems repeats that
                        // conversion.
                        return it.freeLiveTvReel?.toReelWidget()?.items?.size ?: 0
                    } ?: 0
                }

                WidgetType.ReelCollectionWidget -> {
                    onReelCollectionWidget?.let {
                        // Counts the reels in the collection's reels page, not the items inside
                        // each reel; three reels of ten items each give 3.
                        return it.collection?.reelsPage?.reels?.size ?: 0
                    } ?: 0
                }

                WidgetType.SpotlightCustomWidget -> {
                    onSpotlightCustomWidget?.let {
                        // The custom and single spotlight variants hold at most one detail, so
                        // they report 1 when spotlightDetailFragment is present and 0 otherwise.
                        return if (it.detail?.spotlightDetailFragment != null) 1 else 0
                    } ?: 0
                }

                WidgetType.SpotlightSingleWidget -> {
                    onSpotlightSingleWidget?.let {
                        return if (it.item?.spotlightDetailFragment != null) 1 else 0
                    } ?: 0
                }

                WidgetType.SpotlightTripleWidget -> {
                    onSpotlightTripleWidget?.let {
                        // The triple spotlight counts its children list and gives 0 when children
                        // is null.
                        return it.children?.size ?: 0
                    } ?: 0
                }

                WidgetType.ResumeWatchingReelWidget -> {
                    onResumeWatchingReelWidget?.let {
                        return it.resumeWatchingReel?.items?.size ?: 0
                    } ?: 0
                }

                WidgetType.CarouselWidget -> {
                    onCarouselWidget?.let {
                        return it.items?.size ?: 0
                    } ?: 0
                }

                WidgetType.WishlistReelWidget -> {
                    onWishlistReelWidget?.let {
                        return it.wishlistReel?.items?.size ?: 0
                    } ?: 0
                }

                WidgetType.PerksProgressWidget -> {
                    // Perks progress always reports one item without reading
                    // onPerksProgressWidget.
                    1
                }

                null -> {
                    // A null type means no variant field is set, so the count is 0.
                    0
                }
            }
        }
}
