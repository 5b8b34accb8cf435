package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.ApprovedReviewsList
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLFloat
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductReel
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Review
import com.lanvarel.android.sdk.graphql.type.ReviewSummary
import com.lanvarel.android.sdk.graphql.type.UserReviews
import s.o_2
import s.p_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

/**
 * Each private list is the field set nested under the same-named field of the list that uses it.
 * __root is the outermost level.
 */
object MoreLikeThisAndUserReviewsQuerySelections {
    /**
     * Object properties initialize top to bottom. Every list must stay above the list that passes
     * it to e(...); declared below its user, it would still be null when read.
     */
    private val `imagesVertical`: List<w_2> = listOf(
        q_2.a("boxArtVertical", GraphQLString.type).c()
    )

    /**
     * Related items get both box art sizes, while the top product uses imagesVertical and gets
     * only the vertical one.
     */
    private val `imagesVerticalAndLarge`: List<w_2> = listOf(
        q_2.a("boxArtVertical", GraphQLString.type).c(),
        q_2.a("boxArtLarge", GraphQLString.type).c()
    )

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

    private val `summary`: List<w_2> = listOf(
        q_2.a("averageRating", s_2.b(GraphQLFloat.type)).c(),
        q_2.a("totalReviews", s_2.b(GraphQLInt.type)).c()
    )

    private val `reviewItems`: List<w_2> = listOf(
        q_2.a("body", GraphQLString.type).c(),
        q_2.a("createdTime", GraphQLString.type).c(),
        q_2.a("rating", s_2.b(GraphQLInt.type)).c(),
        q_2.a("reviewerName", GraphQLString.type).c()
    )

    private val `reviewsV2`: List<w_2> = listOf(
        q_2.a("hasMore", s_2.b(GraphQLBoolean.type)).c(),
        q_2.a("total", s_2.b(GraphQLInt.type)).c(),
        q_2.a("items", s_2.a(Review.type)).e(reviewItems).c()
    )

    /**
     * Reviews page through pageNumberUserReviews/pageSizeUserReviews, names distinct from the
     * moreLikeThis pair, so the two lists can be paged independently.
     */
    private val `userReviews`: List<w_2> = listOf(
        q_2.a("summary", ReviewSummary.type).e(summary).c(),
        q_2.a("reviewsV2", ApprovedReviewsList.type).b(listOf(o_2.a("paging", mapOf(
            "number" to y_2("pageNumberUserReviews"), 
            "size" to y_2("pageSizeUserReviews"))).a())).e(reviewsV2).c()
    )

    private val `product`: List<w_2> = listOf(
        q_2.a("productGroupId", GraphQLString.type).c(),
        q_2.a("name", GraphQLString.type).c(),
        q_2.a("images", Images.type).e(imagesVertical).c(),
        q_2.a("moreLikeThis", ProductReel.type).b(listOf(o_2.a("paging", mapOf(
            "number" to y_2("pageNumberMoreLikeThis"), 
            "size" to y_2("pageSizeMoreLikeThis"))).a())).e(moreLikeThis).c(),
        q_2.a("userReviews", UserReviews.type).d(listOf(p_2("isReviewsEnabled",
            false))).e(userReviews).c()
    )

    /**
     * The single product lookup takes two named inputs, productId and idType.
     */
    val __root: List<w_2> = listOf(
        q_2.a("product", Product.type).b(listOf(o_2.a("id",
            y_2("productId")).a(), o_2.a("idType", y_2("idType")).a())).e(product).c()
    )
}
