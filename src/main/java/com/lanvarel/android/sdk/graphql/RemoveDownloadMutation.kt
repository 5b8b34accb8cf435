/*
 * Describes a GraphQL mutation that removes a download by title, sending redboxTitleId as the
 * non-null $redboxTitleId argument to progress.removeDownload. The variables adapter writes the
 * argument, adapter() turns the JSON reply into Data, and rootField() exposes the selection tree
 * for caching. Equality comes from the data class, so instances with the same redboxTitleId
 * compare equal.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.RemoveDownloadMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.RemoveDownloadMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.RemoveDownloadMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation

data class RemoveDownloadMutation(
  val redboxTitleId: String
) : com.apollographql.apollo3.api.Mutation<RemoveDownloadMutation.Data> {

  data class Data(
    val progress: Progress?
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * The result is a nullable string; when progress itself is null, Data.progress is null and this
   * object is never built.
   */
  data class Progress(
    val removeDownload: String?
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes redboxTitleId from this instance under the key the document declares, so renaming one
   * means renaming both.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      RemoveDownloadMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      RemoveDownloadMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
      .selections(RemoveDownloadMutationSelections.__root)
      .build()

  companion object {
    const val OPERATION_ID = "1330467db965ca93a6b72d90904b9a248fe0f13b85d1e21e32d456304c0bda6c"
    const val OPERATION_NAME = "RemoveDownload"
    // The escaped dollar signs keep $redboxTitleId as literal GraphQL text instead of a Kotlin
    // template.
    val OPERATION_DOCUMENT: String get() = "mutation RemoveDownload(\$redboxTitleId: String!) { progress { removeDownload(redboxTitleId: \$redboxTitleId) } }"
  }
}
