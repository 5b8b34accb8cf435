package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.AddDeviceMutation
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

object AddDeviceMutation_VariablesAdapter : b_2<AddDeviceMutation> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): AddDeviceMutation {
    // Variables are only written, never read, so calling this always throws IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: AddDeviceMutation
  ) {
    // Writes deviceId, deviceType and nickName in this fixed order, all through the same adapter.
    writer.g0("deviceId")
    d_2.a_4.toJson(writer, customScalarAdapters, value.deviceId)
    writer.g0("deviceType")
    d_2.a_4.toJson(writer, customScalarAdapters, value.deviceType)
    writer.g0("nickName")
    d_2.a_4.toJson(writer, customScalarAdapters, value.nickName)
  }
}
