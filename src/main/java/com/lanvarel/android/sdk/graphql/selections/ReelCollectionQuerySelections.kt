package com.lanvarel.android.sdk.graphql.selections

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
import s.o_2
import s.p_2
import s.q_2
import s.r_2
import s.s_2
import s.w_2
import s.y_2

/**
 * Lists are declared innermost first. An object initializes its properties top to bottom, so a
 * list read before its own declaration would still be null.
 */
object ReelCollectionQuerySelections {
  private val rating: List<w_2> = listOf(q_2.a("name", GraphQLString.type).c())

  private val description: List<w_2> = listOf(
    q_2.a("shorter", GraphQLString.type).a("shorterDesc").c(),
    q_2.a("long", GraphQLString.type).a("longDesc").c())

  /**
   * "isRedboxPlusEligible" is the only field in this file paired with "isTv" true. Every other
   * "isTv" pairing uses false.
   */
  private val titleDetails: List<w_2> = listOf(
    q_2.a("redboxTitleId", GraphQLString.type).c(),
    q_2.a("mediumType", GraphQLString.type).c(),
    q_2.a("isRedboxPlusEligible", GraphQLBoolean.type).d(listOf(p_2("isTv", true))).c())

  private val images: List<w_2> = listOf(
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
    q_2.a("images", Images.type).e(images).c(),
    q_2.a("genres", s_2.a(GraphQLString.type)).c(),
    q_2.a("type", ProductTypeEnum.type).c(),
    q_2.a("studios", s_2.a(GraphQLString.type)).c(),
    q_2.a("studioSubLabel", GraphQLString.type).d(listOf(p_2("isTv", false))).c())

  /**
   * "__typename" comes with every item so each result can be matched to its branch. Only "Product"
   * items select fields beyond it.
   */
  private val items: List<w_2> = listOf(
    q_2.a("__typename", s_2.b(GraphQLString.type)).c(),
    r_2.a("Product", listOf(
      "Product"
    )).b(onProduct).a())

  /**
   * Each reel's items are paged by "pageNumber" and "pageSize". This is separate from the "pageId"
   * that picks the reels page.
   */
  private val reels: List<w_2> = listOf(
    q_2.a("id", GraphQLID.type).c(),
    q_2.a("name", GraphQLString.type).c(),
    q_2.a("items", s_2.a(ReelItem.type)).b(listOf(o_2.a("paging", mapOf(
      "number" to y_2("pageNumber"),
      "size" to y_2("pageSize")
    )
    ).a())).e(items).c())

  private val reelsPage: List<w_2> = listOf(
    q_2.a("nextPageId", GraphQLID.type).c(),
    q_2.a("reels", s_2.a(Reel.type)).e(reels).c())

  /**
   * "reelsPage" is picked by "pageId", while the collection itself is picked by "collectionId" at
   * the root.
   */
  private val reelCollection: List<w_2> = listOf(
    q_2.a("name", GraphQLString.type).c(),
    q_2.a("queryId", GraphQLString.type).c(),
    q_2.a("reelsPage", ReelsPage.type).b(listOf(o_2.a("id", y_2("pageId")).a()))
      .e(reelsPage).c())

  private val rootSelections: List<w_2> = listOf(
    q_2.a("reelCollection", ReelsCollection.type).b(listOf(o_2.a("id", y_2("collectionId")).a()))
      .e(reelCollection).c())

  val __root: List<w_2>
    get() = rootSelections
}
