package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.GraphQLFloat
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.LockerContext
import com.lanvarel.android.sdk.graphql.type.PricingPlan
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.TitleDetail
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

/**
 * Three product levels deep: the requested items, their children, and those children's children.
 * Each level has its own list constants.
 */
object ProductsByProductIdsQuerySelections {
    /**
     * Same two fields as __titleDetails1 and __titleDetails2. Each level keeps its own copy, so
     * editing one changes only that level.
     */
    private val __titleDetails = listOf(
        q_2.a("redboxTitleId", GraphQLString.type)
            .c(),
        q_2.a("mediumType", GraphQLString.type)
            .c()
    )

    private val __lockerContext = listOf(
        q_2.a("entitlementType", GraphQLString.type)
            .c(),
        q_2.a("entitlementQuality", GraphQLString.type)
            .c(),
        q_2.a("expirationDate", DateTime.type)
            .c()
    )

    /**
     * Matches __orderablePricingPlan1 and __orderablePricingPlan2 field for field, including the
     * s_2.b wrapping that only id and name get.
     */
    private val __orderablePricingPlan = listOf(
        q_2.a("basePrice", GraphQLFloat.type)
            .c(),
        q_2.a("id", s_2.b(GraphQLString.type))
            .c(),
        q_2.a("name", s_2.b(GraphQLString.type))
            .c(),
        q_2.a("price", GraphQLFloat.type)
            .c(),
        q_2.a("purchaseType", GraphQLString.type)
            .c(),
        q_2.a("quality", GraphQLString.type)
            .c()
    )

    private val __titleDetails1 = listOf(
        q_2.a("redboxTitleId", GraphQLString.type)
            .c(),
        q_2.a("mediumType", GraphQLString.type)
            .c()
    )

    private val __orderablePricingPlan1 = listOf(
        q_2.a("basePrice", GraphQLFloat.type)
            .c(),
        q_2.a("id", s_2.b(GraphQLString.type))
            .c(),
        q_2.a("name", s_2.b(GraphQLString.type))
            .c(),
        q_2.a("price", GraphQLFloat.type)
            .c(),
        q_2.a("purchaseType", GraphQLString.type)
            .c(),
        q_2.a("quality", GraphQLString.type)
            .c()
    )

    /**
     * Same fields as __lockerContext, with expirationDate listed first.
     */
    private val __lockerContext1 = listOf(
        q_2.a("expirationDate", DateTime.type)
            .c(),
        q_2.a("entitlementType", GraphQLString.type)
            .c(),
        q_2.a("entitlementQuality", GraphQLString.type)
            .c()
    )

    private val __titleDetails2 = listOf(
        q_2.a("redboxTitleId", GraphQLString.type)
            .c(),
        q_2.a("mediumType", GraphQLString.type)
            .c()
    )

    private val __orderablePricingPlan2 = listOf(
        q_2.a("basePrice", GraphQLFloat.type)
            .c(),
        q_2.a("id", s_2.b(GraphQLString.type))
            .c(),
        q_2.a("name", s_2.b(GraphQLString.type))
            .c(),
        q_2.a("price", GraphQLFloat.type)
            .c(),
        q_2.a("purchaseType", GraphQLString.type)
            .c(),
        q_2.a("quality", GraphQLString.type)
            .c()
    )

    private val __lockerContext2 = listOf(
        q_2.a("expirationDate", DateTime.type)
            .c(),
        q_2.a("entitlementType", GraphQLString.type)
            .c(),
        q_2.a("entitlementQuality", GraphQLString.type)
            .c()
    )

    /**
     * Deepest level. It has no children field, so nesting stops here.
     */
    private val __items2 = listOf(
        q_2.a("titleDetails", s_2.a(TitleDetail.type))
            .e(__titleDetails2)
            .c(),
        q_2.a("number", GraphQLInt.type)
            .c(),
        q_2.a("name", GraphQLString.type)
            .c(),
        q_2.a("orderablePricingPlan", s_2.a(PricingPlan.type))
            .e(__orderablePricingPlan2)
            .c(),
        q_2.a("lockerContext", LockerContext.type)
            .e(__lockerContext2)
            .c()
    )

    private val __children1 = listOf(
        q_2.a("items", s_2.a(Product.type))
            .e(__items2)
            .c()
    )

    /**
     * Middle level. It repeats most top-level fields but takes number instead of productPage and
     * type, and has its own paged children.
     */
    private val __items1 = listOf(
        q_2.a("name", GraphQLString.type)
            .c(),
        q_2.a("productGroupId", GraphQLString.type)
            .c(),
        q_2.a("number", GraphQLInt.type)
            .c(),
        q_2.a("titleDetails", s_2.a(TitleDetail.type))
            .e(__titleDetails1)
            .c(),
        q_2.a("orderablePricingPlan", s_2.a(PricingPlan.type))
            .e(__orderablePricingPlan1)
            .c(),
        q_2.a("lockerContext", LockerContext.type)
            .e(__lockerContext1)
            .c(),
        q_2.a("children", ProductList.type)
            .a("productList")
            .b(
                listOf(
                    o_2.a("paging",
                        mapOf(
                            "number" to y_2("pageNumberEpisodes"),
                            "size" to y_2("pageSizeEpisodes")
                        )
                    ).a()
                )
            )
            .e(__children1)
            .c()
    )

    private val __children = listOf(
        q_2.a("items", s_2.a(Product.type))
            .e(__items1)
            .c()
    )

    /**
     * Top-level items. Their children are paged by pageNumberSeasons and pageSizeSeasons, while
     * the next level down uses the Episodes pair, so the two levels page independently.
     */
    private val __items = listOf(
        q_2.a("name", GraphQLString.type)
            .c(),
        q_2.a("productGroupId", GraphQLString.type)
            .c(),
        q_2.a("productPage", GraphQLString.type)
            .c(),
        q_2.a("type", ProductTypeEnum.type)
            .c(),
        q_2.a("titleDetails", s_2.a(TitleDetail.type))
            .e(__titleDetails)
            .c(),
        q_2.a("lockerContext", LockerContext.type)
            .e(__lockerContext)
            .c(),
        q_2.a("orderablePricingPlan", s_2.a(PricingPlan.type))
            .e(__orderablePricingPlan)
            .c(),
        q_2.a("children", ProductList.type)
            .a("productList")
            .b(
                listOf(
                    o_2.a("paging",
                        mapOf(
                            "number" to y_2("pageNumberSeasons"),
                            "size" to y_2("pageSizeSeasons")
                        )
                    ).a()
                )
            )
            .e(__children)
            .c()
    )

    /**
     * total sits beside items, so it comes once for the whole result, not once per product.
     */
    private val __productsByProductIds = listOf(
        q_2.a("total", com.lanvarel.android.sdk.graphql.type.Long.type)
            .c(),
        q_2.a("items", s_2.a(Product.type))
            .e(__items)
            .c()
    )

    /**
     * Entry point. Its only argument, productIds, takes its value from the name productIds.
     */
    val __root: List<w_2> = listOf(
        q_2.a("productsByProductIds", ProductList.type)
            .b(
                listOf(
                    o_2.a("productIds", y_2("productIds"))
                        .a()
                )
            )
            .e(__productsByProductIds)
            .c()
    )
}
