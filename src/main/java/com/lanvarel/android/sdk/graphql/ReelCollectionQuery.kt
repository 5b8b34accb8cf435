/*
 * Defines an Apollo Kotlin GraphQL query that fetches a reel collection and one page of items for
 * each reel. The nested data classes are the shapes the response adapter fills. Apollo calls
 * serializeVariables to write this instance's properties as variables, sends the operation via
 * id(), document() and name(), then decodes the JSON through adapter() into Data. The isTv flag
 * turns several product fields on or off in the query text, so those fields come back null when
 * they are not selected.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.ReelCollectionQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.ReelCollectionQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.ReelCollectionQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.io.IOException

data class ReelCollectionQuery(
    val collectionId: Optional<String> = Optional.Absent,
    val pageId: Optional<String> = Optional.Absent,
    val pageNumber: Int,
    val pageSize: Int,
    val isTv: Boolean
) :
    com.apollographql.apollo3.api.Query<ReelCollectionQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ReelCollectionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ReelCollectionQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree starting from a field named "data" of the root Query type, using
   * the generated ReelCollectionQuerySelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      "data",
      Query.type
  ).selections(ReelCollectionQuerySelections.__root).build()

  data class Data(
    val reelCollection: ReelCollection?
  ) : com.apollographql.apollo3.api.Query.Data

  data class ReelCollection(
    val name: String?,
    val queryId: String?,
    val reelsPage: ReelsPage?
  )

  data class ReelsPage(
    val nextPageId: String?,
    val reels: List<Reel>?
  )

  data class Reel(
    val id: String?,
    val name: String?,
    val items: List<Item>?
  )

  /**
   * __typename is non-nullable and always selected, while onProduct carries the `... on Product`
   * fragment fields, so it is null for items of other types.
   */
  data class Item(
    val __typename: String,
    val onProduct: OnProduct?
  )

  /**
   * releaseYear, duration, rating, description and studioSubLabel are requested only when isTv is
   * true.
   */
  data class OnProduct(
    val releaseYear: String?,
    val duration: String?,
    val rating: Rating?,
    val description: Description?,
    val productGroupId: String?,
    val name: String?,
    val titleDetails: List<TitleDetail>?,
    val images: Images?,
    val genres: List<String>?,
    val type: ProductTypeEnum?,
    val studios: List<String>?,
    val studioSubLabel: String?
  )

  data class Rating(
    val name: String?
  )

  /**
   * shorterDesc and longDesc are aliases in the query for the server fields shorter and long.
   */
  data class Description(
    val shorterDesc: String?,
    val longDesc: String?
  )

  data class TitleDetail(
    val redboxTitleId: String?,
    val mediumType: String?,
    val isRedboxPlusEligible: Boolean?
  )

  /**
   * boxArtVertical is always requested, while boxArtLarge and stillFrameHome are requested only
   * when isTv is true.
   */
  data class Images(
    val boxArtVertical: String?,
    val boxArtLarge: String?,
    val stillFrameHome: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "9970200fec9c23db70effb69a6687b91cc45bf3e79c401b9b10b37f53e43e476"

    /**
     * A getter, so the string is returned on each access. The escaped dollar signs keep the
     * GraphQL variable names literal instead of triggering Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query ReelCollection(\$collectionId: ID, \$pageId: ID, \$pageNumber: Int!, \$pageSize: Int!, \$isTv: Boolean!) { reelCollection(id: \$collectionId) { name queryId reelsPage(id: \$pageId) { nextPageId reels { id name items(paging: { number: \$pageNumber size: \$pageSize } ) { __typename ... on Product { releaseYear @include(if: \$isTv) duration @include(if: \$isTv) rating @include(if: \$isTv) { name } description @include(if: \$isTv) { shorterDesc: shorter longDesc: long } productGroupId name titleDetails { redboxTitleId mediumType isRedboxPlusEligible @skip(if: \$isTv) } images { boxArtVertical boxArtLarge @include(if: \$isTv) stillFrameHome @include(if: \$isTv) } genres type studios studioSubLabel @include(if: \$isTv) } } } } } }"

    const val OPERATION_NAME: String = "ReelCollection"
  }
}
