package com.lanvarel.android.sdk.graphql.selections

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
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

/**
 * Each item comes with its parent and that parent's parent. No level is paged.
 */
object ProductsByTitleIdsQuerySelections {
    private val __rating = listOf(
        q_2.a("name", GraphQLString.type)
            .c()
    )

    private val __images = listOf(
        q_2.a("stillFrameHome", GraphQLString.type)
            .c(),
        q_2.a("boxArtLarge", GraphQLString.type)
            .c()
    )

    private val __titleDetails = listOf(
        q_2.a("redboxTitleId", GraphQLString.type)
            .c(),
        q_2.a("mediumType", GraphQLString.type)
            .c()
    )

    private val __description = listOf(
        q_2.a("shorter", GraphQLString.type)
            .a("shorterDesc")
            .c(),
        q_2.a("long", GraphQLString.type)
            .a("longDesc")
            .c()
    )


    /**
     * Copy of __rating for the grandparent level. __images1 and __titleDetails1 follow the same
     * pattern, so each level can change alone.
     */
    private val __rating1 = listOf(
        q_2.a("name", GraphQLString.type)
            .c()
    )

    private val __images1 = listOf(
        q_2.a("stillFrameHome", GraphQLString.type)
            .c(),
        q_2.a("boxArtLarge", GraphQLString.type)
            .c()
    )

    private val __titleDetails1 = listOf(
        q_2.a("redboxTitleId", GraphQLString.type)
            .c(),
        q_2.a("mediumType", GraphQLString.type)
            .c()
    )

    /**
     * Grandparent level. It has the item's title fields minus description, parent and pricing, so
     * the chain ends here.
     */
    private val __parent1 = listOf(
        q_2.a("productGroupId", GraphQLString.type)
            .c(),
        q_2.a("name", GraphQLString.type)
            .c(),
        q_2.a("number", GraphQLInt.type)
            .c(),
        q_2.a("type", ProductTypeEnum.type)
            .c(),
        q_2.a("releaseYear", GraphQLString.type)
            .c(),
        q_2.a("duration", GraphQLString.type)
            .c(),
        q_2.a("studios", s_2.a(GraphQLString.type))
            .c(),
        q_2.a("studioSubLabel", GraphQLString.type)
            .c(),
        q_2.a("rating", Rating.type)
            .e(__rating1)
            .c(),
        q_2.a("images", Images.type)
            .e(__images1)
            .c(),
        q_2.a("titleDetails", s_2.a(TitleDetail.type))
            .e(__titleDetails1)
            .c()
    )

    /**
     * The parent level carries only name and number before stepping up to its own parent.
     */
    private val __parent = listOf(
        q_2.a("name", GraphQLString.type)
            .c(),
        q_2.a("number", GraphQLInt.type)
            .c(),
        q_2.a("parent", Product.type)
            .e(__parent1)
            .c()
    )

    /**
     * These are the same pricing fields as the by-product-ids selections, in a different order. No
     * basePrice is requested here. The trailing comma after quality is valid Kotlin.
     */
    private val __orderablePricingPlan = listOf(
        q_2.a("price", GraphQLFloat.type)
            .c(),
        q_2.a("purchaseType", GraphQLString.type)
            .c(),
        q_2.a("name", s_2.b(GraphQLString.type))
            .c(),
        q_2.a("id", s_2.b(GraphQLString.type))
            .c(),
        q_2.a("quality", GraphQLString.type)
            .c(),
    )

    /**
     * Holds only redboxTitleId, for the last titleDetails entry in __items.
     */
    private val __titleDetails2 = listOf(
        q_2.a("redboxTitleId", GraphQLString.type)
            .c()
    )

    /**
     * titleDetails appears twice in this list. The first uses the two-field __titleDetails and the
     * last uses the one-field __titleDetails2.
     */
    private val __items = listOf(
        q_2.a("productGroupId", GraphQLString.type)
            .c(),
        q_2.a("name", GraphQLString.type)
            .c(),
        q_2.a("number", GraphQLInt.type)
            .c(),
        q_2.a("type", ProductTypeEnum.type)
            .c(),
        q_2.a("releaseYear", GraphQLString.type)
            .c(),
        q_2.a("duration", GraphQLString.type)
            .c(),
        q_2.a("studios", s_2.a(GraphQLString.type))
            .c(),
        q_2.a("studioSubLabel", GraphQLString.type)
            .c(),
        q_2.a("rating", Rating.type)
            .e(__rating)
            .c(),
        q_2.a("images", Images.type)
            .e(__images)
            .c(),
        q_2.a("titleDetails", s_2.a(TitleDetail.type))
            .e(__titleDetails)
            .c(),
        q_2.a("description", Description.type)
            .e(__description)
            .c(),
        q_2.a("parent", Product.type)
            .e(__parent)
            .c(),
        q_2.a("orderablePricingPlan", s_2.a(PricingPlan.type))
            .e(__orderablePricingPlan)
            .c(),
        q_2.a("titleDetails", s_2.a(TitleDetail.type))
            .e(__titleDetails2)
            .c()
    )

    private val __productsByTitleIds = listOf(
        q_2.a("items", s_2.a(Product.type))
            .e(__items)
            .c()
    )

    val __root: List<w_2> = listOf(
        q_2.a("productsByTitleIds", ProductList.type)
            .b(
                listOf(
                    o_2.a("titleIds", y_2("titleIds"))
                        .a()
                )
            )
            .e(__productsByTitleIds)
            .c()
    )
}
