/*
 * Describes, as nested lists of Apollo compiled fields, the selection tree of a query that fetches
 * products by a list of IDs. The result has a total count and a list of products, and each product
 * has up to two nested pages of child products below it. The lists are built bottom-up: each inner
 * list is attached to the field that owns it through selections(), and __root is the single public
 * entry that reaches all of them. The operation must supply the variables productIds,
 * pageNumberSeasons, pageSizeSeasons, pageNumberEpisodes and pageSizeEpisodes under exactly these
 * names, or the arguments cannot resolve.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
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

/**
 * Every private list must be declared above any list that references it. An object's property
 * initializers run top to bottom, so a list referenced before its own initializer has run would
 * not yet hold its fields.
 */
object ProductsByProductIdsQuerySelections {
    /**
     * Title details for top-level products; only __items refers to it. It has the same two fields
     * as __titleDetails1 and __titleDetails2, which serve the deeper levels.
     */
    private val __titleDetails = listOf(
        CompiledField.Builder("redboxTitleId", GraphQLString.type)
            .build(),
        CompiledField.Builder("mediumType", GraphQLString.type)
            .build()
    )

    /**
     * Locker context for top-level products. __lockerContext1 and __lockerContext2 select the same
     * three fields but put expirationDate first. None of the three is wrapped in notNull(), so any
     * of them may be null.
     */
    private val __lockerContext = listOf(
        CompiledField.Builder("entitlementType", GraphQLString.type)
            .build(),
        CompiledField.Builder("entitlementQuality", GraphQLString.type)
            .build(),
        CompiledField.Builder("expirationDate", DateTime.type)
            .build()
    )

    /**
     * Matches __orderablePricingPlan1 and __orderablePricingPlan2 field for field, including the
     * notNull() wrapping that only id and name get.
     */
    private val __orderablePricingPlan = listOf(
        CompiledField.Builder("basePrice", GraphQLFloat.type)
            .build(),
        CompiledField.Builder("id", GraphQLString.type.notNull())
            .build(),
        CompiledField.Builder("name", GraphQLString.type.notNull())
            .build(),
        CompiledField.Builder("price", GraphQLFloat.type)
            .build(),
        CompiledField.Builder("purchaseType", GraphQLString.type)
            .build(),
        CompiledField.Builder("quality", GraphQLString.type)
            .build()
    )

    /**
     * Title details for second-level products, that is, the products found under a top-level
     * product's productList.
     */
    private val __titleDetails1 = listOf(
        CompiledField.Builder("redboxTitleId", GraphQLString.type)
            .build(),
        CompiledField.Builder("mediumType", GraphQLString.type)
            .build()
    )

    /**
     * Pricing plans for second-level products, reached only through __items1.
     */
    private val __orderablePricingPlan1 = listOf(
        CompiledField.Builder("basePrice", GraphQLFloat.type)
            .build(),
        CompiledField.Builder("id", GraphQLString.type.notNull())
            .build(),
        CompiledField.Builder("name", GraphQLString.type.notNull())
            .build(),
        CompiledField.Builder("price", GraphQLFloat.type)
            .build(),
        CompiledField.Builder("purchaseType", GraphQLString.type)
            .build(),
        CompiledField.Builder("quality", GraphQLString.type)
            .build()
    )

    /**
     * Locker context for second-level products; all three fields are nullable.
     */
    private val __lockerContext1 = listOf(
        CompiledField.Builder("expirationDate", DateTime.type)
            .build(),
        CompiledField.Builder("entitlementType", GraphQLString.type)
            .build(),
        CompiledField.Builder("entitlementQuality", GraphQLString.type)
            .build()
    )

    /**
     * Title details for third-level products, reached through __items2.
     */
    private val __titleDetails2 = listOf(
        CompiledField.Builder("redboxTitleId", GraphQLString.type)
            .build(),
        CompiledField.Builder("mediumType", GraphQLString.type)
            .build()
    )

    private val __orderablePricingPlan2 = listOf(
        CompiledField.Builder("basePrice", GraphQLFloat.type)
            .build(),
        CompiledField.Builder("id", GraphQLString.type.notNull())
            .build(),
        CompiledField.Builder("name", GraphQLString.type.notNull())
            .build(),
        CompiledField.Builder("price", GraphQLFloat.type)
            .build(),
        CompiledField.Builder("purchaseType", GraphQLString.type)
            .build(),
        CompiledField.Builder("quality", GraphQLString.type)
            .build()
    )

    /**
     * Locker context for third-level products, reached through __items2.
     */
    private val __lockerContext2 = listOf(
        CompiledField.Builder("expirationDate", DateTime.type)
            .build(),
        CompiledField.Builder("entitlementType", GraphQLString.type)
            .build(),
        CompiledField.Builder("entitlementQuality", GraphQLString.type)
            .build()
    )

