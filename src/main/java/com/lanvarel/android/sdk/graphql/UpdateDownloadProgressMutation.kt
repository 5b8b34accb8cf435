package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.UpdateDownloadProgressMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.UpdateDownloadProgressMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.UpdateDownloadProgressMutationSelections
import com.lanvarel.android.sdk.graphql.type.DownloadStateEnum
import com.lanvarel.android.sdk.graphql.type.Mutation
import java.io.IOException
import s.b_2
import s.d
import s.l0_2
import s.p0_2
import s.q_2
import s.r0_2
import s.z_2
import w.g_2

/**
 * Only progressPercentage has a default, matching the nullable Int in the document. Because it
 * comes first, callers who skip it must pass the other arguments by name.
 */
data class UpdateDownloadProgressMutation(
    val progressPercentage: r0_2<Int?> = r0_2.a,
    val redboxTitleId: String,
    val state: DownloadStateEnum,
) : l0_2<UpdateDownloadProgressMutation.Data> {
  override fun adapter(): b_2<Data> = UpdateDownloadProgressMutation_ResponseAdapter.Data.d()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  fun rootField(): q_2 = q_2.a("data", Mutation.type)
    .e(UpdateDownloadProgressMutationSelections.__root)
    .c()

  @Throws(IOException::class)
  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2):
      Unit = UpdateDownloadProgressMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val progress: Progress?,
  ) : p0_2.a

  /**
   * updateDownload is a nullable String, so a null here is a valid response.
   */
  data class Progress(
    val updateDownload: String?,
  )

  companion object {
    const val OPERATION_ID: String = "0e2a302fc386b81f7955c8675212a2c5f848e2cbef1f2ea07b33e4eeb449aa0a"

    const val OPERATION_NAME: String = "UpdateDownloadProgress"

    /**
     * All three variables go into one input object passed as the argument named state, and that
     * object also has a field called state.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateDownloadProgress(${'$'}progressPercentage: Int, ${'$'}redboxTitleId: String!, ${'$'}state: DownloadStateEnum!) { progress { updateDownload(state: { progressPercentage: ${'$'}progressPercentage redboxTitleId: ${'$'}redboxTitleId state: ${'$'}state } ) } }"
  }
}
