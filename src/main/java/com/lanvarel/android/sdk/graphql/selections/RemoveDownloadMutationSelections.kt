package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.ProgressMutation
import s.o_2
import s.q_2
import s.w_2
import s.y_2

object RemoveDownloadMutationSelections {
  /**
   * "removeDownload" returns a string scalar, so it has no nested list. "redboxTitleId" names both
   * sides of its input.
   */
  private val progress: List<w_2> = listOf(
    q_2.a("removeDownload", GraphQLString.type).b(listOf(o_2.a("redboxTitleId",
      y_2("redboxTitleId")).a())).c())

  private val rootSelections: List<w_2> = listOf(
    q_2.a("progress", ProgressMutation.type).e(progress).c())

  val __root: List<w_2>
    get() = rootSelections
}
