/*
 * Defines a GraphQL query for one product's name, vertical box art and one page of user reviews,
 * run through the Apollo Kotlin runtime. The constructor properties are the query variables, and
 * serializeVariables writes them through a separate variables adapter. The response adapter parses
 * the reply into the nested Data, Product, UserReviews, Summary, ReviewsV2 and Item classes.
 * document(), name() and id() return the companion constants.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.UserReviewsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.UserReviewsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.UserReviewsQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductIdTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.io.IOException

/**
 * Each property matches a non-null variable of the same name in OPERATION_DOCUMENT; the two page
 * values become the number and size of the reviewsV2 paging argument.
 */
data class UserReviewsQuery(
    val productId: String,
    val idType: ProductIdTypeEnum,
    val pageNumberUserReviews: Int,
    val pageSizeUserReviews: Int,
) : com.apollographql.apollo3.api.Query<UserReviewsQuery.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        UserReviewsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = UserReviewsQuery_ResponseAdapter.Data.obj()

    /**
     * The root field is named data and typed as Query, and its selections follow the same nesting
     * as the braces in OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
        .selections(UserReviewsQuerySelections.__root)
        .build()

    data class Data(
        val product: Product?,
    ) : com.apollographql.apollo3.api.Query.Data

    data class Product(
        val name: String?,
        val images: Images?,
        val userReviews: UserReviews?,
    )

    data class Images(
        val boxArtVertical: String?,
    )

    data class UserReviews(
        val summary: Summary?,
        val reviewsV2: ReviewsV2?,
    )

    /**
     * Nullable properties here and in the sibling classes match fields the query document may
     * return as null.
     */
    data class Summary(
        val averageRating: Double,
        val totalReviews: Int,
    )

    data class ReviewsV2(
        val hasMore: Boolean,
        val total: Int,
        val items: List<Item>?,
    )

    data class Item(
        val body: String?,
        val createdTime: String?,
        val rating: Int,
        val reviewerName: String?,
    )

    companion object {
        const val OPERATION_ID: String = "b2ae79fdba4d99446089e71c62275ea0dd8e881c9ce957b14c9fba0125adef69"

        const val OPERATION_NAME: String = "UserReviews"

        /**
         * Each ${'$'} puts a literal dollar sign into the string, so the GraphQL variables are not
         * read as Kotlin string templates.
         */
        val OPERATION_DOCUMENT: String
            get() = "query UserReviews(${'$'}productId: String!, ${'$'}idType: ProductIdTypeEnum!, ${'$'}pageNumberUserReviews: Int!, ${'$'}pageSizeUserReviews: Int!) { product(id: ${'$'}productId, idType: ${'$'}idType) { name images { boxArtVertical } userReviews { summary { averageRating totalReviews } reviewsV2(paging: { number: ${'$'}pageNumberUserReviews size: ${'$'}pageSizeUserReviews } ) { hasMore total items { body createdTime rating reviewerName } } } } }"
    }
}
