package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.RemoveDeviceMutation
import s.Adapter
import s.Adapters
import s.CustomScalarAdapters
import w.JsonReader
import w.JsonWriter

/**
 * Writes the one variable deviceId. fromJson always throws, since variables are input only.
 */
public object RemoveDeviceMutation_VariablesAdapter : Adapter<RemoveDeviceMutation> {
  // Variables are only ever serialized, never read back.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveDeviceMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveDeviceMutation,
  ) {
    // deviceId has no Optional wrapper, so it is always written.
    writer.g0("deviceId")
    Adapters.a_4.toJson(writer, customScalarAdapters, value.deviceId)
  }
}
