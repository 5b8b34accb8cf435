package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.PricingPlan
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import s.o_2
import s.p_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

object SearchProductQuerySelections {
  private val images: List<w_2> = listOf(
    q_2.a("boxArtVertical", GraphQLString.type).c(),
    q_2.a("boxArtLarge", GraphQLString.type).d(listOf(p_2("isTv", false))).c())

  private val orderablePricingPlan: List<w_2> = listOf(
    q_2.a("purchaseType", GraphQLString.type).c())

  /**
   * This has the same content as orderablePricingPlan, but is used at the deepest child level.
   */
  private val orderablePricingPlanDetail: List<w_2> = listOf(
    q_2.a("purchaseType", GraphQLString.type).c())

  private val pricingPlanItems: List<w_2> = listOf(
    q_2.a("orderablePricingPlan", s_2.a(PricingPlan.type)).e(orderablePricingPlanDetail).c())

  private val childProductsDetail: List<w_2> = listOf(
    q_2.a("items", s_2.a(Product.type)).e(pricingPlanItems).c())

  /**
   * The same "pageNumber" and "pageSize" names page the top-level products, their children and the
   * children's own children. All three levels therefore share one page size.
   */
  private val childItems: List<w_2> = listOf(
    q_2.a("children", ProductList.type).a("productList").b(listOf(o_2.a("paging", mapOf(
      "number" to y_2("pageNumber"),
      "size" to y_2("pageSize")
    )
    ).a())).e(childProductsDetail).c())

  /**
   * Children nest two levels deep: each child lists its own children again, and their items select
   * only the pricing plan.
   */
  private val children: List<w_2> = listOf(
    q_2.a("items", s_2.a(Product.type)).e(childItems).c())

  private val items: List<w_2> = listOf(
    q_2.a("productGroupId", GraphQLString.type).c(),
    q_2.a("name", GraphQLString.type).c(),
    q_2.a("type", ProductTypeEnum.type).c(),
    q_2.a("genres", s_2.a(GraphQLString.type)).d(listOf(p_2("isTv", false))).c(),
    q_2.a("images", Images.type).e(images).c(),
    q_2.a("orderablePricingPlan", s_2.a(PricingPlan.type)).d(listOf(p_2("isTv", false)))
      .e(orderablePricingPlan).c(),
    q_2.a("children", ProductList.type).a("productList").d(listOf(p_2("isTv", false))).b(listOf(
      o_2.a("paging", mapOf(
        "number" to y_2("pageNumber"),
        "size" to y_2("pageSize")
      )
      ).a())).e(children).c())

  private val products: List<w_2> = listOf(
    q_2.a("queryId", GraphQLString.type).c(),
    q_2.a("hasMore", s_2.b(GraphQLBoolean.type)).c(),
    q_2.a("total", com.lanvarel.android.sdk.graphql.type.Long.type).c(),
    q_2.a("items", s_2.a(Product.type)).e(items).c())

  /**
   * Products are filtered by "keyword" and "mediumTypeGroup". They are paged by the same values
   * that are reused for the nested children.
   */
  private val rootSelections: List<w_2> = listOf(
    q_2.a("products", ProductList.type).b(listOf(o_2.a("filter", mapOf(
      "keyword" to y_2("keyword"),
      "mediumTypeGroup" to y_2("mediumTypeGroup")
    )
    ).a(), o_2.a("paging", mapOf(
      "number" to y_2("pageNumber"),
      "size" to y_2("pageSize")
    )
    ).a())).e(products).c())

  val __root: List<w_2>
    get() = rootSelections
}
