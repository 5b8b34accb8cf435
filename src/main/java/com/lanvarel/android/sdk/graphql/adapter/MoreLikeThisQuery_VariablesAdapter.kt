/*
 * Serializes the four variables of MoreLikeThisQuery as name/value pairs in a fixed order: the
 * product identifier, its idType, and the page number and size for the more-like-this list. As
 * with the combined query's variables adapter, the writer must already be inside an object.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.MoreLikeThisQuery
import com.lanvarel.android.sdk.graphql.type.adapter.ProductIdTypeEnum_ResponseAdapter

object MoreLikeThisQuery_VariablesAdapter : Adapter<MoreLikeThisQuery> {
  /**
   * Variables are never read back; calling fromJson always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MoreLikeThisQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MoreLikeThisQuery
  ) {
    writer.name("productId")
    StringAdapter.toJson(writer, customScalarAdapters, value.productId)

    writer.name("idType")
    ProductIdTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.idType)

    writer.name("pageNumberMoreLikeThis")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumberMoreLikeThis)

    writer.name("pageSizeMoreLikeThis")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSizeMoreLikeThis)
  }
}
