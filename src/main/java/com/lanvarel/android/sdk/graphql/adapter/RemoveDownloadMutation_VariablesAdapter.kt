/*
 * Serializes the one required variable of a RemoveDownloadMutation, redboxTitleId, into a JSON
 * object the caller has already opened; fromJson is unsupported and throws.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.RemoveDownloadMutation

public object RemoveDownloadMutation_VariablesAdapter : Adapter<RemoveDownloadMutation> {
  // Variables are only ever serialized, never read back.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveDownloadMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveDownloadMutation,
  ) {
    // Written with the non-null StringAdapter, so this key appears on every call and its value is
    // never replaced by JSON null.
    writer.name("redboxTitleId")
    StringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
  }
}
