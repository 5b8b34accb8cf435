/*
 * Builds a paged GraphQL query that browses digital products with optional filters and parses the
 * result into nested data classes through Apollo Kotlin. Apollo writes the variables with
 * serializeVariables, sends the document or its id, then reads the JSON response with adapter()
 * into Data. Inside Data, BrowseDigitalProducts holds the Items, and each Item holds TitleDetails
 * and Images. Almost every response field is nullable, so callers must handle null lists, null
 * elements and null values.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.BrowseDigitalProductsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.BrowseDigitalProductsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.BrowseDigitalProductsQuerySelections
import com.lanvarel.android.sdk.graphql.type.GenreEnum
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query

/**
 * Filter arguments default to Optional.Absent and are nullable, while pageNumber and pageSize have no
 * default because the document declares them as non-null Int!.
 */
data class BrowseDigitalProductsQuery(
  val genres: Optional<List<GenreEnum>?> = Optional.Absent,
  val isSellable: Optional<Boolean?> = Optional.Absent,
  val isRentable: Optional<Boolean?> = Optional.Absent,
  val ratings: Optional<List<String>?> = Optional.Absent,
  val sortBy: Optional<String?> = Optional.Absent,
  val pageNumber: Int,
  val pageSize: Int,
) : com.apollographql.apollo3.api.Query<BrowseDigitalProductsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Optional lets a caller leave a filter out of the request entirely, while
    // Optional.Present(null) sends an explicit null for it.
    BrowseDigitalProductsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated object adapter so the response's data object is read into Data.
   */
  override fun adapter(): Adapter<Data> = BrowseDigitalProductsQuery_ResponseAdapter.Data.obj()

  /**
   * The root is typed as Query and carries the generated selection tree, which lets Apollo walk
   * the response field by field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(BrowseDigitalProductsQuerySelections.__root)
      .build()

  /**
   * A null browseDigitalProducts parses to Data(null) rather than failing the whole response.
   */
  data class Data(
    val browseDigitalProducts: BrowseDigitalProducts?,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * Only hasMore is non-null, so it decides whether to ask for pageNumber + 1.
   */
  data class BrowseDigitalProducts(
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
    /**
     * This id can be sent in place of the document, so it must stay paired with
     * OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "f4d62c1186276c5fc0647a9353d1afdedcf21063167376ea679a0c0713a4857b"

    /**
     * pageNumber and pageSize feed paging and the rest feed filter, and the selected fields must
     * match the data classes and the response adapter.
     */
    val OPERATION_DOCUMENT: String
      get() = "query browseDigitalProducts(\$genres: [GenreEnum], \$isSellable: Boolean, \$isRentable: Boolean, \$ratings: [String], \$sortBy: String, \$pageNumber: Int!, \$pageSize: Int!) { browseDigitalProducts(filter: { genres: \$genres isSellable: \$isSellable isRentable: \$isRentable ratings: \$ratings sortBy: \$sortBy } , paging: { number: \$pageNumber size: \$pageSize } ) { hasMore total items { productGroupId name titleDetails { isRedboxPlusEligible redboxTitleId mediumType } images { boxArtVertical } genres type studios } } }"

    const val OPERATION_NAME: String = "browseDigitalProducts"
  }
}
