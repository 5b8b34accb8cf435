/*
 * Serializes the addDevice mutation's three variables to JSON; reading them back is rejected.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.AddDeviceMutation

object AddDeviceMutation_VariablesAdapter : Adapter<AddDeviceMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddDeviceMutation {
    // Every call throws IllegalStateException through error().
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddDeviceMutation
  ) {
    // Writes deviceId, deviceType and nickName, in that order, into an object the caller has
    // already opened. Each goes through the non-null StringAdapter, so all three must be set.
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
    writer.name("deviceType")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
    writer.name("nickName")
    StringAdapter.toJson(writer, customScalarAdapters, value.nickName)
  }
}
