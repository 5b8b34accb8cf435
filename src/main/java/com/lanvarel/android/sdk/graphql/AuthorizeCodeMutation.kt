/*
 * Describes the authorizeCode GraphQL mutation, which sends an activation code and reads back
 * whether the device was authorized. Apollo sends OPERATION_DOCUMENT with the activationCode
 * variable written by the variables adapter. It then decodes the reply with the response adapter
 * into Data, DeviceManagement and AuthorizeDevice, following the root selections.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.AuthorizeCodeMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.AuthorizeCodeMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.AuthorizeCodeMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation

/**
 * activationCode matches the non-null String! variable in the document, so it is a plain String
 * rather than an Optional and has no default.
 */
public data class AuthorizeCodeMutation(
  public val activationCode: String
) : com.apollographql.apollo3.api.Mutation<AuthorizeCodeMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = AuthorizeCodeMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    AuthorizeCodeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
      .selections(AuthorizeCodeMutationSelections.__root)
      .build()

  public data class Data(
    public val deviceManagement: DeviceManagement?
  ) : com.apollographql.apollo3.api.Mutation.Data

  public data class DeviceManagement(
    public val authorizeDevice: AuthorizeDevice?
  )

  /**
   * success and each wrapper above it are nullable, so a null at any level means the reply carried
   * no outcome, which is not the same as false.
   */
  public data class AuthorizeDevice(
    public val success: Boolean?
  )

  public companion object {
    public const val OPERATION_ID: String =
        "0faede25364de610f77e4aa782e4a345fcf583b572a3be514582207a8f0e334c"

    public val OPERATION_DOCUMENT: String
      get() = "mutation authorizeCode(${'$'}activationCode: String!) { deviceManagement { authorizeDevice(input: { activationCode: ${'$'}activationCode } ) { success } } }"

    public const val OPERATION_NAME: String = "authorizeCode"
  }
}
