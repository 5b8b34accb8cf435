/*
 * Converts the response of UpdateDownloadProgressMutation to and from its Data type. Data reads
 * the "progress" object and hands its contents to Progress, which reads the single string
 * "updateDownload". Nothing at either level is required, so a missing or null key gives a null
 * field rather than an error. Writing repeats the same two keys in the same nesting.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.UpdateDownloadProgressMutation

object UpdateDownloadProgressMutation_ResponseAdapter {
  object Data : Adapter<UpdateDownloadProgressMutation.Data> {
    /**
     * Index 0 of this list is the branch in fromJson; a name added here needs a matching branch.
     */
    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("progress")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateDownloadProgressMutation.Data {
      var _progress: UpdateDownloadProgressMutation.Progress? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the nested object's braces, and nullable() maps a JSON null progress to
          // null.
          0 -> _progress = com.lanvarel.android.sdk.graphql.adapter.UpdateDownloadProgressMutation_ResponseAdapter.Progress.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.UpdateDownloadProgressMutation.Data(
        progress = _progress
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.lanvarel.android.sdk.graphql.UpdateDownloadProgressMutation.Data,
    ) {
      writer.name("progress")
      com.lanvarel.android.sdk.graphql.adapter.UpdateDownloadProgressMutation_ResponseAdapter.Progress.obj().nullable().toJson(writer, customScalarAdapters, value.progress)
    }
  }

  object Progress : Adapter<UpdateDownloadProgressMutation.Progress> {
    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("updateDownload")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateDownloadProgressMutation.Progress {
      // This field has no !! check when the result is built, so an absent key simply gives
      // updateDownload = null.
      var _updateDownload: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateDownload = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.UpdateDownloadProgressMutation.Progress(
        updateDownload = _updateDownload
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.lanvarel.android.sdk.graphql.UpdateDownloadProgressMutation.Progress,
    ) {
      writer.name("updateDownload")
      // NullableStringAdapter writes a JSON null when updateDownload is null, so the key is always
      // present in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.updateDownload)
    }
  }
}
