/*
 * Writes the four variables of a ReelByIdQuery (reelId, pageNumber, pageSize and isTv) as JSON
 * fields for the request; reading them back is not supported.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ReelByIdQuery_VariablesAdapter : Adapter<com.lanvarel.android.sdk.graphql.ReelByIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.lanvarel.android.sdk.graphql.ReelByIdQuery {
    // Variables only travel outward, so this always throws IllegalStateException.
    throw kotlin.IllegalStateException("Input type used in output position")
  }

  /**
   * Writes the fields into an object the caller has already opened, using non-null adapters, so
   * each of the four variables must hold a value.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.lanvarel.android.sdk.graphql.ReelByIdQuery,
  ) {
    writer.name("reelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.reelId)
    writer.name("pageNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    writer.name("isTv")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isTv)
  }
}
