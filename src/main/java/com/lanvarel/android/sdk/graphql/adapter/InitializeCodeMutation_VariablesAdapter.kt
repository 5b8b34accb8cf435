/*
 * Writes the three mutation variables as JSON name and value pairs, and is meant to be used only
 * for output. Each value goes through StringAdapter, which writes a plain string.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.InitializeCodeMutation

object InitializeCodeMutation_VariablesAdapter : Adapter<InitializeCodeMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitializeCodeMutation {
    // Reading variables back from JSON is not supported and always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitializeCodeMutation) {
    // Writes deviceId, then deviceType, then nickName.
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
    writer.name("deviceType")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
    writer.name("nickName")
    StringAdapter.toJson(writer, customScalarAdapters, value.nickName)
  }
}
