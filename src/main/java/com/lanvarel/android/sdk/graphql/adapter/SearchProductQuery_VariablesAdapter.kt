/*
 * Writes the variables of SearchProductQuery as JSON for a request and cannot read them back,
 * because fromJson always throws. keyword and mediumTypeGroup are written only when their Optional
 * is Present, while pageNumber, pageSize and isTv are written on every call.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.lanvarel.android.sdk.graphql.SearchProductQuery
import com.lanvarel.android.sdk.graphql.type.adapter.MediumTypeGroupEnum_ResponseAdapter

object SearchProductQuery_VariablesAdapter : Adapter<SearchProductQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProductQuery {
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
      // An Optional that is Present but holds null writes an explicit JSON null, whereas Absent
      // leaves keyword out entirely.
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.keyword)
    }
    writer.name("pageNumber")
    // IntAdapter is not wrapped in nullable(), so pageNumber and pageSize are always sent as
    // numbers.
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    if (value.mediumTypeGroup is Optional.Present) {
      writer.name("mediumTypeGroup")
      // mediumTypeGroup is written through the enum's adapter, and a Present null value is sent as
      // a JSON null.
      MediumTypeGroupEnum_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.mediumTypeGroup)
    }
    writer.name("isTv")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isTv)
  }
}
