/*
 * Holds one widget item as immutable values: a non-null type name, an optional id and image, and
 * six nullable branch objects, one per item kind. The nested classes form a tree reached only
 * through those branches: a channel leads to its current program, and a product leads to its
 * rating, description, title details and images. No code here parses, validates or picks a branch.
 * Every field except __typename may be null, so readers must null-check each level.
 */
package com.lanvarel.android.sdk.graphql.fragment

data class ReelWidgetFragment(
    val __typename: String,
    val id: String?,
    val image: ReelWidgetFragment.Image?,
    val onProductWidgetItem: ReelWidgetFragment.OnProductWidgetItem?,
    val onProductReelWidgetItem: ReelWidgetFragment.OnProductReelWidgetItem?,
    val onProductReelsCollectionWidgetItem: ReelWidgetFragment.OnProductReelsCollectionWidgetItem?,
    val onFreeLiveTvChannelWidgetItem: ReelWidgetFragment.OnFreeLiveTvChannelWidgetItem?,
    val onFreeLiveTvReelWidgetItem: ReelWidgetFragment.OnFreeLiveTvReelWidgetItem?,
    val onStoreFrontWidgetItem: ReelWidgetFragment.OnStoreFrontWidgetItem?
) {
    data class Image(
        val imageUrl: String?,
        val alt: String?
    )

    data class OnProductWidgetItem(
        val product: ReelWidgetFragment.Product?
    )

    /**
     * The reel and its focus metadata are separate nullable fields, so either one can be present
     * without the other.
     */
    data class OnProductReelWidgetItem(
        val reel: ReelWidgetFragment.Reel?,
        val focusMetadata: ReelWidgetFragment.FocusMetadata?
    )

    data class OnProductReelsCollectionWidgetItem(
        val collection: ReelWidgetFragment.Collection?
    )

    data class OnFreeLiveTvReelWidgetItem(
        val freeLiveTvReel: ReelWidgetFragment.FreeLiveTvReel?
    )

    data class OnFreeLiveTvChannelWidgetItem(
        val channel: ReelWidgetFragment.Channel?
    )

    /**
     * This id belongs to the branch and is a separate field from the outer item's id.
     */
    data class OnStoreFrontWidgetItem(
        val id: String?
    )

    data class FreeLiveTvReel(
        val name: String?
    )

    data class Reel(
        val id: String?,
        val name: String?
    )

    data class Collection(
        val collectionId: String?,
        val name: String?
    )

    data class FocusMetadata(
        val focusHeadline: String?,
        val focusSubHeadline: String?,
        val focusImage: ReelWidgetFragment.FocusImage?
    )

    data class Channel(
        val channelId: String?,
        val onNow: ReelWidgetFragment.OnNow?,
        val url: String?
    )

    /**
     * The class does not enforce that endTime follows startTime.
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

    /**
     * FocusImage has the same fields as Image but is a separate type, so data-class equality
     * between the two is always false.
     */
    data class FocusImage(
        val imageUrl: String?,
        val alt: String?
    )

    /**
     * releaseYear and duration stay strings. The lists can be null or empty, and data-class
     * equality treats those as different values.
     */
    data class Product(
        val productGroupId: String?,
        val name: String?,
        val releaseYear: String?,
        val duration: String?,
        val studios: List<String>?,
        val studioSubLabel: String?,
        val rating: ReelWidgetFragment.Rating?,
        val description: ReelWidgetFragment.Description?,
        val titleDetails: List<ReelWidgetFragment.TitleDetail>?,
        val images: ReelWidgetFragment.Images?
    )

    data class Description(
        val shorterDesc: String?,
        val longDesc: String?
    )

    data class TitleDetail(
        val redboxTitleId: String?,
        val mediumType: String?
    )

    data class Rating(
        val name: String?
    )

    data class Images(
        val stillFrameHome: String?
    )
}
