/*
 * Serializes the collection widget query's variables as JSON with a single collectionId string;
 * fromJson always fails through error(), so this adapter only handles the outgoing direction.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.CollectionWidgetQuery

object CollectionWidgetQuery_VariablesAdapter : Adapter<CollectionWidgetQuery> {
  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionWidgetQuery {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CollectionWidgetQuery
  ) {
    // collectionId has no presence check and is written on every call as a non-null string.
    writer.name("collectionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.collectionId)
  }
}
