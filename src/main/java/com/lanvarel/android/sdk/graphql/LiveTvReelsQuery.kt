/*
 * Describes one GraphQL query for the Apollo Kotlin runtime: the constructor holds its variables,
 * and the overrides hand the runtime the query text, name, id, root selection set and adapters. On
 * execution the variables are written to JSON by LiveTvReelsQuery_VariablesAdapter. The response
 * JSON is read back through LiveTvReelsQuery_ResponseAdapter into the nested Data classes, whose
 * shape mirrors the selection set in OPERATION_DOCUMENT. Paging works at two levels:
 * reelPageNumber and reelPageSize page the reels, while pageNumber and pageSize page the items
 * inside each reel.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.LiveTvReelsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.LiveTvReelsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.LiveTvReelsQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query

/**
 * reelId defaults to Optional.Absent, which keeps an omitted id distinct from an explicitly passed
 * null; the four Int paging values have no default because the document declares them as Int!.
 */
data class LiveTvReelsQuery(
    val reelId: Optional<String?> = Optional.Absent,
    val reelPageNumber: Int,
    val reelPageSize: Int,
    val pageNumber: Int,
    val pageSize: Int,
) : com.apollographql.apollo3.api.Query<LiveTvReelsQuery.Data> {

  override fun rootField(): CompiledField = CompiledField.Builder("data",Query.type).selections(LiveTvReelsQuerySelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    LiveTvReelsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LiveTvReelsQuery_ResponseAdapter.Data.obj()

  data class Data(
    val reelCollection: ReelCollection?,
  ) : com.apollographql.apollo3.api.Query.Data

  data class ReelCollection(
    val reels: List<Reel>?,
  )

  data class Reel(
    val name: String?,
    val items: List<Item>?,
  )

  /**
   * onLiveTvReelItem is filled from the inline fragment on LiveTvReelItem, so it is nullable and
   * __typename tells the item kinds apart.
   */
  data class Item(
    val __typename: String,
    val onLiveTvReelItem: OnLiveTvReelItem?,
  )

  data class OnLiveTvReelItem(
    val id: Int?,
    val name: String?,
    val urlId: String?,
    val images: Images?,
    val genres: List<String?>?,
    val source: String?,
    val onNow: OnNow?,
    val onNext: OnNext?,
    val url: String?,
  )

  data class Images(
    val mono: String?,
    val stylized: String?,
  )

  data class OnNow(
    val id: String?,
    val title: String?,
    val startTime: Long?,
    val endTime: Long?,
    val contentType: String?,
    val rating: String?,
    val description: String?,
    val studio: String?,
  )

  /**
   * Selects the same fields as OnNow except description, matching the onNext selection in the
   * document.
   */
  data class OnNext(
    val id: String?,
    val title: String?,
    val startTime: Long?,
    val endTime: Long?,
    val contentType: String?,
    val rating: String?,
    val studio: String?,
  )

  companion object {
    const val OPERATION_ID: String = "ad4d89ed38488dd013f5925d08b696203f474157c07280e1723a2506c6ada501"

    /**
     * Each ${'$'} emits a literal dollar sign, so GraphQL variable names such as $reelId are not
     * taken as Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query LiveTvReels(${'$'}reelId: ID, ${'$'}reelPageNumber: Int!, ${'$'}reelPageSize: Int!, ${'$'}pageNumber: Int!, ${'$'}pageSize: Int!) { reelCollection(id: ${'$'}reelId) { reels(paging: { number: ${'$'}reelPageNumber size: ${'$'}reelPageSize } ) { name items(paging: { number: ${'$'}pageNumber size: ${'$'}pageSize } ) { __typename ... on LiveTvReelItem { id name urlId images { mono stylized } genres source onNow { id title startTime endTime contentType rating description studio } onNext { id title startTime endTime contentType rating studio } url } } } } }"

    const val OPERATION_NAME: String = "LiveTvReels"
  }
}
