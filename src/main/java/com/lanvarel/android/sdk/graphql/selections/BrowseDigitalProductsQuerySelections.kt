package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.TitleDetail
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

object BrowseDigitalProductsQuerySelections {
  private val __titleDetails = listOf<w_2>(
    q_2.a(
      "isRedboxPlusEligible",
      GraphQLBoolean.type
    ).c(),
    q_2.a(
      "redboxTitleId",
      GraphQLString.type
    ).c(),
    q_2.a(
      "mediumType",
      GraphQLString.type
    ).c()
  )

  private val __images = listOf<w_2>(
    q_2.a(
      "boxArtVertical",
      GraphQLString.type
    ).c()
  )

  /**
   * Only "boxArtVertical" is read from images. "genres" and "studios" are selected as plain
   * Strings with no nested fields.
   */
  private val __items = listOf<w_2>(
    q_2.a(
      "productGroupId",
      GraphQLString.type
    ).c(),
    q_2.a(
      "name",
      GraphQLString.type
    ).c(),
    q_2.a(
      "titleDetails",
      s_2.a(TitleDetail.type)
    ).e(__titleDetails).c(),
    q_2.a(
      "images",
      Images.type
    ).e(__images).c(),
    q_2.a(
      "genres",
      s_2.a(GraphQLString.type)
    ).c(),
    q_2.a(
      "type",
      ProductTypeEnum.type
    ).c(),
    q_2.a(
      "studios",
      s_2.a(GraphQLString.type)
    ).c()
  )

  /**
   * "total" uses this package's own Long type. The fully qualified name keeps it distinct from
   * kotlin.Long.
   */
  private val __browseDigitalProducts = listOf<w_2>(
    q_2.a(
      "hasMore",
      s_2.b(GraphQLBoolean.type)
    ).c(),
    q_2.a(
      "total",
      com.lanvarel.android.sdk.graphql.type.Long.type
    ).c(),
    q_2.a(
      "items",
      s_2.a(Product.type)
    ).e(__items).c()
  )

  /**
   * Paging pairs "number" with "pageNumber" and "size" with "pageSize". Each of the five filter
   * keys pairs with a value of the same name.
   */
  val __root = listOf<w_2>(
    q_2.a(
      "browseDigitalProducts",
      ProductList.type
    ).b(listOf(
        o_2.a("filter", mapOf(
          "genres" to y_2("genres"),
          "isSellable" to y_2("isSellable"),
          "isRentable" to y_2("isRentable"),
          "ratings" to y_2("ratings"),
          "sortBy" to y_2("sortBy")
        )).a(),
        o_2.a("paging", mapOf(
          "number" to y_2("pageNumber"),
          "size" to y_2("pageSize")
        )).a()
      )).e(__browseDigitalProducts).c()
  )
}
