/*
 * Describes the field tree for the current user's locker: me, then lockerItems with a fixed filter
 * and variable paging. The result holds total, hasMore and the product items, and each item has
 * images and title details. Lists are nested leaf first, so each must be declared before the list
 * that embeds it. __root is the only public list.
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
import com.lanvarel.android.sdk.graphql.type.Long
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.TitleDetail
import com.lanvarel.android.sdk.graphql.type.User

/**
 * Compiled selection set of the LockerQuery operation.
 */
public object LockerQuerySelections {
  private val __images: List<CompiledSelection> =
    listOf(CompiledField.Builder("boxArtVertical", GraphQLString.`type`).build())

  /**
   * titleDetails is a list on each product, and every field in it is nullable.
   */
  private val __titleDetails: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("isRedboxPlusEligible", GraphQLBoolean.`type`).build(),
        CompiledField.Builder("redboxTitleId", GraphQLString.`type`).build(),
        CompiledField.Builder("mediumType", GraphQLString.`type`).build())

  private val __items: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("name", GraphQLString.`type`).build(),
        CompiledField.Builder("productGroupId", GraphQLString.`type`).build(),
        CompiledField.Builder("images", Images.`type`).selections(__images).build(),
        CompiledField.Builder("type", ProductTypeEnum.`type`).build(),
        CompiledField.Builder("titleDetails", TitleDetail.`type`.list()).selections(__titleDetails).build())

  /**
   * hasMore is non-null, while total is a nullable Long. Paging logic can rely on hasMore always
   * being present but not on total.
   */
  private val __lockerItems: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("total", Long.`type`).build(),
        CompiledField.Builder("hasMore", GraphQLBoolean.`type`.notNull()).build(),
        CompiledField.Builder("items", Product.`type`.list()).selections(__items).build())

  /**
   * The filter values are literal constants, not variables: the list BUNDLE is passed for both
   * exclude and flatten in every request. Only paging varies, through pageNumber and pageSize. For
   * example, pageNumber 3 and pageSize 25 produce paging {number: 3, size: 25}.
   */
  private val __me: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("lockerItems", ProductList.`type`).arguments(listOf(
                CompiledArgument.Builder("filter",
                mapOf("exclude" to listOf("BUNDLE"),
                    "flatten" to listOf("BUNDLE"))).build(),
                CompiledArgument.Builder("paging",
                mapOf("number" to CompiledVariable("pageNumber"),
                    "size" to CompiledVariable("pageSize"))).build()
            )).selections(__lockerItems).build())

  public val __root: List<CompiledSelection> =
    listOf(CompiledField.Builder("me", User.`type`).selections(__me).build())
}
