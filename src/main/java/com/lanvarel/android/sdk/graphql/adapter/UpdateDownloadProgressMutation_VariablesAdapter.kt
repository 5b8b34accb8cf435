package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.UpdateDownloadProgressMutation

/**
 * Only the write direction is supported, and reading variables back always throws.
 */
object UpdateDownloadProgressMutation_VariablesAdapter :
    s.Adapter<UpdateDownloadProgressMutation> {
  override fun fromJson(reader: w.JsonReader, customScalarAdapters: s.CustomScalarAdapters):
      UpdateDownloadProgressMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: w.JsonWriter,
    customScalarAdapters: s.CustomScalarAdapters,
    value: com.lanvarel.android.sdk.graphql.UpdateDownloadProgressMutation,
  ) {
    // progressPercentage is written only when it was explicitly set
    if (value.progressPercentage is s.Optional.Present) {
      writer.name("progressPercentage")
      s.Adapters.present(s.Adapters.k).toJson(writer, customScalarAdapters, value.progressPercentage)
    }
    // Unlike progressPercentage, redboxTitleId and state are always written, so they can never be
    // left out of the variables.
    writer.name("redboxTitleId")
    s.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
    writer.name("state")
    com.lanvarel.android.sdk.graphql.type.adapter.DownloadStateEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
  }
}
