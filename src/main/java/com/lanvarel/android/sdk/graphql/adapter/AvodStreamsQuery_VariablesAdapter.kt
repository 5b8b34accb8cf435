/*
 * Serializes the variables of AvodStreamsQuery into the JSON object sent with the request. The
 * adapter only writes, and reading throws. The two required strings are always written, while the
 * two optional list variables appear only when they are set.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.lanvarel.android.sdk.graphql.AvodStreamsQuery
import com.lanvarel.android.sdk.graphql.type.adapter.DrmType_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.ManifestType_ResponseAdapter

object AvodStreamsQuery_VariablesAdapter : Adapter<AvodStreamsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvodStreamsQuery {
    // Variables are never parsed back from JSON, so any call here fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AvodStreamsQuery
  ) {
    writer.name("redboxTitleId")
    StringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)

    writer.name("deviceType")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)

    // Optional variables are only written when a value is present
    if (value.drmType is Optional.Present) {
      writer.name("drmType")
      // An Absent value leaves the key out entirely. Present(null) writes an explicit null, and a
      // present list may hold null elements.
      DrmType_ResponseAdapter.nullable().list().nullable().optional().toJson(writer, customScalarAdapters, value.drmType)
    }
    if (value.format is Optional.Present) {
      writer.name("format")
      ManifestType_ResponseAdapter.nullable().list().nullable().optional().toJson(writer, customScalarAdapters, value.format)
    }
  }
}
