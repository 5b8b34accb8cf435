package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.MoreLikeThisQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.MoreLikeThisQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.MoreLikeThisQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductIdTypeEnum
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import s.b_2
import s.d_2
import s.p0_2
import s.q_2
import s.u0_2
import s.z_2
import w.g_2

/**
 * The two paging parameters go into moreLikeThis paging as number and size.
 */
data class MoreLikeThisQuery(
	val productId: String,
	val idType: ProductIdTypeEnum,
	val pageNumberMoreLikeThis: Int,
	val pageSizeMoreLikeThis: Int
) : u0_2<MoreLikeThisQuery.Data> {
	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun id(): String = OPERATION_ID

	override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
		MoreLikeThisQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun adapter(): b_2<Data> = d_2.d(MoreLikeThisQuery_ResponseAdapter.Data, false)

	override fun rootField(): q_2 = q_2.a("data", Query.type).e(MoreLikeThisQuerySelections.__root).c()

	data class Data(
		val product: Product?
	) : p0_2.a

	data class Product(
		val productGroupId: String?,
		val name: String?,
		val images: Images?,
		val moreLikeThis: MoreLikeThis?
	)

	data class MoreLikeThis(
		val productList: ProductList?
	)

	data class ProductList(
		val queryId: String?,
		val items: List<Item>?
	)

	data class Item(
		val productGroupId: String?,
		val genres: List<String>?,
		val name: String?,
		val images: Images1?,
		val type: ProductTypeEnum?
	)

	/**
	 * This is kept apart from Images because list items also select boxArtLarge, while the product
	 * itself selects only boxArtVertical.
	 */
	data class Images1(
		val boxArtVertical: String?,
		val boxArtLarge: String?
	)

	data class Images(
		val boxArtVertical: String?
	)

	companion object {
		const val OPERATION_ID: String =
				"5dcf25ded6c5411e2cee5dabb901b4e0a36da472b7d8d404d436e2d543929187"

		/**
		 * The getter builds this text on every read. Each \$ escape keeps Kotlin from treating a
		 * GraphQL variable as a string template. Every variable is declared non-null (!), matching
		 * the four non-null constructor parameters.
		 */
		val OPERATION_DOCUMENT: String
			get() =
				"query MoreLikeThis(\$productId: String!, \$idType: ProductIdTypeEnum!, \$pageNumberMoreLikeThis: Int!, \$pageSizeMoreLikeThis: Int!) { product(id: \$productId, idType: \$idType) { productGroupId name images { boxArtVertical } moreLikeThis(paging: { number: \$pageNumberMoreLikeThis size: \$pageSizeMoreLikeThis } ) { productList { queryId items { productGroupId genres name images { boxArtVertical boxArtLarge } type } } } } }"

		const val OPERATION_NAME: String = "MoreLikeThis"
	}
}
