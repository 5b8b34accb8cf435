/*
 * Converts the addDevice mutation's response between JSON and AddDeviceMutation's model classes,
 * following the nesting data, deviceManagement, addDevice, device. Each level's adapter reads its
 * own keys and passes the next level to the inner adapter wrapped with obj().nullable(). That
 * wrapper opens and closes the nested JSON object and lets any level be null. Each toJson mirrors
 * its fromJson, writing keys in RESPONSE_NAMES order. registeredDate is the only custom scalar,
 * and its Date conversion is looked up at call time from customScalarAdapters under DateTime.type.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.AddDeviceMutation
import com.lanvarel.android.sdk.graphql.type.DateTime
import java.util.Date

object AddDeviceMutation_ResponseAdapter {
object Data : Adapter<AddDeviceMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf("deviceManagement")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddDeviceMutation.Data {
    var deviceManagement: AddDeviceMutation.DeviceManagement? = null
    // The loop ends when selectName reports no further known key, and a missing deviceManagement
    // key leaves the field null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> deviceManagement = DeviceManagement.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return AddDeviceMutation.Data(
      deviceManagement = deviceManagement
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddDeviceMutation.Data
  ) {
    writer.name("deviceManagement")
    DeviceManagement.obj().nullable().toJson(writer, customScalarAdapters, value.deviceManagement)
  }
}


object DeviceManagement : Adapter<AddDeviceMutation.DeviceManagement> {
  val RESPONSE_NAMES: List<String> = listOf("addDevice")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddDeviceMutation.DeviceManagement {
    var addDevice: AddDeviceMutation.AddDevice? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Because of nullable(), a null addDevice in the response becomes a null field rather than
        // an error.
        0 -> addDevice = AddDevice.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AddDeviceMutation.DeviceManagement(
      addDevice = addDevice
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddDeviceMutation.DeviceManagement
  ) {
    writer.name("addDevice")
    AddDevice.obj().nullable().toJson(writer, customScalarAdapters, value.addDevice)
  }
}


object AddDevice : Adapter<AddDeviceMutation.AddDevice> {
  /**
   * device is index 0, token 1 and refreshToken 2, matching the when branches below, so the list
   * and the branches must change together.
   */
  val RESPONSE_NAMES: List<String> = listOf("device", "token", "refreshToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddDeviceMutation.AddDevice {
    var device: AddDeviceMutation.Device? = null
    var token: String? = null
    var refreshToken: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> device = Device.obj().nullable().fromJson(reader, customScalarAdapters)
        // Both tokens are read as nullable strings and stored unchanged; nothing in this adapter
        // checks their content.
        1 -> token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> refreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AddDeviceMutation.AddDevice(
      device = device,
      token = token,
      refreshToken = refreshToken
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddDeviceMutation.AddDevice
  ) {
    writer.name("device")
    Device.obj().nullable().toJson(writer, customScalarAdapters, value.device)
    writer.name("token")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
    writer.name("refreshToken")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
  }
}


object Device : Adapter<AddDeviceMutation.Device> {
  val RESPONSE_NAMES: List<String> = listOf("id", "nickName", "deviceType",
      "registeredDate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddDeviceMutation.Device {
    var id: String? = null
    var nickName: String? = null
    var deviceType: String? = null
    // Date is the Kotlin type the registered DateTime adapter must produce, because
    // responseAdapterFor is asked for an Adapter<Date>.
    var registeredDate: Date? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> nickName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> deviceType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Delegates to the adapter registered for DateTime.type in customScalarAdapters, wrapped
        // with nullable() so that a JSON null gives a null Date. The text format of the date is
        // decided by that registered adapter, not here.
        3 -> registeredDate =
            (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return AddDeviceMutation.Device(
      id = id,
      nickName = nickName,
      deviceType = deviceType,
      registeredDate = registeredDate
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddDeviceMutation.Device
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("nickName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickName)
    writer.name("deviceType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
    // Uses the same DateTime lookup as fromJson, so reading and writing registeredDate go through
    // one adapter.
    writer.name("registeredDate")
    (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer,
        customScalarAdapters, value.registeredDate)
  }
}
}
