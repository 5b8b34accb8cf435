/*
 * Writes the variables of ReelCollectionQuery as JSON fields. collectionId and pageId are written
 * only when they hold Optional.Present, while pageNumber, pageSize and isTv are always written.
 * The adapter only writes, and reading it back throws.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.ReelCollectionQuery

/**
 * Adapter on the query object itself, which turns its properties into variable fields.
 */
object ReelCollectionQuery_VariablesAdapter : Adapter<ReelCollectionQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionQuery {
    // Variables are only ever sent, so any attempt to read them back from JSON fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelCollectionQuery) {
    // Optional variables are only written when a value is present
    if (value.collectionId is Optional.Present) {
      writer.name("collectionId")
      // present() unwraps the Optional.Present and writes the inner string; an Absent value writes
      // neither the name nor the value.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.collectionId)
    }
    if (value.pageId is Optional.Present) {
      writer.name("pageId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.pageId)
    }
    // Required variables take plain adapters, so each of these three keys appears in every output.
    writer.name("pageNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    writer.name("isTv")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isTv)
  }
}
