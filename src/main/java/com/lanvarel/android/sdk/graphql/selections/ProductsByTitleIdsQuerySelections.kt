/*
 * Describes the selection tree of a query that looks up products by title IDs. For each product it
 * requests descriptive fields, images, rating, title details, pricing plans and two levels of
 * parent products. __items is the hub: it pulls in the leaf lists declared above it plus __parent,
 * which in turn nests __parent1 for the parent's parent. Only the titleIds variable feeds the
 * query; no level is paged and no total is selected.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.Description
import com.lanvarel.android.sdk.graphql.type.GraphQLFloat
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.PricingPlan
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Rating
import com.lanvarel.android.sdk.graphql.type.TitleDetail

object ProductsByTitleIdsQuerySelections {
    /**
     * Rating of the product itself; __rating1 holds the same selection for the grandparent.
     */
    private val __rating = listOf(
        CompiledField.Builder("name", GraphQLString.type)
            .build()
    )

    /**
     * Two image fields of the product itself, both nullable strings.
     */
    private val __images = listOf(
        CompiledField.Builder("stillFrameHome", GraphQLString.type)
            .build(),
        CompiledField.Builder("boxArtLarge", GraphQLString.type)
            .build()
    )

    /**
     * Title details of the product itself. In __items its fields are merged with those of
     * __titleDetails2.
     */
    private val __titleDetails = listOf(
        CompiledField.Builder("redboxTitleId", GraphQLString.type)
            .build(),
        CompiledField.Builder("mediumType", GraphQLString.type)
            .build()
    )

    /**
     * Both description fields are renamed, so shorter is read back under shorterDesc and long
     * under longDesc. Code that parses the response must use these alias keys.
     */
    private val __description = listOf(
        CompiledField.Builder("shorter", GraphQLString.type)
            .alias("shorterDesc")
            .build(),
        CompiledField.Builder("long", GraphQLString.type)
            .alias("longDesc")
            .build()
    )


    /**
     * Same selection as __rating, used only by __parent1.
     */
    private val __rating1 = listOf(
        CompiledField.Builder("name", GraphQLString.type)
            .build()
    )

    /**
     * Same selection as __images, used only by __parent1.
     */
    private val __images1 = listOf(
        CompiledField.Builder("stillFrameHome", GraphQLString.type)
            .build(),
        CompiledField.Builder("boxArtLarge", GraphQLString.type)
            .build()
    )

    /**
     * Same selection as __titleDetails, used only by __parent1.
     */
    private val __titleDetails1 = listOf(
        CompiledField.Builder("redboxTitleId", GraphQLString.type)
            .build(),
        CompiledField.Builder("mediumType", GraphQLString.type)
            .build()
    )

    /**
     * Fields of the grandparent product, reached as items, then parent, then parent. It repeats
     * the first eleven fields of __items but stops before description, parent and pricing plans,
     * so the chain goes no higher.
     */
    private val __parent1 = listOf(
        CompiledField.Builder("productGroupId", GraphQLString.type)
            .build(),
        CompiledField.Builder("name", GraphQLString.type)
            .build(),
        CompiledField.Builder("number", GraphQLInt.type)
            .build(),
        CompiledField.Builder("type", ProductTypeEnum.type)
            .build(),
        CompiledField.Builder("releaseYear", GraphQLString.type)
            .build(),
        CompiledField.Builder("duration", GraphQLString.type)
            .build(),
        CompiledField.Builder("studios", GraphQLString.type.list())
            .build(),
        CompiledField.Builder("studioSubLabel", GraphQLString.type)
            .build(),
        CompiledField.Builder("rating", Rating.type)
            .selections(__rating1)
            .build(),
        CompiledField.Builder("images", Images.type)
            .selections(__images1)
            .build(),
        CompiledField.Builder("titleDetails", TitleDetail.type.list())
            .selections(__titleDetails1)
            .build()
    )

    /**
     * Fields of the direct parent: only name, number and the parent's own parent. The immediate
     * parent therefore carries no productGroupId, images or title details, while the grandparent
     * does.
     */
    private val __parent = listOf(
        CompiledField.Builder("name", GraphQLString.type)
            .build(),
        CompiledField.Builder("number", GraphQLInt.type)
            .build(),
        CompiledField.Builder("parent", Product.type)
            .selections(__parent1)
            .build()
    )

    /**
     * Pricing plans of the product, without the basePrice field the product-ID query selects. name
     * and id are the only fields wrapped in notNull().
     */
    private val __orderablePricingPlan = listOf(
        CompiledField.Builder("price", GraphQLFloat.type)
            .build(),
        CompiledField.Builder("purchaseType", GraphQLString.type)
            .build(),
        CompiledField.Builder("name", GraphQLString.type.notNull())
            .build(),
        CompiledField.Builder("id", GraphQLString.type.notNull())
            .build(),
        CompiledField.Builder("quality", GraphQLString.type)
            .build(),
    )

    /**
     * Second selection for titleDetails. __items lists titleDetails twice under the same response
     * key, and GraphQL merges selections that share a key. Its single field therefore joins the
     * two from __titleDetails instead of producing a second list.
     */
    private val __titleDetails2 = listOf(
        CompiledField.Builder("redboxTitleId", GraphQLString.type)
            .build()
    )

    /**
     * Fields of each returned product. If parent comes back null, the nested __parent and
     * __parent1 fields are simply absent for that product.
     */
    private val __items = listOf(
        CompiledField.Builder("productGroupId", GraphQLString.type)
            .build(),
        CompiledField.Builder("name", GraphQLString.type)
            .build(),
        CompiledField.Builder("number", GraphQLInt.type)
            .build(),
        CompiledField.Builder("type", ProductTypeEnum.type)
            .build(),
        CompiledField.Builder("releaseYear", GraphQLString.type)
            .build(),
        CompiledField.Builder("duration", GraphQLString.type)
            .build(),
        CompiledField.Builder("studios", GraphQLString.type.list())
            .build(),
        CompiledField.Builder("studioSubLabel", GraphQLString.type)
            .build(),
        CompiledField.Builder("rating", Rating.type)
            .selections(__rating)
            .build(),
        CompiledField.Builder("images", Images.type)
            .selections(__images)
            .build(),
        CompiledField.Builder("titleDetails", TitleDetail.type.list())
            .selections(__titleDetails)
            .build(),
        CompiledField.Builder("description", Description.type)
            .selections(__description)
            .build(),
        CompiledField.Builder("parent", Product.type)
            .selections(__parent)
            .build(),
        CompiledField.Builder("orderablePricingPlan", PricingPlan.type.list())
            .selections(__orderablePricingPlan)
            .build(),
        CompiledField.Builder("titleDetails", TitleDetail.type.list())
            .selections(__titleDetails2)
            .build()
    )

    /**
     * The productsByTitleIds result holds only items here.
     */
    private val __productsByTitleIds = listOf(
        CompiledField.Builder("items", Product.type.list())
            .selections(__items)
            .build()
    )

    /**
     * Entry point: the titleIds argument takes its value from the titleIds variable when the query
     * runs.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("productsByTitleIds", ProductList.type)
            .arguments(
                listOf(
                    CompiledArgument.Builder("titleIds", CompiledVariable("titleIds"))
                        .build()
                )
            )
            .selections(__productsByTitleIds)
            .build()
    )
}
