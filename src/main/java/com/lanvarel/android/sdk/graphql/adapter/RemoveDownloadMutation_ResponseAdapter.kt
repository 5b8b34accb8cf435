/*
 * Maps the response of a RemoveDownloadMutation between JSON and its Data model. Data handles the
 * outer progress key and delegates the nested object to Progress, wrapped by obj() for the object
 * braces and nullable() for a JSON null. Progress reads and writes only the removeDownload string.
 * toJson emits the same keys, in the same order, that fromJson accepts.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.RemoveDownloadMutation

public object RemoveDownloadMutation_ResponseAdapter {
  public object Data : Adapter<RemoveDownloadMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "progress"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveDownloadMutation.Data {
      // Left null when the response has no progress key or sets it to null.
      var _progress: RemoveDownloadMutation.Progress? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _progress = Progress.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveDownloadMutation.Data(
        progress = _progress
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveDownloadMutation.Data,
    ) {
      writer.name("progress")
      Progress.obj().nullable().toJson(writer, customScalarAdapters, value.progress)
    }
  }

  public object Progress : Adapter<RemoveDownloadMutation.Progress> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "removeDownload"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveDownloadMutation.Progress {
      var _removeDownload: String? = null
      while (true) {
        // The loop repeats while selectName matches removeDownload at index 0. A repeated key
        // overwrites the earlier value, and any other result stops reading.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _removeDownload = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveDownloadMutation.Progress(
        removeDownload = _removeDownload
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveDownloadMutation.Progress,
    ) {
      // The key is written even when removeDownload is null, which produces an explicit JSON null.
      writer.name("removeDownload")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.removeDownload)
    }
  }
}
