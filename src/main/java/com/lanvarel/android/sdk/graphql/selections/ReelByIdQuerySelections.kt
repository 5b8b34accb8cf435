package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.Description
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductReel
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Rating
import com.lanvarel.android.sdk.graphql.type.TitleDetail
import s.o_2
import s.p_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

/**
 * One reel looked up by id, with its product list paged by pageNumber and pageSize.
 */
object ReelByIdQuerySelections {
    private val __rating = listOf(
        q_2.a("name", GraphQLString.type)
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
     * isRedboxPlusEligible is the only field in this list tagged with isTv true. The two id fields
     * carry no tag.
     */
    private val __titleDetails = listOf(
        q_2.a("isRedboxPlusEligible", GraphQLBoolean.type)
            .d(listOf(p_2("isTv", true)))
            .c(),
        q_2.a("redboxTitleId", GraphQLString.type)
            .c(),
        q_2.a("mediumType", GraphQLString.type)
            .c()
    )

    /**
     * Every art field here has an isTv tag. boxArtVertical carries true, while boxArtLarge and
     * stillFrameHome carry false, so the two values divide the art between them.
     */
    private val __images = listOf(
        q_2.a("boxArtVertical", GraphQLString.type)
            .d(listOf(p_2("isTv", true)))
            .c(),
        q_2.a("boxArtLarge", GraphQLString.type)
            .d(listOf(p_2("isTv", false)))
            .c(),
        q_2.a("stillFrameHome", GraphQLString.type)
            .d(listOf(p_2("isTv", false)))
            .c()
    )

    /**
     * releaseYear, duration, rating, description and studioSubLabel carry isTv false, like the
     * false-tagged art. The other fields have no tag.
     */
    private val __items = listOf(
        q_2.a("productGroupId", GraphQLString.type)
            .c(),
        q_2.a("name", GraphQLString.type)
            .c(),
        q_2.a("releaseYear", GraphQLString.type)
            .d(listOf(p_2("isTv", false)))
            .c(),
        q_2.a("duration", GraphQLString.type)
            .d(listOf(p_2("isTv", false)))
            .c(),
        q_2.a("rating", Rating.type)
            .d(listOf(p_2("isTv", false)))
            .e(__rating)
            .c(),
        q_2.a("description", Description.type)
            .d(listOf(p_2("isTv", false)))
            .e(__description)
            .c(),
        q_2.a("titleDetails", s_2.a(TitleDetail.type))
            .e(__titleDetails)
            .c(),
        q_2.a("images", Images.type)
            .e(__images)
            .c(),
        q_2.a("genres", s_2.a(GraphQLString.type))
            .c(),
        q_2.a("type", ProductTypeEnum.type)
            .c(),
        q_2.a("studios", s_2.a(GraphQLString.type))
            .c(),
        q_2.a("studioSubLabel", GraphQLString.type)
            .d(listOf(p_2("isTv", false)))
            .c()
    )

    /**
     * hasMore is the only field here wrapped with s_2.b. total and queryId are not.
     */
    private val __productList = listOf(
        q_2.a("hasMore", s_2.b(GraphQLBoolean.type))
            .c(),
        q_2.a("total", com.lanvarel.android.sdk.graphql.type.Long.type)
            .c(),
        q_2.a("queryId", GraphQLString.type)
            .c(),
        q_2.a("items", s_2.a(Product.type))
            .e(__items)
            .c()
    )

    private val __reel = listOf(
        q_2.a("id", GraphQLID.type)
            .c(),
        q_2.a("name", GraphQLString.type)
            .c(),
        q_2.a("productList", ProductList.type)
            .e(__productList)
            .c()
    )

    /**
     * reelId feeds the id argument, and paging takes number and size from pageNumber and pageSize.
     */
    val __root: List<w_2> = listOf(
        q_2.a("reel", ProductReel.type)
            .b(
                listOf(
                    o_2.a("id", y_2("reelId"))
                        .a(),
                    o_2.a("paging",
                        mapOf(
                            "number" to y_2("pageNumber"),
                            "size" to y_2("pageSize")
                        )
                    ).a()
                )
            )
            .e(__reel)
            .c()
    )
}
