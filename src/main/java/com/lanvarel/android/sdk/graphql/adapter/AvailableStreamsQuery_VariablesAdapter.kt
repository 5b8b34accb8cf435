/*
 * Writes the variables of AvailableStreamsQuery as JSON for the request; it only writes, and
 * fromJson always fails with an error. The two string variables are always written. Each Optional
 * variable is written only when it is Optional.Present, so an Absent value leaves its key out of
 * the request. Enum values reuse the same type adapters that read responses.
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
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.AvailableStreamsQuery
import com.lanvarel.android.sdk.graphql.type.adapter.DrmType_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.LicenceType_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.ManifestType_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.StreamAvailabilityType_ResponseAdapter

public object AvailableStreamsQuery_VariablesAdapter : Adapter<AvailableStreamsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableStreamsQuery {
    // Variables are only ever sent, never read back, so error() throws IllegalStateException here.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AvailableStreamsQuery,
  ) {
    // These two required variables are written unconditionally and go through StringAdapter as
    // non-null strings.
    writer.name("redboxTitleId")
    StringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
    writer.name("deviceType")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
    // The Present check decides whether the key appears at all; present() then unwraps the
    // Optional and list() writes each element, so Present(listOf(a, b)) becomes "drmType": [a, b].
    if(value.drmType is Optional.Present) {
      writer.name("drmType")
      DrmType_ResponseAdapter.list().present().toJson(writer, customScalarAdapters, value.drmType)
    }
    if(value.format is Optional.Present) {
      writer.name("format")
      ManifestType_ResponseAdapter.list().present().toJson(writer, customScalarAdapters, value.format)
    }
    // licenceType and streamAvailability are single values, so their adapters have no list().
    if(value.licenceType is Optional.Present) {
      writer.name("licenceType")
      LicenceType_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.licenceType)
    }
    if(value.streamAvailability is Optional.Present) {
      writer.name("streamAvailability")
      StreamAvailabilityType_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.streamAvailability)
    }
  }
}
