package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.RemoveDownloadMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.RemoveDownloadMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.RemoveDownloadMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import api.Adapter2
import api.Adapters
import api.CustomScalarAdapters
import api.Field2
import api.MutationOperation
import api.Operation
import json.JsonWriter

/**
 * Equality and hash code come from redboxTitleId alone, so two removals of the same title compare
 * equal.
 */
data class RemoveDownloadMutation(
  val redboxTitleId: String
) : MutationOperation<RemoveDownloadMutation.Data> {

  data class Data(
    val progress: Progress?
  ) : Operation.Data

  data class Progress(
    val removeDownload: String?
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      RemoveDownloadMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter2<Data> =
      Adapters.adapter(RemoveDownloadMutation_ResponseAdapter.Data)

  fun rootField(): Field2 = Field2.FieldBuilder("data", Mutation.type)
      .selections(RemoveDownloadMutationSelections.__root)
      .build()

  companion object {
    const val OPERATION_ID = "1330467db965ca93a6b72d90904b9a248fe0f13b85d1e21e32d456304c0bda6c"
    const val OPERATION_NAME = "RemoveDownload"
    // The escaped dollar signs leave $redboxTitleId as a GraphQL variable, declared String! rather
    // than ID!, instead of a Kotlin template.
    val OPERATION_DOCUMENT: String get() = "mutation RemoveDownload(\$redboxTitleId: String!) { progress { removeDownload(redboxTitleId: \$redboxTitleId) } }"
  }
}
