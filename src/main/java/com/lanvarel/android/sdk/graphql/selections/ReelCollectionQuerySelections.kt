/*
 * Describes, as a tree of Apollo compiled selections, the response shape of a query that reads one
 * reel collection by collectionId, one page of its reels by pageId, and a page of each reel's
 * items chosen by pageNumber and pageSize. Each private list is the selection set of one field and
 * is nested into its parent with selections(), so rootSelections is the single entry point,
 * exposed through __root. Fields that carry a CompiledCondition on isTv are kept or dropped per
 * request by that variable. Kotlin runs these initializers top to bottom, so a child list must be
 * declared above the list that nests it.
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
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Rating
import com.lanvarel.android.sdk.graphql.type.Reel
import com.lanvarel.android.sdk.graphql.type.ReelItem
import com.lanvarel.android.sdk.graphql.type.ReelsCollection
import com.lanvarel.android.sdk.graphql.type.ReelsPage
import com.lanvarel.android.sdk.graphql.type.TitleDetail

object ReelCollectionQuerySelections {
  /**
   * Selection set under Product.rating; only the rating's name is read.
   */
  private val rating: List<CompiledSelection> = listOf(CompiledField.Builder("name", GraphQLString.type).build())

  /**
   * The aliases make the response keys shorterDesc and longDesc, so parsed data and cache records
   * carry those keys rather than shorter and long.
   */
  private val description: List<CompiledSelection> = listOf(
    CompiledField.Builder("shorter", GraphQLString.type).alias("shorterDesc").build(),
    CompiledField.Builder("long", GraphQLString.type).alias("longDesc").build())

  /**
   * Apollo's CompiledCondition takes a variable name and an inverted flag; inverted true acts as a
   * skip, so isRedboxPlusEligible is present only when isTv is false.
   */
  private val titleDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder("redboxTitleId", GraphQLString.type).build(),
    CompiledField.Builder("mediumType", GraphQLString.type).build(),
    CompiledField.Builder("isRedboxPlusEligible", GraphQLBoolean.type).condition(listOf(CompiledCondition("isTv", true))).build())

  /**
   * Inverted false acts as an include, so boxArtLarge and stillFrameHome are present only when
   * isTv is true, while boxArtVertical is requested in every case.
   */
  private val images: List<CompiledSelection> = listOf(
    CompiledField.Builder("boxArtVertical", GraphQLString.type).build(),
    CompiledField.Builder("boxArtLarge", GraphQLString.type).condition(listOf(CompiledCondition("isTv", false))).build(),
    CompiledField.Builder("stillFrameHome", GraphQLString.type).condition(listOf(CompiledCondition("isTv", false))).build())

  /**
   * Applied only to items whose __typename is Product. Five fields carry the isTv include
   * condition, so with isTv false the response keeps seven: productGroupId, name, titleDetails,
   * images, genres, type and studios.
   */
  private val onProduct: List<CompiledSelection> = listOf(
    CompiledField.Builder("releaseYear", GraphQLString.type).condition(listOf(CompiledCondition("isTv", false))).build(),
    CompiledField.Builder("duration", GraphQLString.type).condition(listOf(CompiledCondition("isTv", false))).build(),
    CompiledField.Builder("rating", Rating.type).condition(listOf(CompiledCondition("isTv", false))).selections(rating).build(),
    CompiledField.Builder("description", Description.type).condition(listOf(CompiledCondition("isTv", false))).selections(description).build(),
    CompiledField.Builder("productGroupId", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("titleDetails", TitleDetail.type.list()).selections(titleDetails).build(),
    CompiledField.Builder("images", Images.type).selections(images).build(),
    CompiledField.Builder("genres", GraphQLString.type.list()).build(),
    CompiledField.Builder("type", ProductTypeEnum.type).build(),
    CompiledField.Builder("studios", GraphQLString.type.list()).build(),
    CompiledField.Builder("studioSubLabel", GraphQLString.type).condition(listOf(CompiledCondition("isTv", false))).build())

  /**
   * __typename is requested as non-null so the Product fragment can be matched against it; an item
   * of any other type keeps only __typename.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Product", listOf(
      "Product"
    )).selections(onProduct).build())

  /**
   * pageNumber and pageSize feed the paging argument of items inside every reel, so each reel in
   * the page gets the same item window, for example items 11 to 20 of each reel for pageNumber 2
   * and pageSize 10 if numbering starts at 1.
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
   * nextPageId is read alongside the reels so the caller can pass it back as pageId for the
   * following request.
   */
  private val reelsPage: List<CompiledSelection> = listOf(
    CompiledField.Builder("nextPageId", GraphQLID.type).build(),
    CompiledField.Builder("reels", Reel.type.list()).selections(reels).build())

  /**
   * The reelsPage id argument is bound to pageId; arguments are part of the field's key in
   * Apollo's normalized cache, so each pageId is stored as its own entry.
   */
  private val reelCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("queryId", GraphQLString.type).build(),
    CompiledField.Builder("reelsPage", ReelsPage.type).arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("pageId")).build()))
      .selections(reelsPage).build())

  /**
   * Only root field of the query; its id argument is bound to the collectionId variable.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("reelCollection", ReelsCollection.type).arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("collectionId")).build()))
      .selections(reelCollection).build())

  /**
   * Returns the rootSelections list built when the object was initialized, the same instance on
   * every call.
   */
  val __root: List<CompiledSelection>
    get() = rootSelections
}
