/*
 * Fetches a storefront by collection id, returning its name, its widget list and the items held by
 * widgets of type CollectionWidget. Each widget carries its __typename, and onCollectionWidget
 * holds the inline-fragment selection that the server returns only for that type. Every item's
 * fields come through CollectionDetailFragment, which selects different data for each item type.
 * The client writes collectionId through the variables adapter, sends the query with the fragment
 * appended, and parses the reply into Data through the response adapter.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.CollectionWidgetQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.CollectionWidgetQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment
import com.lanvarel.android.sdk.graphql.selections.CollectionWidgetQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query

/**
 * collectionId is sent as the id argument of storeFront, as the document shows, and it cannot be
 * null because the variable is declared ID!.
 */
data class CollectionWidgetQuery(
  val collectionId: String
) : com.apollographql.apollo3.api.Query<CollectionWidgetQuery.Data> {
  data class Data(
    val storeFront: StoreFront?
  ) : com.apollographql.apollo3.api.Query.Data

  data class StoreFront(
    val name: String?,
    val widgets: List<Widget>?
  )

  /**
   * onCollectionWidget is null for any widget whose type is not CollectionWidget, so callers
   * should branch on __typename before reading it.
   */
  data class Widget(
    val __typename: String,
    val onCollectionWidget: OnCollectionWidget?
  )

  data class OnCollectionWidget(
    val items: List<Item>?
  )

  /**
   * collectionDetailFragment is non-null, so every item in the list is expected to match the
   * fragment's IWidgetItem type condition.
   */
  data class Item(
    val __typename: String,
    val collectionDetailFragment: CollectionDetailFragment
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CollectionWidgetQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CollectionWidgetQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(CollectionWidgetQuerySelections.__root)
      .build()

  companion object {
    const val OPERATION_ID: String =
        "e887fd5edc01c1963374a88cde993d74dc422734965a7ab119e318e8c637a82f"

    const val OPERATION_NAME: String =
        "CollectionWidget"

    // The fragment definition after the query must stay in this string, because the query spreads
    // CollectionDetailFragment and the server needs that definition in the same document.
    val OPERATION_DOCUMENT: String
      get() = "query CollectionWidget(\$collectionId: ID!) { storeFront(id: \$collectionId) { name widgets { __typename ... on CollectionWidget { items { __typename ...CollectionDetailFragment } } } } }  fragment CollectionDetailFragment on IWidgetItem { __typename id image { imageUrl } ... on ProductWidgetItem { product { productGroupId name titleDetails { redboxTitleId } } } ... on ProductReelWidgetItem { reel { id name } } ... on ProductReelsCollectionWidgetItem { collection { collectionId name } } ... on FreeLiveTvChannelWidgetItem { channel { channelId url images { mono channelChangeLogo stylized } onNow { id title startTime endTime contentType rating description studio } } } ... on FreeLiveTvReelWidgetItem { freeLiveTvReel { name } } ... on UrlWidgetItem { url } ... on StoreFrontWidgetItem { id } }"
  }
}
