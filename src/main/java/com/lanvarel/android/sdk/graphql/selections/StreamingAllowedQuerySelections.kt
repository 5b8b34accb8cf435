package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.User
import s.o_2
import s.q_2
import s.w_2
import s.y_2

object StreamingAllowedQuerySelections {
  /**
   * streamingAllowed is a boolean leaf, so it takes two arguments but has no nested field list.
   */
  private val __me = listOf<w_2>(
    q_2.a("streamingAllowed", GraphQLBoolean.type)
        .b(listOf<o_2>(
          o_2.a("redboxTitleId", y_2("redboxTitleId")).a(), 
          o_2.a("viewContentReference", y_2("viewContentReference")).a()
        ))
        .c()
  )

  val __root = listOf<w_2>(
    q_2.a("me", User.type)
        .e(__me)
        .c()
  )
}
