/*
 * Defines a GraphQL query that fetches one product by its id and id type, together with one page
 * of similar products. The Apollo runtime writes the four constructor values as variables through
 * serializeVariables, sends the operation named by document(), name() and id(), then parses the
 * reply with adapter() into the nested Data classes. Every response field is nullable.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.MoreLikeThisQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.MoreLikeThisQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.MoreLikeThisQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductIdTypeEnum
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query

/**
 * All four properties are non-null, matching the `!` variable types in the operation text.
 */
data class MoreLikeThisQuery(
	val productId: String,
	val idType: ProductIdTypeEnum,
	val pageNumberMoreLikeThis: Int,
	val pageSizeMoreLikeThis: Int
) : com.apollographql.apollo3.api.Query<MoreLikeThisQuery.Data> {
	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun id(): String = OPERATION_ID

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// Delegates to the generated variables adapter, which writes this instance's properties as
		// the JSON variables object.
		MoreLikeThisQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun adapter(): Adapter<Data> = MoreLikeThisQuery_ResponseAdapter.Data.obj()

	override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(MoreLikeThisQuerySelections.__root).build()

	data class Data(
		val product: Product?
	) : com.apollographql.apollo3.api.Query.Data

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

	/**
	 * Item uses Images1 rather than Images because its selection also asks for boxArtLarge.
	 */
	data class Item(
		val productGroupId: String?,
		val genres: List<String>?,
		val name: String?,
		val images: Images1?,
		val type: ProductTypeEnum?
	)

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
		 * The moreLikeThis paging takes its number and size from the page variables, so one
		 * document serves every page.
		 */
		val OPERATION_DOCUMENT: String
			get() =
				"query MoreLikeThis(\$productId: String!, \$idType: ProductIdTypeEnum!, \$pageNumberMoreLikeThis: Int!, \$pageSizeMoreLikeThis: Int!) { product(id: \$productId, idType: \$idType) { productGroupId name images { boxArtVertical } moreLikeThis(paging: { number: \$pageNumberMoreLikeThis size: \$pageSizeMoreLikeThis } ) { productList { queryId items { productGroupId genres name images { boxArtVertical boxArtLarge } type } } } } }"

		const val OPERATION_NAME: String = "MoreLikeThis"
	}
}
