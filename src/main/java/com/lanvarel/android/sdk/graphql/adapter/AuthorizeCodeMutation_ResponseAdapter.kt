package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.AuthorizeCodeMutation
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "PropertyName"
)
/**
 * Data holds DeviceManagement, which holds AuthorizeDevice, and each adapter delegates to the one
 * declared above it.
 */
public object AuthorizeCodeMutation_ResponseAdapter {
  /**
   * Adapter for [AuthorizeCodeMutation.AuthorizeDevice]
   * with fields ('success')
   */
  public object AuthorizeDevice : b_2<AuthorizeCodeMutation.AuthorizeDevice> {
    public val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): AuthorizeCodeMutation.AuthorizeDevice {
      var success: Boolean? = null

      // Reading stops at the first result other than 0, so a missing success key leaves success
      // null.
      while (true) {
        when(reader.E0(RESPONSE_NAMES)) {
          0 ->
            success = d_2.l.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No field is required, so an empty object still yields AuthorizeDevice(success = null).
      return AuthorizeCodeMutation.AuthorizeDevice(
        success = success
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: AuthorizeCodeMutation.AuthorizeDevice) {
      writer.g0("success")
      d_2.l.toJson(writer, customScalarAdapters, value.success)
    }
  }

  /**
   * Adapter for [AuthorizeCodeMutation.DeviceManagement]
   * with fields ('authorizeDevice')
   */
  public object DeviceManagement : b_2<AuthorizeCodeMutation.DeviceManagement> {
    public val RESPONSE_NAMES: List<String> = listOf("authorizeDevice")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): AuthorizeCodeMutation.DeviceManagement {
      var authorizeDevice: AuthorizeCodeMutation.AuthorizeDevice? = null

      while (true) {
        when(reader.E0(RESPONSE_NAMES)) {
          // This wrapper chain must match the one in toJson, or written output will not read back
          // into the same shape.
          0 ->
            authorizeDevice = d_2.b(d_2.d(AuthorizeDevice, false, 1, null)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AuthorizeCodeMutation.DeviceManagement(
        authorizeDevice = authorizeDevice
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: AuthorizeCodeMutation.DeviceManagement) {
      writer.g0("authorizeDevice")
      d_2.b(d_2.d(AuthorizeDevice, false, 1, null)).toJson(writer, customScalarAdapters, value.authorizeDevice)
    }
  }

  /**
   * Adapter for [AuthorizeCodeMutation.Data]
   * with fields ('deviceManagement')
   */
  public object Data : b_2<AuthorizeCodeMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("deviceManagement")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): AuthorizeCodeMutation.Data {
      var deviceManagement: AuthorizeCodeMutation.DeviceManagement? = null

      while (true) {
        when(reader.E0(RESPONSE_NAMES)) {
          0 ->
            deviceManagement = d_2.b(d_2.d(DeviceManagement, false, 1, null)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AuthorizeCodeMutation.Data(
        deviceManagement = deviceManagement
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: AuthorizeCodeMutation.Data) {
      writer.g0("deviceManagement")
      d_2.b(d_2.d(DeviceManagement, false, 1, null)).toJson(writer, customScalarAdapters, value.deviceManagement)
    }
  }
}
