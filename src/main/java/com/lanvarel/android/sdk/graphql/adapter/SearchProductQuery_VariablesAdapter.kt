package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.SearchProductQuery
import com.lanvarel.android.sdk.graphql.type.adapter.MediumTypeGroupEnum_ResponseAdapter
import s.Adapter
import s.Adapters
import s.CustomScalarAdapters
import s.Optional
import w.JsonReader
import w.JsonWriter

object SearchProductQuery_VariablesAdapter : Adapter<SearchProductQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProductQuery {
    // These variables are only ever serialized, so reading them back always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchProductQuery
  ) {
    // Optional variables are only written when a value is present
    if (value.keyword is Optional.Present) {
      writer.name("keyword")
      // A Present value holding null is still written, as a JSON null.
      Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.keyword)
    }
    // pageNumber, pageSize and isTv are always written.
    writer.name("pageNumber")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)
    writer.name("pageSize")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    if (value.mediumTypeGroup is Optional.Present) {
      writer.name("mediumTypeGroup")
      Adapters.optional(Adapters.nullable(MediumTypeGroupEnum_ResponseAdapter)).toJson(writer, customScalarAdapters, value.mediumTypeGroup)
    }
    writer.name("isTv")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isTv)
  }
}
