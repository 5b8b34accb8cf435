/*
 * Serializes the single required storeId variable of a RemoveStoreMutation into a JSON object the
 * caller has opened; fromJson refuses to parse and throws.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.RemoveStoreMutation

public object RemoveStoreMutation_VariablesAdapter : Adapter<RemoveStoreMutation> {
  // Variables are only ever serialized, never read back.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveStoreMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveStoreMutation,
  ) {
    // The non-null StringAdapter is used, so storeId appears on every call and is never written as
    // null.
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
  }
}
