/*
 * Describes the paged digital product browse query. browseDigitalProducts takes a filter input and
 * a paging input, and returns a non-null hasMore flag, a total count and a list of products. Each
 * product carries title details, vertical box art, genres, type and studios. Selections nest from
 * title details and images up through items and the page object to the root, and must be declared
 * in that order for initialization.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.TitleDetail

object BrowseDigitalProductsQuerySelections {
  /**
   * Title details form a list per product. Each entry exposes an eligibility flag, a title id and
   * a medium type, all nullable.
   */
  private val __titleDetails = listOf<CompiledSelection>(
    CompiledField.Builder(
      "isRedboxPlusEligible",
      GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      "redboxTitleId",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "mediumType",
      GraphQLString.type
    ).build()
  )

  /**
   * Images is a single object, not a list, and only its vertical box art string is requested.
   */
  private val __images = listOf<CompiledSelection>(
    CompiledField.Builder(
      "boxArtVertical",
      GraphQLString.type
    ).build()
  )

  private val __items = listOf<CompiledSelection>(
    CompiledField.Builder(
      "productGroupId",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "name",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "titleDetails",
      TitleDetail.type.list()
    ).selections(__titleDetails).build(),
    CompiledField.Builder(
      "images",
      Images.type
    ).selections(__images).build(),
    CompiledField.Builder(
      "genres",
      GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      "type",
      ProductTypeEnum.type
    ).build(),
    CompiledField.Builder(
      "studios",
      GraphQLString.type.list()
    ).build()
  )

  /**
   * hasMore is a non-null Boolean. total uses the schema's Long scalar, written with its full
   * package path so it cannot be taken for kotlin.Long, which is visible here without an import.
   */
  private val __browseDigitalProducts = listOf<CompiledSelection>(
    CompiledField.Builder(
      "hasMore",
      GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      "total",
      com.lanvarel.android.sdk.graphql.type.Long.type
    ).build(),
    CompiledField.Builder(
      "items",
      Product.type.list()
    ).selections(__items).build()
  )

  /**
   * The filter input maps genres, isSellable, isRentable, ratings and sortBy from variables of the
   * same names. The paging input renames them: its "number" key takes the variable pageNumber and
   * its "size" key takes pageSize. For example, pageNumber 2 with pageSize 20 is sent as paging
   * with number 2 and size 20.
   */
  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(
      "browseDigitalProducts",
      ProductList.type
    ).arguments(listOf(
        CompiledArgument.Builder("filter", mapOf(
          "genres" to CompiledVariable("genres"),
          "isSellable" to CompiledVariable("isSellable"),
          "isRentable" to CompiledVariable("isRentable"),
          "ratings" to CompiledVariable("ratings"),
          "sortBy" to CompiledVariable("sortBy")
        )).build(),
        CompiledArgument.Builder("paging", mapOf(
          "number" to CompiledVariable("pageNumber"),
          "size" to CompiledVariable("pageSize")
        )).build()
      )).selections(__browseDigitalProducts).build()
  )
}
