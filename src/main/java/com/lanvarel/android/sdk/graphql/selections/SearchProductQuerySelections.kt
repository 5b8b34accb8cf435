/*
 * Describes the response shape of a product search: the root products field takes a filter built
 * from keyword and mediumTypeGroup plus a paging input from pageNumber and pageSize, and returns
 * queryId, hasMore, total and a list of products. A product can carry, under the alias
 * productList, a page of child products, and each child carries its own productList of
 * grandchildren with their pricing plans. The isTv variable gates several top-level product fields
 * through include conditions. Child lists are declared above the lists that nest them, as Kotlin
 * initializes object properties in order.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.PricingPlan
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum

object SearchProductQuerySelections {
  /**
   * boxArtLarge is included only when isTv is true; boxArtVertical is requested in every case.
   */
  private val images: List<CompiledSelection> = listOf(
    CompiledField.Builder("boxArtVertical", GraphQLString.type).build(),
    CompiledField.Builder("boxArtLarge", GraphQLString.type).condition(listOf(CompiledCondition("isTv", false))).build())

  /**
   * Pricing plan fields for a top-level product, reading only purchaseType.
   */
  private val orderablePricingPlan: List<CompiledSelection> = listOf(
    CompiledField.Builder("purchaseType", GraphQLString.type).build())

  /**
   * Pricing plan fields for a grandchild product, reached through children, their productList and
   * its items.
   */
  private val orderablePricingPlanDetail: List<CompiledSelection> = listOf(
    CompiledField.Builder("purchaseType", GraphQLString.type).build())

  private val pricingPlanItems: List<CompiledSelection> = listOf(
    CompiledField.Builder("orderablePricingPlan", PricingPlan.type.list()).selections(orderablePricingPlanDetail).build())

  /**
   * Items of a child's productList; each reads only its orderablePricingPlan list.
   */
  private val childProductsDetail: List<CompiledSelection> = listOf(
    CompiledField.Builder("items", Product.type.list()).selections(pricingPlanItems).build())

  /**
   * Second-level children, aliased productList like the top-level one, but without the isTv
   * condition; it reuses pageNumber and pageSize for its paging.
   */
  private val childItems: List<CompiledSelection> = listOf(
    CompiledField.Builder("children", ProductList.type).alias("productList").arguments(listOf(CompiledArgument.Builder("paging", mapOf(
      "number" to CompiledVariable("pageNumber"),
      "size" to CompiledVariable("pageSize")
    )
    ).build())).selections(childProductsDetail).build())

  /**
   * Items of a top-level product's productList; each requests its own productList through
   * childItems.
   */
  private val children: List<CompiledSelection> = listOf(
    CompiledField.Builder("items", Product.type.list()).selections(childItems).build())

  /**
   * Top-level product fields. genres, orderablePricingPlan and productList carry an isTv include
   * condition, so with isTv false only productGroupId, name, type and images remain.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder("productGroupId", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("type", ProductTypeEnum.type).build(),
    CompiledField.Builder("genres", GraphQLString.type.list()).condition(listOf(CompiledCondition("isTv", false))).build(),
    CompiledField.Builder("images", Images.type).selections(images).build(),
    CompiledField.Builder("orderablePricingPlan", PricingPlan.type.list()).condition(listOf(CompiledCondition("isTv", false)))
      .selections(orderablePricingPlan).build(),
    CompiledField.Builder("children", ProductList.type).alias("productList").condition(listOf(CompiledCondition("isTv", false))).arguments(listOf(
      CompiledArgument.Builder("paging", mapOf(
        "number" to CompiledVariable("pageNumber"),
        "size" to CompiledVariable("pageSize")
      )
      ).build())).selections(children).build())

  /**
   * hasMore is the only non-null field here; total uses the schema's Long scalar, written fully
   * qualified to avoid kotlin.Long.
   */
  private val products: List<CompiledSelection> = listOf(
    CompiledField.Builder("queryId", GraphQLString.type).build(),
    CompiledField.Builder("hasMore", GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("total", com.lanvarel.android.sdk.graphql.type.Long.type).build(),
    CompiledField.Builder("items", Product.type.list()).selections(items).build())

  /**
   * Because the same pageNumber and pageSize variables feed all three paging arguments, a request
   * with pageNumber 1 and pageSize 20 asks for page 1 of 20 products, page 1 of 20 children under
   * each product and page 1 of 20 grandchildren under each child.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("products", ProductList.type).arguments(listOf(CompiledArgument.Builder("filter", mapOf(
      "keyword" to CompiledVariable("keyword"),
      "mediumTypeGroup" to CompiledVariable("mediumTypeGroup")
    )
    ).build(), CompiledArgument.Builder("paging", mapOf(
      "number" to CompiledVariable("pageNumber"),
      "size" to CompiledVariable("pageSize")
    )
    ).build())).selections(products).build())

  val __root: List<CompiledSelection>
    get() = rootSelections
}
