/*
 * Describes, as a tree of Apollo compiled selections, the fields fetched for one product: its id,
 * name and vertical box art, a paged list of similar products and, when enabled, a rating summary
 * with a paged list of reviews. Each private list is one level of the tree and is passed to the
 * level above through selections(), ending at __root, which Apollo's runtime walks, for example to
 * read and write its normalized cache. The lists are declared from the leaves up because object
 * properties initialize top to bottom, so each list must come after every list it uses. The
 * product id and all paging values come from operation variables named by CompiledVariable.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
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

object MoreLikeThisAndUserReviewsQuerySelections {
    /**
     * Only the vertical box art is taken for the main product, while each similar item below also
     * gets boxArtLarge; the two image lists differ by that one field.
     */
    private val `imagesVertical`: List<CompiledSelection> = listOf(
        CompiledField.Builder("boxArtVertical", GraphQLString.type).build()
    )

    private val `imagesVerticalAndLarge`: List<CompiledSelection> = listOf(
        CompiledField.Builder("boxArtVertical", GraphQLString.type).build(),
        CompiledField.Builder("boxArtLarge", GraphQLString.type).build()
    )

    /**
     * One entry of the similar-products list; genres is a list of nullable strings, and no field
     * at this level is marked notNull.
     */
    private val `items`: List<CompiledSelection> = listOf(
        CompiledField.Builder("productGroupId", GraphQLString.type).build(),
        CompiledField.Builder("genres", GraphQLString.type.list()).build(),
        CompiledField.Builder("name", GraphQLString.type).build(),
        CompiledField.Builder("images", Images.type).selections(imagesVerticalAndLarge).build(),
        CompiledField.Builder("type", ProductTypeEnum.type).build()
    )

    private val `productList`: List<CompiledSelection> = listOf(
        CompiledField.Builder("queryId", GraphQLString.type).build(),
        CompiledField.Builder("items", Product.type.list()).selections(items).build()
    )

    private val `moreLikeThis`: List<CompiledSelection> = listOf(
        CompiledField.Builder("productList", ProductList.type).selections(productList).build()
    )

    /**
     * averageRating and totalReviews are notNull, so a summary object that lacks either one does
     * not fit this shape.
     */
    private val `summary`: List<CompiledSelection> = listOf(
        CompiledField.Builder("averageRating", GraphQLFloat.type.notNull()).build(),
        CompiledField.Builder("totalReviews", GraphQLInt.type.notNull()).build()
    )

    private val `reviewItems`: List<CompiledSelection> = listOf(
        CompiledField.Builder("body", GraphQLString.type).build(),
        CompiledField.Builder("createdTime", GraphQLString.type).build(),
        CompiledField.Builder("rating", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("reviewerName", GraphQLString.type).build()
    )

    /**
     * hasMore and total are non-null and sit beside the page of items, so a caller can tell
     * whether to ask for the next page number.
     */
    private val `reviewsV2`: List<CompiledSelection> = listOf(
        CompiledField.Builder("hasMore", GraphQLBoolean.type.notNull()).build(),
        CompiledField.Builder("total", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("items", Review.type.list()).selections(reviewItems).build()
    )

    /**
     * reviewsV2 is paged by its own variables, pageNumberUserReviews and pageSizeUserReviews,
     * apart from the more-like-this paging, so each list can be paged alone; with number 2 and
     * size 10 this field resolves with paging {number: 2, size: 10}.
     */
    private val `userReviews`: List<CompiledSelection> = listOf(
        CompiledField.Builder("summary", ReviewSummary.type).selections(summary).build(),
        CompiledField.Builder("reviewsV2", ApprovedReviewsList.type).arguments(listOf(CompiledArgument.Builder("paging", mapOf(
            "number" to CompiledVariable("pageNumberUserReviews"), 
            "size" to CompiledVariable("pageSizeUserReviews"))).build())).selections(reviewsV2).build()
    )

    /**
     * The false given to CompiledCondition marks it as not inverted, so userReviews is kept only
     * when the variable isReviewsEnabled is true and is skipped otherwise. The moreLikeThis paging
     * comes from pageNumberMoreLikeThis and pageSizeMoreLikeThis, and since Apollo's normalized
     * cache keys a field by its arguments, each page is stored under its own key.
     */
    private val `product`: List<CompiledSelection> = listOf(
        CompiledField.Builder("productGroupId", GraphQLString.type).build(),
        CompiledField.Builder("name", GraphQLString.type).build(),
        CompiledField.Builder("images", Images.type).selections(imagesVertical).build(),
        CompiledField.Builder("moreLikeThis", ProductReel.type).arguments(listOf(CompiledArgument.Builder("paging", mapOf(
            "number" to CompiledVariable("pageNumberMoreLikeThis"), 
            "size" to CompiledVariable("pageSizeMoreLikeThis"))).build())).selections(moreLikeThis).build(),
        CompiledField.Builder("userReviews", UserReviews.type).condition(listOf(CompiledCondition("isReviewsEnabled",
            false))).selections(userReviews).build()
    )

    /**
     * The root product field reads its id and idType arguments from the productId and idType
     * variables, so the same selection serves whichever kind of id the caller passes.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("product", Product.type).arguments(listOf(CompiledArgument.Builder("id",
            CompiledVariable("productId")).build(), CompiledArgument.Builder("idType", CompiledVariable("idType")).build())).selections(product).build()
    )
}