    /**
     * Fields of third-level products. Unlike __items1, it selects neither productGroupId nor
     * children, so the tree stops here with three product levels in total.
     */
    private val __items2 = listOf(
        CompiledField.Builder("titleDetails", TitleDetail.type.list())
            .selections(__titleDetails2)
            .build(),
        CompiledField.Builder("number", GraphQLInt.type)
            .build(),
        CompiledField.Builder("name", GraphQLString.type)
            .build(),
        CompiledField.Builder("orderablePricingPlan", PricingPlan.type.list())
            .selections(__orderablePricingPlan2)
            .build(),
        CompiledField.Builder("lockerContext", LockerContext.type)
            .selections(__lockerContext2)
            .build()
    )

    /**
     * Wraps the third-level products as the items of a second-level product's productList; this
     * list selects no total at that level.
     */
    private val __children1 = listOf(
        CompiledField.Builder("items", Product.type.list())
            .selections(__items2)
            .build()
    )

    /**
     * Fields of second-level products. Their children field is requested under the alias
     * productList, so the response and any model reading it use that key instead of children. The
     * paging argument is an input object whose number and size come from the pageNumberEpisodes
     * and pageSizeEpisodes variables at execution. For example, values 1 and 25 give paging
     * {number: 1, size: 25}.
     */
    private val __items1 = listOf(
        CompiledField.Builder("name", GraphQLString.type)
            .build(),
        CompiledField.Builder("productGroupId", GraphQLString.type)
            .build(),
        CompiledField.Builder("number", GraphQLInt.type)
            .build(),
        CompiledField.Builder("titleDetails", TitleDetail.type.list())
            .selections(__titleDetails1)
            .build(),
        CompiledField.Builder("orderablePricingPlan", PricingPlan.type.list())
            .selections(__orderablePricingPlan1)
            .build(),
        CompiledField.Builder("lockerContext", LockerContext.type)
            .selections(__lockerContext1)
            .build(),
        CompiledField.Builder("children", ProductList.type)
            .alias("productList")
            .arguments(
                listOf(
                    CompiledArgument.Builder("paging",
                        mapOf(
                            "number" to CompiledVariable("pageNumberEpisodes"),
                            "size" to CompiledVariable("pageSizeEpisodes")
                        )
                    ).build()
                )
            )
            .selections(__children1)
            .build()
    )

    /**
     * Wraps the second-level products as the items of a top-level product's productList.
     */
    private val __children = listOf(
        CompiledField.Builder("items", Product.type.list())
            .selections(__items1)
            .build()
    )

    /**
     * Fields of top-level products. Only this level selects productPage and type, and number
     * appears only at the deeper levels. Its children are paged by pageNumberSeasons and
     * pageSizeSeasons, separately from the deeper paging. For example, a caller can ask for page 1
     * of size 10 here and page 2 of size 50 below, and that deeper page then applies to every
     * child returned.
     */
    private val __items = listOf(
        CompiledField.Builder("name", GraphQLString.type)
            .build(),
        CompiledField.Builder("productGroupId", GraphQLString.type)
            .build(),
        CompiledField.Builder("productPage", GraphQLString.type)
            .build(),
        CompiledField.Builder("type", ProductTypeEnum.type)
            .build(),
        CompiledField.Builder("titleDetails", TitleDetail.type.list())
            .selections(__titleDetails)
            .build(),
        CompiledField.Builder("lockerContext", LockerContext.type)
            .selections(__lockerContext)
            .build(),
        CompiledField.Builder("orderablePricingPlan", PricingPlan.type.list())
            .selections(__orderablePricingPlan)
            .build(),
        CompiledField.Builder("children", ProductList.type)
            .alias("productList")
            .arguments(
                listOf(
                    CompiledArgument.Builder("paging",
                        mapOf(
                            "number" to CompiledVariable("pageNumberSeasons"),
                            "size" to CompiledVariable("pageSizeSeasons")
                        )
                    ).build()
                )
            )
            .selections(__children)
            .build()
    )

    /**
     * Top of the result: total and the product items. total is typed with the schema's Long
     * scalar, written with its full package name so that it does not resolve to kotlin.Long, which
     * Kotlin imports implicitly.
     */
    private val __productsByProductIds = listOf(
        CompiledField.Builder("total", com.lanvarel.android.sdk.graphql.type.Long.type)
            .build(),
        CompiledField.Builder("items", Product.type.list())
            .selections(__items)
            .build()
    )

    /**
     * Public entry point: a single productsByProductIds field whose productIds argument is bound
     * to the productIds variable. Every list above is reached from it.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("productsByProductIds", ProductList.type)
            .arguments(
                listOf(
                    CompiledArgument.Builder("productIds", CompiledVariable("productIds"))
                        .build()
                )
            )
            .selections(__productsByProductIds)
            .build()
    )
}
