package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.PageWidgetsQuery
import s.Adapter
import s.Adapters
import s.CustomScalarAdapters
import w.JsonReader
import w.JsonWriter

object PageWidgetsQuery_VariablesAdapter : Adapter<PageWidgetsQuery> {
  /**
   * Query variables are only written, never parsed, so this always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageWidgetsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageWidgetsQuery) {
    // All three variables are always written. storeFrontId uses the non-null string adapter, so it
    // cannot be sent as null.
    writer.name("storeFrontId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.storeFrontId)
    writer.name("pageNumber")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)
    writer.name("pageSize")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
  }
}
