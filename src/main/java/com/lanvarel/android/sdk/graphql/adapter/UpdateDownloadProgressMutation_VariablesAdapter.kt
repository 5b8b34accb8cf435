/*
 * Writes the variables of UpdateDownloadProgressMutation into a JSON object the caller has already
 * opened, and refuses to parse them. The percentage is emitted only when it is Optional.Present,
 * while the title id and the download state are always written.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.UpdateDownloadProgressMutation

object UpdateDownloadProgressMutation_VariablesAdapter :
    Adapter<UpdateDownloadProgressMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateDownloadProgressMutation {
    // Every call throws IllegalStateException; this adapter supports writing only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.lanvarel.android.sdk.graphql.UpdateDownloadProgressMutation,
  ) {
    // progressPercentage is written only when it was explicitly set
    if (value.progressPercentage is Optional.Present) {
      writer.name("progressPercentage")
      // present() unwraps the Optional, so Present(null) is sent as an explicit JSON null, whereas
      // Absent leaves the key out altogether.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.progressPercentage)
    }
    writer.name("redboxTitleId")
    StringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
    writer.name("state")
    // The state enum is written through its own type adapter.
    com.lanvarel.android.sdk.graphql.type.adapter.DownloadStateEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
  }
}
