/*
 * Holds one GraphQL fragment result as a tree of immutable data classes, with no behavior beyond
 * the equality, hashing, copy and toString that data classes generate. The top-level item carries
 * shared fields plus one nested holder per item variant, and the nested classes only group each
 * variant's fields.
 */
package com.lanvarel.android.sdk.graphql.fragment

/**
 * Every property except __typename is nullable, so readers must null-check each level before
 * reaching leaf values such as a channel logo or a title id.
 */
data class CollectionDetailFragment (
    val __typename: String,
    val id: String?,
    val image: Image?,
    val onProductWidgetItem: OnProductWidgetItem?,
    val onProductReelWidgetItem: OnProductReelWidgetItem?,
    val onProductReelsCollectionWidgetItem: OnProductReelsCollectionWidgetItem?,
    val onFreeLiveTvChannelWidgetItem: OnFreeLiveTvChannelWidgetItem?,
    val onFreeLiveTvReelWidgetItem: OnFreeLiveTvReelWidgetItem?,
    val onUrlWidgetItem: OnUrlWidgetItem?,
    val onStoreFrontWidgetItem: OnStoreFrontWidgetItem?
) {
    data class Image (
        val imageUrl: String?
    )

    data class OnProductWidgetItem (
        val product: Product?
    )

    data class OnProductReelWidgetItem (
        val reel: Reel?
    )

    data class OnProductReelsCollectionWidgetItem (
        val collection: Collection?
    )

    data class OnFreeLiveTvChannelWidgetItem (
        val channel: Channel?
    )

    data class OnFreeLiveTvReelWidgetItem (
        val freeLiveTvReel: FreeLiveTvReel?
    )

    data class OnUrlWidgetItem (
        val url: String?
    )

    data class OnStoreFrontWidgetItem (
        val id: String?
    )

    data class Product (
        val productGroupId: String?,
        val name: String?,
        val titleDetails: List<TitleDetail>?
    )

    data class TitleDetail (
        val redboxTitleId: String?
    )

    data class Reel (
        val id: String?,
        val name: String?
    )

    data class Collection (
        val collectionId: String?,
        val name: String?
    )

    data class Channel (
        val channelId: String?,
        val url: String?,
        val images: Images?,
        val onNow: OnNow?
    )

    data class Images (
        val mono: String?,
        val channelChangeLogo: String?,
        val stylized: String?
    )

    data class OnNow (
        val id: String?,
        val title: String?,
        val startTime: Long?,
        val endTime: Long?,
        val contentType: String?,
        val rating: String?,
        val description: String?,
        val studio: String?
    )

    data class FreeLiveTvReel (
        val name: String?
    )
}
