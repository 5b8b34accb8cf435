package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.AvailableStreamsQuery
import com.lanvarel.android.sdk.graphql.type.adapter.DrmType_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.LicenceType_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.ManifestType_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.StreamAvailabilityType_ResponseAdapter
import api.Adapter
import api.Adapters
import api.CustomScalarAdapters
import api.Optional
import json.JsonReader
import json.JsonWriter

public object AvailableStreamsQuery_VariablesAdapter : Adapter<AvailableStreamsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableStreamsQuery {
    // This adapter only writes query variables. Reading them back always throws.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AvailableStreamsQuery,
  ) {
    // redboxTitleId and deviceType are required, so they are always written with non-null
    // adapters.
    writer.name("redboxTitleId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
    writer.name("deviceType")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
    // Optional variables are written only when Present. Absent omits the key entirely, while
    // Present(null) writes an explicit null, so the two cases reach the request differently.
    if(value.drmType is Optional.Present) {
      writer.name("drmType")
      // drmType is a nullable list whose elements may themselves be null.
      Adapters.present(Adapters.nullable(Adapters.list(Adapters.nullable(DrmType_ResponseAdapter)))).toJson(writer, customScalarAdapters, value.drmType)
    }
    if(value.format is Optional.Present) {
      writer.name("format")
      Adapters.present(Adapters.nullable(Adapters.list(Adapters.nullable(ManifestType_ResponseAdapter)))).toJson(writer, customScalarAdapters, value.format)
    }
    if(value.licenceType is Optional.Present) {
      writer.name("licenceType")
      Adapters.present(Adapters.nullable(LicenceType_ResponseAdapter)).toJson(writer, customScalarAdapters, value.licenceType)
    }
    if(value.streamAvailability is Optional.Present) {
      writer.name("streamAvailability")
      Adapters.present(Adapters.nullable(StreamAvailabilityType_ResponseAdapter)).toJson(writer, customScalarAdapters, value.streamAvailability)
    }
  }
}
