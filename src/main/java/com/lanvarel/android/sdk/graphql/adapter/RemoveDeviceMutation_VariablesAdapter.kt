/*
 * Writes the single required deviceId variable of a RemoveDeviceMutation into a JSON object that
 * is already open; reading variables back is rejected with an exception.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.RemoveDeviceMutation

public object RemoveDeviceMutation_VariablesAdapter : Adapter<RemoveDeviceMutation> {
  // Variables are only ever serialized, never read back.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveDeviceMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveDeviceMutation,
  ) {
    // StringAdapter is the non-null adapter, so deviceId is always written as a string and never
    // skipped.
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
  }
}
