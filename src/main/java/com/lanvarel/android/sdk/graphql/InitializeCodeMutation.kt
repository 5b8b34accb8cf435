/*
 * Defines an Apollo Kotlin GraphQL mutation that sends a device's id, type and nickname and gets
 * back an activation code and a QR code value. The class gives the Apollo runtime the operation's
 * id, text and name. Writing variables and parsing the response are handed to the generated
 * adapters. The response is nested as Data, then DeviceManagement, then InitiateDeviceActivation,
 * and every level is nullable.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.InitializeCodeMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.InitializeCodeMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.InitializeCodeMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import java.io.IOException

data class InitializeCodeMutation(
  val deviceId: String,
  val deviceType: String,
  val nickName: String,
) : com.apollographql.apollo3.api.Mutation<InitializeCodeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the three constructor properties as the JSON variables that fill $deviceId,
    // $deviceType and $nickName in the document.
    InitializeCodeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = InitializeCodeMutation_ResponseAdapter.Data.obj()

  /**
   * The root is the "data" field of the Mutation type, and its selections list the fields the
   * response is expected to hold.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
      .selections(InitializeCodeMutationSelections.__root)
      .build()

  data class Data(
    val deviceManagement: DeviceManagement?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class DeviceManagement(
    val initiateDeviceActivation: InitiateDeviceActivation?,
  )

  data class InitiateDeviceActivation(
    val activationCode: String?,
    val activationQrCode: String?,
  )

  companion object {
    const val OPERATION_ID: String = "e916701673df733b5a0677fd217543ef4e88a5e2535346740aaa5a79a590c5f2"
    /**
     * ${'$'} puts a literal dollar sign in the text, so the GraphQL variable names are not read as
     * Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation initializeCode(${'$'}deviceId: ID!, ${'$'}deviceType: String!, ${'$'}nickName: String!) { deviceManagement { initiateDeviceActivation(deviceInfo: { id: ${'$'}deviceId deviceType: ${'$'}deviceType nickName: ${'$'}nickName } ) { activationCode activationQrCode } } }"
    const val OPERATION_NAME: String = "initializeCode"
  }
}
