package com.lanvarel.android.sdk.graphql.selections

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
import s.o_2
import s.p_2
import s.q_2
import s.r_2
import s.s_2
import s.w_2
import s.y_2

/**
 * This has the same shape as ReelCollectionQuerySelections, except that items may also be
 * "LiveTvReelItem" and the page field is "reelsPagev2". Keep the shared lists in step with that
 * file.
 */
object ReelCollectionWithLiveTvReelQuerySelections {
  /**
   * Lists are declared innermost first because object properties initialize in order, and a
   * forward reference would read null.
   */
  private val liveTvImages: List<w_2> = listOf(
    q_2.a("mono", GraphQLString.type).c(),
    q_2.a("stylized", GraphQLString.type).c())

  /**
   * Here "rating" and "description" are plain strings, unlike the objects selected under
   * "Product".
   */
  private val onNow: List<w_2> = listOf(
    q_2.a("id", GraphQLString.type).c(),
    q_2.a("title", GraphQLString.type).c(),
    q_2.a("startTime", com.lanvarel.android.sdk.graphql.type.Long.type).c(),
    q_2.a("endTime", com.lanvarel.android.sdk.graphql.type.Long.type).c(),
    q_2.a("contentType", GraphQLString.type).c(),
    q_2.a("rating", GraphQLString.type).c(),
    q_2.a("description", GraphQLString.type).c(),
    q_2.a("studio", GraphQLString.type).c())

  /**
   * Live TV items carry an integer "id", unlike the ID-typed "id" on reels.
   */
  private val onLiveTvReelItem: List<w_2> = listOf(
    q_2.a("id", GraphQLInt.type).c(),
    q_2.a("name", GraphQLString.type).c(),
    q_2.a("urlId", GraphQLString.type).c(),
    q_2.a("images", LiveTvItemImage.type).e(liveTvImages).c(),
    q_2.a("source", GraphQLString.type).c(),
    q_2.a("onNow", EpgItem.type).e(onNow).c(),
    q_2.a("url", GraphQLString.type).c())

  private val rating: List<w_2> = listOf(q_2.a("name", GraphQLString.type).c())

  private val description: List<w_2> = listOf(
    q_2.a("shorter", GraphQLString.type).a("shorterDesc").c(),
    q_2.a("long", GraphQLString.type).a("longDesc").c())

  private val titleDetails: List<w_2> =
      listOf(
        q_2.a("redboxTitleId", GraphQLString.type).c(),
        q_2.a("mediumType", GraphQLString.type).c(),
        q_2.a("isRedboxPlusEligible", GraphQLBoolean.type).d(listOf(p_2("isTv", true))).c())

  private val productImages: List<w_2> = listOf(
    q_2.a("boxArtVertical", GraphQLString.type).c(),
    q_2.a("boxArtLarge", GraphQLString.type).d(listOf(p_2("isTv", false))).c(),
    q_2.a("stillFrameHome", GraphQLString.type).d(listOf(p_2("isTv", false))).c())

  private val onProduct: List<w_2> = listOf(
    q_2.a("releaseYear", GraphQLString.type).d(listOf(p_2("isTv", false))).c(),
    q_2.a("duration", GraphQLString.type).d(listOf(p_2("isTv", false))).c(),
    q_2.a("rating", Rating.type).d(listOf(p_2("isTv", false))).e(rating).c(),
    q_2.a("description", Description.type).d(listOf(p_2("isTv", false))).e(description).c(),
    q_2.a("productGroupId", GraphQLString.type).c(),
    q_2.a("name", GraphQLString.type).c(),
    q_2.a("titleDetails", s_2.a(TitleDetail.type)).e(titleDetails).c(),
    q_2.a("images", Images.type).e(productImages).c(),
    q_2.a("genres", s_2.a(GraphQLString.type)).c(),
    q_2.a("type", ProductTypeEnum.type).c(),
    q_2.a("studios", s_2.a(GraphQLString.type)).c(),
    q_2.a("studioSubLabel", GraphQLString.type).d(listOf(p_2("isTv", false))).c())

  /**
   * Both branches follow "__typename". An item of any other type comes back with only that field.
   */
  private val items: List<w_2> = listOf(
    q_2.a("__typename", s_2.b(GraphQLString.type)).c(),
    r_2.a("LiveTvReelItem", listOf(
      "LiveTvReelItem"
    )).b(onLiveTvReelItem).a(),
    r_2.a("Product", listOf(
      "Product"
    )).b(onProduct).a())

  /**
   * Each reel's items are paged by "pageNumber" and "pageSize", separately from the "pageId" that
   * picks the reels page.
   */
  private val reels: List<w_2> = listOf(
    q_2.a("id", GraphQLID.type).c(),
    q_2.a("name", GraphQLString.type).c(),
    q_2.a("items", s_2.a(ReelItem.type)).b(listOf(o_2.a("paging", mapOf(
      "number" to y_2("pageNumber"),
      "size" to y_2("pageSize")
    )
    ).a())).e(items).c())

  private val reelsPageV2: List<w_2> = listOf(
    q_2.a("nextPageId", GraphQLID.type).c(),
    q_2.a("reels", s_2.a(Reel.type)).e(reels).c())

  /**
   * "reelsPagev2" must match the schema field exactly, lowercase v included, even though the list
   * feeding it is named reelsPageV2.
   */
  private val reelCollection: List<w_2> = listOf(
    q_2.a("name", GraphQLString.type).c(),
    q_2.a("queryId", GraphQLString.type).c(),
    q_2.a("reelsPagev2", ReelsPage.type).b(listOf(o_2.a("id", y_2("pageId")).a()))
      .e(reelsPageV2).c())

  private val rootSelections: List<w_2> = listOf(
    q_2.a("reelCollection", ReelsCollection.type).b(listOf(o_2.a("id", y_2("collectionId")).a()))
      .e(reelCollection).c())

  val __root: List<w_2>
    get() = rootSelections
}
