package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductReel
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

/**
 * This has the same product and moreLikeThis shape as MoreLikeThisAndUserReviewsQuerySelections,
 * without userReviews. Edits to the shared lists belong in both files if the two screens should
 * stay alike.
 */
object MoreLikeThisQuerySelections {
    private val `imagesVertical`: List<w_2> = listOf(
        q_2.a("boxArtVertical", GraphQLString.type).c()
    )

    private val `imagesVerticalAndLarge`: List<w_2> = listOf(
        q_2.a("boxArtVertical", GraphQLString.type).c(),
        q_2.a("boxArtLarge", GraphQLString.type).c()
    )

    /**
     * This list sits above productList because properties initialize in order; declared later,
     * e(items) would receive null.
     */
    private val `items`: List<w_2> = listOf(
        q_2.a("productGroupId", GraphQLString.type).c(),
        q_2.a("genres", s_2.a(GraphQLString.type)).c(),
        q_2.a("name", GraphQLString.type).c(),
        q_2.a("images", Images.type).e(imagesVerticalAndLarge).c(),
        q_2.a("type", ProductTypeEnum.type).c()
    )

    private val `productList`: List<w_2> = listOf(
        q_2.a("queryId", GraphQLString.type).c(),
        q_2.a("items", s_2.a(Product.type)).e(items).c()
    )

    private val `moreLikeThis`: List<w_2> = listOf(
        q_2.a("productList", ProductList.type).e(productList).c()
    )

    private val `product`: List<w_2> = listOf(
        q_2.a("productGroupId", GraphQLString.type).c(),
        q_2.a("name", GraphQLString.type).c(),
        q_2.a("images", Images.type).e(imagesVertical).c(),
        q_2.a("moreLikeThis", ProductReel.type).b(listOf(o_2.a("paging", mapOf(
            "number" to y_2("pageNumberMoreLikeThis"), 
            "size" to y_2("pageSizeMoreLikeThis"))).a())).e(moreLikeThis).c()
    )

    val __root: List<w_2> = listOf(
        q_2.a("product", Product.type).b(listOf(o_2.a("id",
            y_2("productId")).a(), o_2.a("idType", y_2("idType")).a())).e(product).c()
    )
}
