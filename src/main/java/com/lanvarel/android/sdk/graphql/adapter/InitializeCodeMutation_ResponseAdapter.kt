/*
 * Converts the JSON response of the device-activation mutation to and from InitializeCodeMutation
 * model objects. Reading descends from Data to DeviceManagement to InitiateDeviceActivation, where
 * the two activation strings are read. Each level wraps the next adapter with obj() and
 * nullable(), so a null or missing object at any level stops the descent and leaves null in the
 * parent. Writing emits every field name followed by its value along the same path, writing null
 * where the model holds null.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.InitializeCodeMutation

object InitializeCodeMutation_ResponseAdapter {
  object Data : Adapter<InitializeCodeMutation.Data> {
    /**
     * The position of each name is the index selectName returns, and that index picks the matching
     * when branch below.
     */
    val RESPONSE_NAMES = listOf("deviceManagement")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitializeCodeMutation.Data {
      var deviceManagement: InitializeCodeMutation.DeviceManagement? = null

      // Reads until selectName gives an index with no branch; if the field never appears,
      // deviceManagement stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> deviceManagement = DeviceManagement.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return InitializeCodeMutation.Data(
        deviceManagement = deviceManagement
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitializeCodeMutation.Data) {
      writer.name("deviceManagement")
      DeviceManagement.obj().nullable().toJson(writer, customScalarAdapters, value.deviceManagement)
    }
  }

  object DeviceManagement : Adapter<InitializeCodeMutation.DeviceManagement> {
    val RESPONSE_NAMES = listOf("initiateDeviceActivation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitializeCodeMutation.DeviceManagement {
      var initiateDeviceActivation: InitializeCodeMutation.InitiateDeviceActivation? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here yields a null initiateDeviceActivation rather than an error, because
          // nullable() wraps the object adapter.
          0 -> initiateDeviceActivation = InitiateDeviceActivation.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return InitializeCodeMutation.DeviceManagement(
        initiateDeviceActivation = initiateDeviceActivation
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitializeCodeMutation.DeviceManagement) {
      writer.name("initiateDeviceActivation")
      InitiateDeviceActivation.obj().nullable().toJson(writer, customScalarAdapters, value.initiateDeviceActivation)
    }
  }

  object InitiateDeviceActivation : Adapter<InitializeCodeMutation.InitiateDeviceActivation> {
    /**
     * Position 0 maps to activationCode and position 1 maps to activationQrCode; keep these in
     * step with the branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("activationCode", "activationQrCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitializeCodeMutation.InitiateDeviceActivation {
      var activationCode: String? = null
      var activationQrCode: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both strings are read as nullable, so either one can be absent or null independently
          // of the other.
          0 -> activationCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> activationQrCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return InitializeCodeMutation.InitiateDeviceActivation(
        activationCode = activationCode,
        activationQrCode = activationQrCode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitializeCodeMutation.InitiateDeviceActivation) {
      writer.name("activationCode")
      // The order here sets the order of the names in the written JSON: activationCode first, then
      // activationQrCode.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.activationCode)
      writer.name("activationQrCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.activationQrCode)
    }
  }
}
