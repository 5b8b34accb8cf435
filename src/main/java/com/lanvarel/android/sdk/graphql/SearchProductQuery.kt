/*
 * Runs a paged product search as an Apollo GraphQL query. The constructor values become the
 * operation variables, and serializeVariables writes them through the variables adapter. adapter()
 * parses the response into the nested Data classes, which mirror the selection set in
 * OPERATION_DOCUMENT. Item1, ProductList1 and Item2 follow the two nested children levels. The
 * isTv flag decides through @include which of those fields the server returns at all.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.SearchProductQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.SearchProductQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.SearchProductQuerySelections
import com.lanvarel.android.sdk.graphql.type.MediumTypeGroupEnum
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.io.IOException

/**
 * keyword and mediumTypeGroup default to Optional.Absent, which leaves them out of the serialized
 * variables instead of sending an explicit null; the other three values have no default and must
 * always be supplied.
 */
data class SearchProductQuery(
   val keyword: Optional<String?> = Optional.Absent,
   val pageNumber: Int,
   val pageSize: Int,
   val mediumTypeGroup: Optional<MediumTypeGroupEnum?> = Optional.Absent,
   val isTv: Boolean
) : com.apollographql.apollo3.api.Query<SearchProductQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = SearchProductQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    SearchProductQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(SearchProductQuerySelections.__root).build()

  data class Products(
     val queryId: String?,
     val hasMore: Boolean,
     val total: Long?,
     val items: List<Item?>?
  )

  data class Item(
     val productGroupId: String?,
     val name: String?,
     val type: ProductTypeEnum?,
     val genres: List<String>?,
     val images: Images?,
     val orderablePricingPlan: List<OrderablePricingPlan>?,
     val productList: ProductList?
  )

  data class Images(
     val boxArtVertical: String?,
     val boxArtLarge: String?
  )

  data class OrderablePricingPlan(
     val purchaseType: String?
  )

  data class ProductList(
     val items: List<Item1?>?
  )

  data class Item1(
     val productList: ProductList1?
  )

  data class ProductList1(
     val items: List<Item2?>?
  )

  data class Item2(
     val orderablePricingPlan: List<OrderablePricingPlan1>?
  )

  data class OrderablePricingPlan1(
     val purchaseType: String?
  )

  data class Data(
     val products: Products?
  ) : com.apollographql.apollo3.api.Query.Data

  companion object {
    const val OPERATION_ID: String =
        "e1a0a58c11253d15628961ea9aaa2c8963443c1b1d1d0f1b0452c38db8c1cff2"

    /**
     * ${'$'} writes a literal dollar sign inside the Kotlin string. Both nested children levels
     * reuse $pageNumber and $pageSize, so asking for page 2 of size 20 also asks each item's
     * children and grandchildren for page 2 of size 20.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SearchProduct(${'$'}keyword: String, ${'$'}pageNumber: Int!, ${'$'}pageSize: Int!, ${'$'}mediumTypeGroup: MediumTypeGroupEnum, ${'$'}isTv: Boolean!) { " +
        "products(filter: { keyword: ${'$'}keyword mediumTypeGroup: ${'$'}mediumTypeGroup } , paging: { number: ${'$'}pageNumber size: ${'$'}pageSize } ) { " +
        "queryId hasMore total items { productGroupId name type genres @include(if: ${'$'}isTv) " +
        "images { boxArtVertical boxArtLarge @include(if: ${'$'}isTv) } " +
        "orderablePricingPlan @include(if: ${'$'}isTv) { purchaseType } " +
        "productList: children(paging: { number: ${'$'}pageNumber size: ${'$'}pageSize } ) @include(if: ${'$'}isTv) { " +
        "items { productList: children(paging: { number: ${'$'}pageNumber size: ${'$'}pageSize } ) { " +
        "items { orderablePricingPlan { purchaseType } } } } } } } }"

    const val OPERATION_NAME: String = "SearchProduct"
  }
}
