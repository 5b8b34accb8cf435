package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.MoreLikeThisAndUserReviewsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.MoreLikeThisAndUserReviewsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.MoreLikeThisAndUserReviewsQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductIdTypeEnum
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.io.IOException

/**
 * There are two separate page number and size pairs: one pages moreLikeThis, the other pages
 * reviewsV2 under userReviews.
 */
data class MoreLikeThisAndUserReviewsQuery(
  val productId: String,
  val idType: ProductIdTypeEnum,
  val pageNumberUserReviews: Int,
  val pageSizeUserReviews: Int,
  val pageNumberMoreLikeThis: Int,
  val pageSizeMoreLikeThis: Int,
  val isReviewsEnabled: Boolean
) : com.apollographql.apollo3.api.Query<MoreLikeThisAndUserReviewsQuery.Data> {

	/**
	 * Parses the response data object into Data.
	 */
	override fun adapter(): Adapter<Data> = MoreLikeThisAndUserReviewsQuery_ResponseAdapter.Data.obj()

	override fun document(): String = OPERATION_DOCUMENT

	override fun id(): String = OPERATION_ID

	override fun name(): String = OPERATION_NAME

	override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(MoreLikeThisAndUserReviewsQuerySelections.__root).build()

	@Throws(IOException::class)
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		MoreLikeThisAndUserReviewsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	data class Data(
		val product: Product?
	) : com.apollographql.apollo3.api.Query.Data

	companion object {
		/**
		 * Returned by id() alongside document(); both describe the same operation.
		 */
		const val OPERATION_ID: String = "71ade7f8c738f6ed21f3473da8cbed321b8ad4c50bd44c4a6a7f4706b4dd8a3c"

		const val OPERATION_NAME: String = "MoreLikeThisAndUserReviews"

		/**
		 * Variable names here must match what the variables adapter writes. When isReviewsEnabled
		 * is false, the server omits userReviews, so Product.userReviews comes back null.
		 */
		val OPERATION_DOCUMENT: String
			get() = "query MoreLikeThisAndUserReviews(\$productId: String!, \$idType: ProductIdTypeEnum!, \$pageNumberUserReviews: Int!, \$pageSizeUserReviews: Int!, \$pageNumberMoreLikeThis: Int!, \$pageSizeMoreLikeThis: Int!, \$isReviewsEnabled: Boolean!) { product(id: \$productId, idType: \$idType) { productGroupId name images { boxArtVertical } moreLikeThis(paging: { number: \$pageNumberMoreLikeThis size: \$pageSizeMoreLikeThis } ) { productList { queryId items { productGroupId genres name images { boxArtVertical boxArtLarge } type } } } userReviews @include(if: \$isReviewsEnabled) { summary { averageRating totalReviews } reviewsV2(paging: { number: \$pageNumberUserReviews size: \$pageSizeUserReviews } ) { hasMore total items { body createdTime rating reviewerName } } } } }"
	}

	data class Images(
		val boxArtVertical: String?
	)

	/**
	 * Used for moreLikeThis items, which also select boxArtLarge. Images serves the product
	 * itself.
	 */
	data class Images1(
		val boxArtVertical: String?,
		val boxArtLarge: String?
	)

	data class Item(
		val productGroupId: String?,
		val genres: List<String>?,
		val name: String?,
		val images: Images1?,
		val type: ProductTypeEnum?
	)

	/**
	 * A single user review. Its rating is non-null, unlike the text fields.
	 */
	data class Item1(
		val body: String?,
		val createdTime: String?,
		val rating: Int,
		val reviewerName: String?
	)

	data class MoreLikeThis(
		val productList: ProductList?
	)

	data class Product(
		val productGroupId: String?,
		val name: String?,
		val images: Images?,
		val moreLikeThis: MoreLikeThis?,
		val userReviews: UserReviews?
	)

	data class ProductList(
		val queryId: String?,
		val items: List<Item>?
	)

	data class ReviewsV2(
		val hasMore: Boolean,
		val total: Int,
		val items: List<Item1>?
	)

	data class Summary(
		val averageRating: Double,
		val totalReviews: Int
	)

	/**
	 * This is null whenever the query ran with isReviewsEnabled set to false.
	 */
	data class UserReviews(
		val summary: Summary?,
		val reviewsV2: ReviewsV2?
	)
}
