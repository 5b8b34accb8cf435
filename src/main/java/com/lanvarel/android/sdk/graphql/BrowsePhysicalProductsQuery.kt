/*
 * Defines a paged, filtered GraphQL product listing query built on the Apollo Kotlin Query
 * interface. The constructor values become the operation's variables, which the generated
 * variables adapter writes to JSON in serializeVariables. The response JSON is read by the
 * generated response adapter into the nested Data, BrowsePhysicalProducts, Item, TitleDetail and
 * Images classes. Those classes mirror the selection set at the end of OPERATION_DOCUMENT, so
 * changing one requires changing the other.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.BrowsePhysicalProductsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.BrowsePhysicalProductsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.BrowsePhysicalProductsQuerySelections
import com.lanvarel.android.sdk.graphql.type.GenreEnum
import com.lanvarel.android.sdk.graphql.type.MediumTypeEnum
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query

/**
 * Each filter uses Apollo's Optional, so a variable that was not given (Absent) stays distinct
 * from one given as null. pageNumber and pageSize have no default because the document declares
 * them as Int!.
 */
data class BrowsePhysicalProductsQuery(
  val formats: Optional<List<MediumTypeEnum>?> = Optional.Absent,
  val genres: Optional<List<GenreEnum>?> = Optional.Absent,
  val isSellable: Optional<Boolean?> = Optional.Absent,
  val isRentable: Optional<Boolean?> = Optional.Absent,
  val kioskId: Optional<Long?> = Optional.Absent,
  val ratings: Optional<List<String?>?> = Optional.Absent,
  val sortBy: Optional<String?> = Optional.Absent,
  val pageNumber: Int,
  val pageSize: Int,
) : com.apollographql.apollo3.api.Query<BrowsePhysicalProductsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter reads the variable values from this instance.
    BrowsePhysicalProductsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = BrowsePhysicalProductsQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as Query, with the generated selections attached.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
    .selections(BrowsePhysicalProductsQuerySelections.__root)
    .build()

  data class Data(
    val browsePhysicalProducts: BrowsePhysicalProducts?,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * hasMore is the only non-null field. items can be null, and so can each of its elements.
   */
  data class BrowsePhysicalProducts(
    val hasMore: Boolean,
    val total: Long?,
    val items: List<Item?>?,
  )

  data class Item(
    val productGroupId: String?,
    val name: String?,
    val titleDetails: List<TitleDetail?>?,
    val images: Images?,
    val genres: List<String?>?,
    val type: ProductTypeEnum?,
    val studios: List<String?>?,
  )

  data class TitleDetail(
    val isRedboxPlusEligible: Boolean?,
    val redboxTitleId: String?,
    val mediumType: String?,
  )

  data class Images(
    val boxArtVertical: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "6b6416c3a1ab9dce3905af9b8259db7a029f3ac2cc2a0feb54c7436891ea0983"

    const val OPERATION_NAME: String = "browsePhysicalProducts"

    /**
     * The string is rebuilt on every access. Each "$" is kept as a separate literal or placed
     * before a comma, so Kotlin never reads "$formats" as a string template. The paging object
     * maps pageNumber to number and pageSize to size.
     */
    val OPERATION_DOCUMENT: String
      get() = "query browsePhysicalProducts($" + "formats: [MediumTypeEnum], $" +
          "genres: [GenreEnum], $" +
          "isSellable: Boolean, $" +
          "isRentable: Boolean, $" +
          "kioskId: Long, $" +
          "ratings: [String], $" +
          "sortBy: String, $" +
          "pageNumber: Int!, $" +
          "pageSize: Int!) { browsePhysicalProducts(filter: { formats: " + "$" +
          "formats genres: " + "$" +
          "genres isSellable: " + "$" +
          "isSellable isRentable: " + "$" +
          "isRentable kioskId: " + "$" +
          "kioskId ratings: " + "$" +
          "ratings sortBy: " + "$" +
          "sortBy } , paging: { number: " + "$" +
          "pageNumber size: " + "$" +
          "pageSize } ) { hasMore total items { productGroupId name titleDetails { isRedboxPlusEligible redboxTitleId mediumType } images { boxArtVertical } genres type studios } } }"
  }
}
