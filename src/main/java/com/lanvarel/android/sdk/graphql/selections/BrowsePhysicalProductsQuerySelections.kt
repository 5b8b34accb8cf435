/*
 * Describes the fields and arguments of a query that pages through physical products. One root
 * field takes a filter input object and a paging input object, both built from operation
 * variables. The nested lists name what is returned for each product, its title details and its
 * images. Each list is built once, when the object is first accessed, and a change to any field
 * here changes the response shape the operation expects.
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

/**
 * CompiledSelection tree for the browsePhysicalProducts query. Child lists sit above the lists that use
 * them, since object properties initialize top to bottom and a forward reference would read null.
 */
object BrowsePhysicalProductsQuerySelections {
  /**
   * Selected for each element of the titleDetails list, and all three scalars are nullable.
   */
  private val __titleDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder("isRedboxPlusEligible", GraphQLBoolean.type).build(),
    CompiledField.Builder("redboxTitleId", GraphQLString.type).build(),
    CompiledField.Builder("mediumType", GraphQLString.type).build()
  )

  private val __images: List<CompiledSelection> = listOf(
    CompiledField.Builder("boxArtVertical", GraphQLString.type).build()
  )

  /**
   * Fields read for every product in items; titleDetails, genres and studios are lists, while
   * images is a single object.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder("productGroupId", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("titleDetails", TitleDetail.type.list()).selections(__titleDetails).build(),
    CompiledField.Builder("images", Images.type).selections(__images).build(),
    CompiledField.Builder("genres", GraphQLString.type.list()).build(),
    CompiledField.Builder("type", ProductTypeEnum.type).build(),
    CompiledField.Builder("studios", GraphQLString.type.list()).build()
  )

  /**
   * hasMore is the only non-null field here; total uses the schema's Long scalar, written out in
   * full so kotlin.Long stays unshadowed in this file.
   */
  private val __browsePhysicalProducts: List<CompiledSelection> = listOf(
    CompiledField.Builder("hasMore", GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("total", com.lanvarel.android.sdk.graphql.type.Long.type).build(),
    CompiledField.Builder("items", Product.type.list()).selections(__items).build()
  )

  /**
   * Each filter entry maps an input field to a variable of the same name, but paging renames them,
   * so pageNumber 2 and pageSize 20 give paging {number: 2, size: 20}.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("browsePhysicalProducts", ProductList.type)
      .arguments(
        listOf(
          CompiledArgument.Builder("filter", mapOf(Pair(
            "formats", CompiledVariable("formats")),
            Pair("genres", CompiledVariable("genres")),
            Pair("isSellable", CompiledVariable("isSellable")),
            Pair("isRentable", CompiledVariable("isRentable")),
            Pair("kioskId", CompiledVariable("kioskId")),
            Pair("ratings", CompiledVariable("ratings")),
            Pair("sortBy", CompiledVariable("sortBy"))
            )
          ).build(),
          CompiledArgument.Builder("paging", mapOf(Pair("number", CompiledVariable("pageNumber")), Pair("size", CompiledVariable("pageSize")))).build()
        )
      )
      .selections(__browsePhysicalProducts)
      .build()
  )
}
