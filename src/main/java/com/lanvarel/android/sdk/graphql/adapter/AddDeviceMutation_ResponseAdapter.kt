package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.AddDeviceMutation
import com.lanvarel.android.sdk.graphql.type.DateTime
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2
import java.util.Date

/**
 * Adapters for the nesting deviceManagement, then addDevice, then device, with one object per
 * level.
 */
object AddDeviceMutation_ResponseAdapter {
object Data : b_2<AddDeviceMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf("deviceManagement")

  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      AddDeviceMutation.Data {
    var deviceManagement: AddDeviceMutation.DeviceManagement? = null
    while (true) {
      // Each level stops at the first result outside its branches and leaves unseen fields null.
      // No field in this file is unwrapped with !!, so an absent object or field yields null and
      // does not throw.
      when (reader.E0(RESPONSE_NAMES)) {
        0 -> deviceManagement = d_2.b(d_2.d(DeviceManagement, false, 1, null)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return AddDeviceMutation.Data(
      deviceManagement = deviceManagement
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: AddDeviceMutation.Data
  ) {
    writer.g0("deviceManagement")
    d_2.b(d_2.d(DeviceManagement, false, 1, null)).toJson(writer, customScalarAdapters, value.deviceManagement)
  }
}


object DeviceManagement : b_2<AddDeviceMutation.DeviceManagement> {
  val RESPONSE_NAMES: List<String> = listOf("addDevice")

  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      AddDeviceMutation.DeviceManagement {
    var addDevice: AddDeviceMutation.AddDevice? = null
    while (true) {
      when (reader.E0(RESPONSE_NAMES)) {
        0 -> addDevice = d_2.b(d_2.d(AddDevice, false, 1, null)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AddDeviceMutation.DeviceManagement(
      addDevice = addDevice
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: AddDeviceMutation.DeviceManagement
  ) {
    writer.g0("addDevice")
    d_2.b(d_2.d(AddDevice, false, 1, null)).toJson(writer, customScalarAdapters, value.addDevice)
  }
}


object AddDevice : b_2<AddDeviceMutation.AddDevice> {
  /**
   * Branches 0 to 2 follow this list's order, so device, token and refreshToken must not be
   * reordered independently.
   */
  val RESPONSE_NAMES: List<String> = listOf("device", "token", "refreshToken")

  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      AddDeviceMutation.AddDevice {
    var device: AddDeviceMutation.Device? = null
    var token: String? = null
    var refreshToken: String? = null
    while (true) {
      when (reader.E0(RESPONSE_NAMES)) {
        0 -> device = d_2.b(d_2.d(Device, false, 1, null)).fromJson(reader, customScalarAdapters)
        1 -> token = d_2.i.fromJson(reader, customScalarAdapters)
        2 -> refreshToken = d_2.i.fromJson(reader, customScalarAdapters)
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
    writer: g_2,
    customScalarAdapters: z_2,
    value: AddDeviceMutation.AddDevice
  ) {
    writer.g0("device")
    d_2.b(d_2.d(Device, false, 1, null)).toJson(writer, customScalarAdapters, value.device)
    writer.g0("token")
    d_2.i.toJson(writer, customScalarAdapters, value.token)
    writer.g0("refreshToken")
    d_2.i.toJson(writer, customScalarAdapters, value.refreshToken)
  }
}


object Device : b_2<AddDeviceMutation.Device> {
  val RESPONSE_NAMES: List<String> = listOf("id", "nickName", "deviceType",
      "registeredDate")

  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      AddDeviceMutation.Device {
    var id: String? = null
    var nickName: String? = null
    var deviceType: String? = null
    var registeredDate: Date? = null
    while (true) {
      when (reader.E0(RESPONSE_NAMES)) {
        0 -> id = d_2.i.fromJson(reader, customScalarAdapters)
        1 -> nickName = d_2.i.fromJson(reader, customScalarAdapters)
        2 -> deviceType = d_2.i.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up from customScalarAdapters by DateTime.type. The conversion
        // of registeredDate therefore depends on what the caller passes in, both when reading and
        // when writing.
        3 -> registeredDate =
            d_2.b(customScalarAdapters.g<Date>(DateTime.type)).fromJson(reader,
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
    writer: g_2,
    customScalarAdapters: z_2,
    value: AddDeviceMutation.Device
  ) {
    writer.g0("id")
    d_2.i.toJson(writer, customScalarAdapters, value.id)
    writer.g0("nickName")
    d_2.i.toJson(writer, customScalarAdapters, value.nickName)
    writer.g0("deviceType")
    d_2.i.toJson(writer, customScalarAdapters, value.deviceType)
    writer.g0("registeredDate")
    d_2.b(customScalarAdapters.g<Date>(DateTime.type)).toJson(writer,
        customScalarAdapters, value.registeredDate)
  }
}
}
