/*
 * Builds the GraphQL mutation that registers a device from its id, type and nickname, and maps the
 * reply. serializeVariables writes the three constructor values as the request variables, while
 * adapter() reads the response into Data. Data nests DeviceManagement, then AddDevice, then
 * Device, in the same order as the selection set in OPERATION_DOCUMENT. Every response field is
 * nullable, so callers must check each level before using it.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.AddDeviceMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.AddDeviceMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.AddDeviceMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import java.io.IOException
import java.util.Date

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class AddDeviceMutation(
  val deviceId: String,
  val deviceType: String,
  val nickName: String
) : com.apollographql.apollo3.api.Mutation<AddDeviceMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddDeviceMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the per-object response adapter so that it reads the whole JSON object under data
   * into Data.
   */
  override fun adapter(): Adapter<Data> = AddDeviceMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" with the Mutation type, and its selections come from
   * AddDeviceMutationSelections, which must list the same fields as the document text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
      .selections(AddDeviceMutationSelections.__root)
      .build()

  /**
   * Holds the addDevice result: the stored device plus token and refreshToken, any of which may be
   * null.
   */
  data class AddDevice(
    val device: Device?,
    val token: String?,
    val refreshToken: String?
  )

  data class Data(
    val deviceManagement: DeviceManagement?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class Device(
    val id: String?,
    val nickName: String?,
    val deviceType: String?,
    val registeredDate: Date?
  )

  data class DeviceManagement(
    val addDevice: AddDevice?
  )

  companion object {
    const val OPERATION_ID: String =
        "50aa6c715acfc66b49ce254b09b94209253e296f037b2af70aeac609006ce7e1"

    /**
     * The \$ escapes stop Kotlin string templating. The three non-null variables are packed into
     * one deviceInfo input object, so the non-null constructor parameters always supply them.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation AddDevice(\$deviceId: ID!, \$deviceType: String!, \$nickName: String!) { deviceManagement { addDevice(deviceInfo: { id: \$deviceId deviceType: \$deviceType nickName: \$nickName } ) { device { id nickName deviceType registeredDate } token refreshToken } } }"

    const val OPERATION_NAME: String = "AddDevice"
  }
}
