package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.RemoveDownloadMutation
import s.Adapter
import s.Adapters
import s.CustomScalarAdapters
import w.JsonReader
import w.JsonWriter

/**
 * Writes redboxTitleId as the only variable. Reading variables back always throws
 * IllegalStateException.
 */
public object RemoveDownloadMutation_VariablesAdapter : Adapter<RemoveDownloadMutation> {
  // Variables are only ever serialized, never read back.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveDownloadMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveDownloadMutation,
  ) {
    // A required variable with no Optional check, written on every call.
    writer.g0("redboxTitleId")
    Adapters.a_4.toJson(writer, customScalarAdapters, value.redboxTitleId)
  }
}
