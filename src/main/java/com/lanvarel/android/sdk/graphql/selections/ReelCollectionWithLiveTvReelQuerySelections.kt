/*
 * Describes the same reel collection query shape as the plain reel collection selections, but
 * reels are read through the reelsPagev2 field and each reel item may be either a live TV item or
 * a product. The items list holds one fragment per possible type, and each fragment nests its own
 * selection set: onLiveTvReelItem with its images and onNow programme, or onProduct with rating,
 * description, title details and images. Only product fields are gated on isTv. As in any Kotlin
 * object, the initializers run in declaration order, so every nested list sits above the list that
 * uses it.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.Description
import com.lanvarel.android.sdk.graphql.type.EpgItem
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.LiveTvItemImage
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Rating
import com.lanvarel.android.sdk.graphql.type.Reel
import com.lanvarel.android.sdk.graphql.type.ReelItem
import com.lanvarel.android.sdk.graphql.type.ReelsCollection
import com.lanvarel.android.sdk.graphql.type.ReelsPage
import com.lanvarel.android.sdk.graphql.type.TitleDetail

object ReelCollectionWithLiveTvReelQuerySelections {
  /**
   * Selection set for the images of a live TV item, a LiveTvItemImage with two string variants,
   * mono and stylized.
   */
  private val liveTvImages: List<CompiledSelection> = listOf(
    CompiledField.Builder("mono", GraphQLString.type).build(),
    CompiledField.Builder("stylized", GraphQLString.type).build())

  /**
   * Selection set for onNow, an EpgItem; startTime and endTime use the schema's Long scalar from
   * the graphql.type package, written fully qualified because a bare Long would resolve to
   * kotlin.Long.
   */
  private val onNow: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLString.type).build(),
    CompiledField.Builder("title", GraphQLString.type).build(),
    CompiledField.Builder("startTime", com.lanvarel.android.sdk.graphql.type.Long.type).build(),
    CompiledField.Builder("endTime", com.lanvarel.android.sdk.graphql.type.Long.type).build(),
    CompiledField.Builder("contentType", GraphQLString.type).build(),
    CompiledField.Builder("rating", GraphQLString.type).build(),
    CompiledField.Builder("description", GraphQLString.type).build(),
    CompiledField.Builder("studio", GraphQLString.type).build())

  /**
   * Applied only when an item's __typename is LiveTvReelItem; none of these fields has an isTv
   * condition. id here is a GraphQLInt, while a reel's id is a GraphQLID, so the same key name
   * carries different scalar types at the two levels.
   */
  private val onLiveTvReelItem: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLInt.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("urlId", GraphQLString.type).build(),
    CompiledField.Builder("images", LiveTvItemImage.type).selections(liveTvImages).build(),
    CompiledField.Builder("source", GraphQLString.type).build(),
    CompiledField.Builder("onNow", EpgItem.type).selections(onNow).build(),
    CompiledField.Builder("url", GraphQLString.type).build())

  /**
   * Selection set under Product.rating, reading only its name.
   */
  private val rating: List<CompiledSelection> = listOf(CompiledField.Builder("name", GraphQLString.type).build())

  /**
   * Aliased so the description strings arrive under shorterDesc and longDesc.
   */
  private val description: List<CompiledSelection> = listOf(
    CompiledField.Builder("shorter", GraphQLString.type).alias("shorterDesc").build(),
    CompiledField.Builder("long", GraphQLString.type).alias("longDesc").build())

  /**
   * The inverted flag true makes this a skip on isTv, so isRedboxPlusEligible appears only when
   * isTv is false.
   */
  private val titleDetails: List<CompiledSelection> =
      listOf(
        CompiledField.Builder("redboxTitleId", GraphQLString.type).build(),
        CompiledField.Builder("mediumType", GraphQLString.type).build(),
        CompiledField.Builder("isRedboxPlusEligible", GraphQLBoolean.type).condition(listOf(CompiledCondition("isTv", true))).build())

  /**
   * Both productImages and liveTvImages sit under a field named images; which one applies depends
   * on the fragment that encloses it. boxArtLarge and stillFrameHome are included only when isTv
   * is true.
   */
  private val productImages: List<CompiledSelection> = listOf(
    CompiledField.Builder("boxArtVertical", GraphQLString.type).build(),
    CompiledField.Builder("boxArtLarge", GraphQLString.type).condition(listOf(CompiledCondition("isTv", false))).build(),
    CompiledField.Builder("stillFrameHome", GraphQLString.type).condition(listOf(CompiledCondition("isTv", false))).build())

  /**
   * Applied only when __typename is Product; with isTv false the five conditioned fields drop out,
   * leaving productGroupId, name, titleDetails, images, genres, type and studios.
   */
  private val onProduct: List<CompiledSelection> = listOf(
    CompiledField.Builder("releaseYear", GraphQLString.type).condition(listOf(CompiledCondition("isTv", false))).build(),
    CompiledField.Builder("duration", GraphQLString.type).condition(listOf(CompiledCondition("isTv", false))).build(),
    CompiledField.Builder("rating", Rating.type).condition(listOf(CompiledCondition("isTv", false))).selections(rating).build(),
    CompiledField.Builder("description", Description.type).condition(listOf(CompiledCondition("isTv", false))).selections(description).build(),
    CompiledField.Builder("productGroupId", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("titleDetails", TitleDetail.type.list()).selections(titleDetails).build(),
    CompiledField.Builder("images", Images.type).selections(productImages).build(),
    CompiledField.Builder("genres", GraphQLString.type.list()).build(),
    CompiledField.Builder("type", ProductTypeEnum.type).build(),
    CompiledField.Builder("studios", GraphQLString.type.list()).build(),
    CompiledField.Builder("studioSubLabel", GraphQLString.type).condition(listOf(CompiledCondition("isTv", false))).build())

  /**
   * Each fragment names a single possible type, so at most one applies to an item: a
   * LiveTvReelItem gets the live TV fields, a Product gets the product fields, and any other type
   * keeps only __typename, which is requested for this matching.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("LiveTvReelItem", listOf(
      "LiveTvReelItem"
    )).selections(onLiveTvReelItem).build(),
    CompiledFragment.Builder("Product", listOf(
      "Product"
    )).selections(onProduct).build())

  /**
   * The paging argument of items is bound to pageNumber and pageSize, so every reel in the page
   * returns the same slice of its items.
   */
  private val reels: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("items", ReelItem.type.list()).arguments(listOf(CompiledArgument.Builder("paging", mapOf(
      "number" to CompiledVariable("pageNumber"),
      "size" to CompiledVariable("pageSize")
    )
    ).build())).selections(items).build())

  /**
   * nextPageId is read with the reels so it can be sent back as pageId for the next request.
   */
  private val reelsPageV2: List<CompiledSelection> = listOf(
    CompiledField.Builder("nextPageId", GraphQLID.type).build(),
    CompiledField.Builder("reels", Reel.type.list()).selections(reels).build())

  /**
   * The queried field is reelsPagev2, with the type ReelsPage; that string, not the name of the
   * Kotlin list, is the response and cache key, so data is found under reelsPagev2. Its id
   * argument is bound to pageId.
   */
  private val reelCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("queryId", GraphQLString.type).build(),
    CompiledField.Builder("reelsPagev2", ReelsPage.type).arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("pageId")).build()))
      .selections(reelsPageV2).build())

  /**
   * Only root field; its id argument is bound to the collectionId variable.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("reelCollection", ReelsCollection.type).arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("collectionId")).build()))
      .selections(reelCollection).build())

  /**
   * Returns the same rootSelections instance on every call.
   */
  val __root: List<CompiledSelection>
    get() = rootSelections
}
