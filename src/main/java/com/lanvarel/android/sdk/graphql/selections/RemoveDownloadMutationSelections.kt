/*
 * Describes the response shape of a mutation that removes a download: the progress root field
 * nests removeDownload, whose redboxTitleId argument is bound to a variable of the same name and
 * whose result is a single string. rootSelections nests the list above it, and __root returns it.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.ProgressMutation

object RemoveDownloadMutationSelections {
  private val progress: List<CompiledSelection> = listOf(
    CompiledField.Builder("removeDownload", GraphQLString.type).arguments(listOf(CompiledArgument.Builder("redboxTitleId",
      CompiledVariable("redboxTitleId")).build())).build())

  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("progress", ProgressMutation.type).selections(progress).build())

  val __root: List<CompiledSelection>
    get() = rootSelections
}
