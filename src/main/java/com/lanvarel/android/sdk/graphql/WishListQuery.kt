/*
 * Describes a GraphQL query, with no variables, that fetches the current user's wishlist items
 * through Apollo. Apollo reads the operation's id, text and name from the companion constants. It
 * turns the JSON response into the nested Data → Me → Wishlist → Item → Images classes with the
 * generated response adapter. rootField supplies the compiled selection tree for the same shape.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.WishListQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.selections.WishListQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query

class WishListQuery : com.apollographql.apollo3.api.Query<WishListQuery.Data> {
	override fun id(): String {
		return OPERATION_ID
	}

	override fun document(): String {
		return OPERATION_DOCUMENT
	}

	override fun name(): String {
		return OPERATION_NAME
	}

	// The query has no variables, so nothing is written
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
	}

	override fun adapter(): Adapter<Data> {
		return WishListQuery_ResponseAdapter.Data.obj()
	}

	/**
	 * Builds the compiled root field "data" of type Query from the generated selections, so it
	 * must match OPERATION_DOCUMENT and the adapter.
	 */
	override fun rootField(): CompiledField {
		return CompiledField.Builder("data", Query.type)
				.selections(WishListQuerySelections.__root)
				.build()
	}

	/**
	 * With no variables, equality depends only on the class, so any two instances are equal.
	 * hashCode uses the class hash so that equal instances hash alike.
	 */
	override fun equals(other: Any?): Boolean {
		return other != null && other.javaClass == WishListQuery::class.java
	}

	override fun hashCode(): Int {
		return WishListQuery::class.hashCode()
	}

	/**
	 * Every property is nullable, so a missing or null field in the response becomes null rather
	 * than failing construction.
	 */
	data class Data(val me: WishListQuery.Me?) : com.apollographql.apollo3.api.Query.Data
	data class Me(val wishlist: WishListQuery.Wishlist?)
	data class Wishlist(val items: List<Item?>?)
	data class Item(val name: String?, val productGroupId: String?, val type: ProductTypeEnum?,
					val genres: List<String?>?, val images: Images?)

	data class Images(val boxArtVertical: String?)

	companion object {
		const val OPERATION_ID: String = "4e2bb259a23bbcf21274fd8af24423ef40f7f8a5645cc2fde125d5a5d2ef6e5b"
		/**
		 * This text must stay in step with the selections and the response adapter. A field added
		 * here without them would not be read.
		 */
		val OPERATION_DOCUMENT: String
			get() = "query WishList { me { wishlist { items { name productGroupId type genres images { boxArtVertical } } } } }"
		const val OPERATION_NAME: String = "WishList"
	}
}
