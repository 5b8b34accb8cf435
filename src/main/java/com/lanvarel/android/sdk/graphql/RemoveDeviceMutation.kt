/*
 * Describes a GraphQL mutation that removes one device, passing deviceId as the non-null $deviceId
 * argument to deviceManagement.removeDevice. serializeVariables writes the argument, adapter()
 * parses the reply into Data, and rootField() gives the selection tree for caching. As a data
 * class, two instances are equal only when their deviceId values match.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.RemoveDeviceMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.RemoveDeviceMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.RemoveDeviceMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation

data class RemoveDeviceMutation(
  val deviceId: String
) : com.apollographql.apollo3.api.Mutation<RemoveDeviceMutation.Data> {

  data class Data(
    val deviceManagement: DeviceManagement?
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * removeDevice is whatever nullable string the server returns; null can mean either no value or
   * a null deviceManagement above it.
   */
  data class DeviceManagement(
    val removeDevice: String?
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter reads deviceId from this instance, and its key must match $deviceId in
   * the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      RemoveDeviceMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      RemoveDeviceMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
      .selections(RemoveDeviceMutationSelections.__root)
      .build()

  companion object {
    const val OPERATION_ID = "07904dd21d10aa7d4d33b83289466aad767344d4864bbd7a0704f743656b2d23"
    const val OPERATION_NAME = "RemoveDevice"
    // The backslash keeps Kotlin from treating $deviceId as a string template, so the literal
    // GraphQL variable reaches the server.
    val OPERATION_DOCUMENT: String get() = "mutation RemoveDevice(\$deviceId: ID!) { deviceManagement { removeDevice(id: \$deviceId) } }"
  }
}
