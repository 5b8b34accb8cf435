/*
 * Converts the JSON response of the device-list query to and from GetDevicesQuery model objects.
 * Reading descends from Data to Me to a list of Device, each nested object read by the next
 * adapter wrapped with obj() and nullable(). Writing follows the same path and emits each field
 * name before its value. The adapters are singletons with no mutable state, so calls share nothing
 * between them.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.GetDevicesQuery
import com.lanvarel.android.sdk.graphql.type.DateTime
import java.util.Date

object GetDevicesQuery_ResponseAdapter {
  object Data : Adapter<GetDevicesQuery.Data> {
    /**
     * selectName returns a name's position in this list, and that position chooses the branch in
     * fromJson, so the list and the when branches must be reordered together.
     */
    val RESPONSE_NAMES = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDevicesQuery.Data {
      var me: GetDevicesQuery.Me? = null

      // Any result without a branch leaves the loop, so a field absent from the JSON keeps its
      // initial null instead of causing a failure.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() frames the nested JSON object, and nullable() turns a JSON null into a Kotlin
          // null before Me.fromJson runs.
          0 -> me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetDevicesQuery.Data(
        me = me
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDevicesQuery.Data) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<GetDevicesQuery.Me> {
    val RESPONSE_NAMES = listOf("devices")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDevicesQuery.Me {
      var devices: List<GetDevicesQuery.Device>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the Device adapter to each element; nullable()
          // lets the whole array be null.
          0 -> devices = Device.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetDevicesQuery.Me(
        devices = devices
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDevicesQuery.Me) {
      writer.name("devices")
      Device.obj().list().nullable().toJson(writer, customScalarAdapters, value.devices)
    }
  }

  object Device : Adapter<GetDevicesQuery.Device> {
    /**
     * The positions 0 to 3 here match the branches below; for example, "deviceType" is position 2
     * and lands in deviceType.
     */
    val RESPONSE_NAMES = listOf("id", "nickName", "deviceType", "registeredDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDevicesQuery.Device {
      var id: String? = null
      var nickName: String? = null
      var deviceType: String? = null
      var registeredDate: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> nickName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> deviceType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // DateTime is a custom scalar, so its Date adapter is fetched from customScalarAdapters
          // on each read, and the JSON form it accepts depends on the adapter registered there.
          3 -> registeredDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetDevicesQuery.Device(
        id = id,
        nickName = nickName,
        deviceType = deviceType,
        registeredDate = registeredDate
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDevicesQuery.Device) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("nickName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickName)
      writer.name("deviceType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
      writer.name("registeredDate")
      // Uses the same registered DateTime adapter as fromJson, so values written here keep the
      // same form on reading.
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.registeredDate)
    }
  }
}
