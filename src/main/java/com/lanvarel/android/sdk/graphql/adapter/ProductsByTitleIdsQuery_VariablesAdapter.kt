/*
 * Writes the variables of ProductsByTitleIdsQuery to JSON and refuses to read them back. The only
 * variable written is titleIds.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.lanvarel.android.sdk.graphql.ProductsByTitleIdsQuery

public object ProductsByTitleIdsQuery_VariablesAdapter : Adapter<ProductsByTitleIdsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsByTitleIdsQuery {
    // Variables only travel from client to server, so any attempt to read them from JSON fails
    // here.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProductsByTitleIdsQuery
  ) {
    writer.name("titleIds")
    // list() wraps NullableStringAdapter so each element may be null; for example, listOf("a",
    // null) is written as ["a", null].
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.titleIds)
  }
}
