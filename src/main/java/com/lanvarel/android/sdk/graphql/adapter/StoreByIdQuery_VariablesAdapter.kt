/*
 * Writes the variables of the store-by-id query, which consist only of "storeId", as a name/value
 * pair. Reading the variables back is not supported.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.StoreByIdQuery

object StoreByIdQuery_VariablesAdapter : Adapter<StoreByIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByIdQuery {
    // Variables are only ever serialized. Any call here throws IllegalStateException through
    // error().
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByIdQuery) {
    // Only the pair is written; the caller supplies the enclosing braces of the variables object.
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
  }
}
