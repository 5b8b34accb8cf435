/*
 * Holds immutable data for one spotlight widget item: a few shared fields plus one nullable
 * wrapper per item variant, namely product, product reel, reel collection, free live TV channel,
 * free live TV reel, URL and storefront. Each wrapper nests its own detail classes, so callers
 * read data by walking down whichever wrapper is set.
 */
package com.lanvarel.android.sdk.graphql.fragment

import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum

/**
 * Only __typename is non-null, so every other field, nested ones included, needs a null check
 * before use.
 */
data class SpotlightDetailFragment(
	val __typename: String,
	val id: String?,
	val buttonText: String?,
	val image: Image?,
	val onProductWidgetItem: OnProductWidgetItem?,
	val onProductReelWidgetItem: OnProductReelWidgetItem?,
	val onProductReelsCollectionWidgetItem: OnProductReelsCollectionWidgetItem?,
	val onFreeLiveTvChannelWidgetItem: OnFreeLiveTvChannelWidgetItem?,
	val onFreeLiveTvReelWidgetItem: OnFreeLiveTvReelWidgetItem?,
	val onUrlWidgetItem: OnUrlWidgetItem?,
	val onStoreFrontWidgetItem: OnStoreFrontWidgetItem?
) {
	data class Image(
		val imageUrl: String?,
		val alt: String?
	)

	data class OnProductWidgetItem(
		val product: Product?
	)

	/**
	 * The list fields can be null as a whole, separately from being empty, so callers should treat
	 * both cases.
	 */
	data class Product(
		val productGroupId: String?,
		val name: String?,
		val type: ProductTypeEnum?,
		val studios: List<String>?,
		val studioSubLabel: String?,
		val description: Description?,
		val titleDetails: List<TitleDetail>?,
		val images: Images?,
		val orderablePricingPlan: List<OrderablePricingPlan>?,
		val progress: Progress?
	)

	data class Description(
		val shortDesc: String?
	)

	data class TitleDetail(
		val redboxTitleId: String?,
		val mediumType: String?
	)

	data class Images(
		val boxArtVertical: String?,
		val boxArtLarge: String?,
		val stillFrameHome: String?
	)

	data class OrderablePricingPlan(
		val purchaseType: String?
	)

	data class Progress(
		val progressSeconds: Int?
	)

	data class OnProductReelWidgetItem(
		val reel: Reel?
	)

	data class Reel(
		val id: String?,
		val name: String?
	)

	data class OnProductReelsCollectionWidgetItem(
		val collection: Collection?
	)

	data class Collection(
		val collectionId: String?,
		val name: String?
	)

	data class OnFreeLiveTvChannelWidgetItem(
		val channel: Channel?
	)

	/**
	 * Channel artwork uses Images1, not Images, because it carries logo-style fields instead of
	 * the product box-art fields.
	 */
	data class Channel(
		val channelId: String?,
		val url: String?,
		val images: Images1?,
		val onNow: OnNow?
	)

	data class Images1(
		val mono: String?,
		val channelChangeLogo: String?,
		val stylized: String?
	)

	/**
	 * The startTime and endTime values are Long, so they are kept without narrowing to Int.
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

	data class OnFreeLiveTvReelWidgetItem(
		val freeLiveTvReel: FreeLiveTvReel?
	)

	data class FreeLiveTvReel(
		val name: String?
	)

	/**
	 * The URL and storefront variants each carry only one value.
	 */
	data class OnUrlWidgetItem(
		val url: String?
	)

	data class OnStoreFrontWidgetItem(
		val id: String?
	)
}
