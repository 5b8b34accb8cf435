/*
 * Converts the response JSON of a RemoveDeviceMutation into its Data model and back. Data.fromJson
 * reads the deviceManagement key and hands that nested object to DeviceManagement through obj()
 * and nullable(). DeviceManagement then reads the removeDevice string. toJson follows the same
 * path in the other direction. In each object, RESPONSE_NAMES lists the keys that fromJson matches
 * by index.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.RemoveDeviceMutation

public object RemoveDeviceMutation_ResponseAdapter {
  public object Data : Adapter<RemoveDeviceMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "deviceManagement"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveDeviceMutation.Data {
      // Stays null if the key is missing or its value is JSON null; if the key repeats, the last
      // value read wins.
      var _deviceManagement: RemoveDeviceMutation.DeviceManagement? = null
      while (true) {
        // Index 0 is the only name in RESPONSE_NAMES, so any other result from selectName ends the
        // loop, and the object is built from whatever was read up to then.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deviceManagement =
              DeviceManagement.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveDeviceMutation.Data(
        deviceManagement = _deviceManagement
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveDeviceMutation.Data,
    ) {
      // The key is always written, as JSON null when deviceManagement is null.
      writer.name("deviceManagement")
      DeviceManagement.obj().nullable().toJson(writer, customScalarAdapters,
          value.deviceManagement)
    }
  }

  public object DeviceManagement : Adapter<RemoveDeviceMutation.DeviceManagement> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "removeDevice"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveDeviceMutation.DeviceManagement {
      var _removeDevice: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _removeDevice = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveDeviceMutation.DeviceManagement(
        removeDevice = _removeDevice
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveDeviceMutation.DeviceManagement,
    ) {
      writer.name("removeDevice")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.removeDevice)
    }
  }
}
