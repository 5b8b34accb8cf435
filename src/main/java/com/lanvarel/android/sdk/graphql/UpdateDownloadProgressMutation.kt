/*
 * Describes one GraphQL mutation that reports a title's download state and an optional progress
 * percentage to the server through Apollo Kotlin. The constructor values become the mutation's
 * variables via serializeVariables, and the operation text or hash comes from document() and id().
 * The reply is read by adapter() into Data, whose nested Progress holds the string result of
 * updateDownload. The document selects no sub-fields under updateDownload, so the server's answer
 * is a single scalar.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.UpdateDownloadProgressMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.UpdateDownloadProgressMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.UpdateDownloadProgressMutationSelections
import com.lanvarel.android.sdk.graphql.type.DownloadStateEnum
import com.lanvarel.android.sdk.graphql.type.Mutation
import java.io.IOException

data class UpdateDownloadProgressMutation(
    val progressPercentage: Optional<Int?> = Optional.Absent,
    val redboxTitleId: String,
    val state: DownloadStateEnum,
) : com.apollographql.apollo3.api.Mutation<UpdateDownloadProgressMutation.Data> {
  override fun adapter(): Adapter<Data> = UpdateDownloadProgressMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
    .selections(UpdateDownloadProgressMutationSelections.__root)
    .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = UpdateDownloadProgressMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Both progress and its updateDownload value are nullable, so callers must check each level
   * before using the result.
   */
  data class Data(
    val progress: Progress?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class Progress(
    val updateDownload: String?,
  )

  companion object {
    const val OPERATION_ID: String = "0e2a302fc386b81f7955c8675212a2c5f848e2cbef1f2ea07b33e4eeb449aa0a"

    const val OPERATION_NAME: String = "UpdateDownloadProgress"

    /**
     * All three variables are packed into one input object passed as the state argument.
     * progressPercentage is declared as a nullable Int, which matches the Optional constructor
     * field.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateDownloadProgress(${'$'}progressPercentage: Int, ${'$'}redboxTitleId: String!, ${'$'}state: DownloadStateEnum!) { progress { updateDownload(state: { progressPercentage: ${'$'}progressPercentage redboxTitleId: ${'$'}redboxTitleId state: ${'$'}state } ) } }"
  }
}
