package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.RemoveStoreMutation
import s.Adapter
import s.Adapters
import s.CustomScalarAdapters
import w.JsonReader
import w.JsonWriter

/**
 * Writes only storeId. Variables are never decoded, so fromJson always throws.
 */
public object RemoveStoreMutation_VariablesAdapter : Adapter<RemoveStoreMutation> {
  // Variables are only ever serialized, never read back.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveStoreMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveStoreMutation,
  ) {
    // storeId has no Optional check and is always written.
    writer.g0("storeId")
    Adapters.a_4.toJson(writer, customScalarAdapters, value.storeId)
  }
}
