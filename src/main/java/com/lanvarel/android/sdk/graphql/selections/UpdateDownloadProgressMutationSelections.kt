/*
 * Selection tree for a mutation that reports download progress. __root selects progress, whose
 * single field updateDownload takes an input object built from three variables and returns a plain
 * string, so no sub-selections follow.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.ProgressMutation

object UpdateDownloadProgressMutationSelections {
    /**
     * Both the argument and one of its keys are named state: the outer state is the input object,
     * and the inner state key takes the state variable.
     */
    private val __progress = listOf<CompiledSelection>(
      CompiledField.Builder("updateDownload", GraphQLString.type)
          .arguments(
              listOf(
                  CompiledArgument.Builder("state", mapOf(
                    "progressPercentage" to CompiledVariable("progressPercentage"),
                    "redboxTitleId" to CompiledVariable("redboxTitleId"),
                    "state" to CompiledVariable("state")
                  )).build()
              )
          )
          .build()
    )

    val __root = listOf<CompiledSelection>(
      CompiledField.Builder("progress", ProgressMutation.type)
          .selections(__progress)
          .build()
    )
}
