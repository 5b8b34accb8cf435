/*
 * Holds the compiled selection tree for a product lookup that fetches only the product's id, name,
 * vertical box art and one page of similar products. The private lists nest upward through
 * selections() into __root, the only public member, and each is declared after the lists it uses
 * because object properties are set in order. Its shape matches the more-like-this part of
 * MoreLikeThisAndUserReviewsQuerySelections, minus the userReviews branch and its isReviewsEnabled
 * condition, so a field added to one of the two objects is not picked up by the other.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductReel
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum

object MoreLikeThisQuerySelections {
    private val `imagesVertical`: List<CompiledSelection> = listOf(
        CompiledField.Builder("boxArtVertical", GraphQLString.type).build()
    )

    private val `imagesVerticalAndLarge`: List<CompiledSelection> = listOf(
        CompiledField.Builder("boxArtVertical", GraphQLString.type).build(),
        CompiledField.Builder("boxArtLarge", GraphQLString.type).build()
    )

    /**
     * Each similar product carries both box-art sizes, unlike the main product, which selects only
     * boxArtVertical.
     */
    private val `items`: List<CompiledSelection> = listOf(
        CompiledField.Builder("productGroupId", GraphQLString.type).build(),
        CompiledField.Builder("genres", GraphQLString.type.list()).build(),
        CompiledField.Builder("name", GraphQLString.type).build(),
        CompiledField.Builder("images", Images.type).selections(imagesVerticalAndLarge).build(),
        CompiledField.Builder("type", ProductTypeEnum.type).build()
    )

    /**
     * queryId is read next to the item list, one level above the items themselves.
     */
    private val `productList`: List<CompiledSelection> = listOf(
        CompiledField.Builder("queryId", GraphQLString.type).build(),
        CompiledField.Builder("items", Product.type.list()).selections(items).build()
    )

    private val `moreLikeThis`: List<CompiledSelection> = listOf(
        CompiledField.Builder("productList", ProductList.type).selections(productList).build()
    )

    /**
     * The paging argument of moreLikeThis is built from the pageNumberMoreLikeThis and
     * pageSizeMoreLikeThis variables, so for number 1 and size 20 the field is resolved with
     * paging {number: 1, size: 20}.
     */
    private val `product`: List<CompiledSelection> = listOf(
        CompiledField.Builder("productGroupId", GraphQLString.type).build(),
        CompiledField.Builder("name", GraphQLString.type).build(),
        CompiledField.Builder("images", Images.type).selections(imagesVertical).build(),
        CompiledField.Builder("moreLikeThis", ProductReel.type).arguments(listOf(CompiledArgument.Builder("paging", mapOf(
            "number" to CompiledVariable("pageNumberMoreLikeThis"), 
            "size" to CompiledVariable("pageSizeMoreLikeThis"))).build())).selections(moreLikeThis).build()
    )

    /**
     * The root field's id and idType arguments are read from the productId and idType variables at
     * execution time.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("product", Product.type).arguments(listOf(CompiledArgument.Builder("id",
            CompiledVariable("productId")).build(), CompiledArgument.Builder("idType", CompiledVariable("idType")).build())).selections(product).build()
    )
}
