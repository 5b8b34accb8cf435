/*
 * Converts the authorize-code mutation response between JSON and AuthorizeCodeMutation models.
 * Data reads 'deviceManagement' through DeviceManagement, which reads 'authorizeDevice' through
 * AuthorizeDevice, which reads a nullable 'success' Boolean. Each nested object goes through obj()
 * and nullable(), so a JSON null at any level is kept as a null property. toJson writes the same
 * single-key chain back.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.AuthorizeCodeMutation

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "PropertyName"
)
public object AuthorizeCodeMutation_ResponseAdapter {
  /**
   * Adapter for [AuthorizeCodeMutation.AuthorizeDevice]
   * with fields ('success')
   */
  public object AuthorizeDevice : Adapter<AuthorizeCodeMutation.AuthorizeDevice> {
    /**
     * Position 0 in this list is what the 0 branch in fromJson matches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("success")

    /**
     * Loops until selectName returns something other than 0; if 'success' never appears it stays
     * null, which callers cannot tell apart from an explicit null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizeCodeMutation.AuthorizeDevice {
      var success: Boolean? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->
            success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AuthorizeCodeMutation.AuthorizeDevice(
        success = success
      )
    }

    /**
     * Always writes the key, even when success is null, producing "success": null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizeCodeMutation.AuthorizeDevice) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }

  /**
   * Adapter for [AuthorizeCodeMutation.DeviceManagement]
   * with fields ('authorizeDevice')
   */
  public object DeviceManagement : Adapter<AuthorizeCodeMutation.DeviceManagement> {
    public val RESPONSE_NAMES: List<String> = listOf("authorizeDevice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizeCodeMutation.DeviceManagement {
      var authorizeDevice: AuthorizeCodeMutation.AuthorizeDevice? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // {"authorizeDevice": null} yields DeviceManagement(authorizeDevice = null) because
          // nullable() catches the null before obj() tries to open an object.
          0 ->
            authorizeDevice = AuthorizeDevice.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AuthorizeCodeMutation.DeviceManagement(
        authorizeDevice = authorizeDevice
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizeCodeMutation.DeviceManagement) {
      writer.name("authorizeDevice")
      AuthorizeDevice.obj().nullable().toJson(writer, customScalarAdapters, value.authorizeDevice)
    }
  }

  /**
   * Adapter for [AuthorizeCodeMutation.Data]
   * with fields ('deviceManagement')
   */
  public object Data : Adapter<AuthorizeCodeMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("deviceManagement")

    /**
     * Returns the parsed body; a caller checking the outcome needs deviceManagement,
     * authorizeDevice and success all to be non-null, and then reads the Boolean at the end.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizeCodeMutation.Data {
      var deviceManagement: AuthorizeCodeMutation.DeviceManagement? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->
            deviceManagement = DeviceManagement.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AuthorizeCodeMutation.Data(
        deviceManagement = deviceManagement
      )
    }

    /**
     * Writes deviceManagement and, through the obj() wrappers, the nested objects with their
     * braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizeCodeMutation.Data) {
      writer.name("deviceManagement")
      DeviceManagement.obj().nullable().toJson(writer, customScalarAdapters, value.deviceManagement)
    }
  }
}
