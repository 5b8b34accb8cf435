/*
 * Compiled selection tree for the query that asks, through the current user (me), whether
 * streaming is allowed for one title; the answer is a single nullable boolean.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.User

object StreamingAllowedQuerySelections {
  /**
   * Both arguments sit on streamingAllowed rather than on me, and each is read from the operation
   * variable with the same name.
   */
  private val __me = listOf<CompiledSelection>(
    CompiledField.Builder("streamingAllowed", GraphQLBoolean.type)
        .arguments(listOf<CompiledArgument>(
          CompiledArgument.Builder("redboxTitleId", CompiledVariable("redboxTitleId")).build(), 
          CompiledArgument.Builder("viewContentReference", CompiledVariable("viewContentReference")).build()
        ))
        .build()
  )

  val __root = listOf<CompiledSelection>(
    CompiledField.Builder("me", User.type)
        .selections(__me)
        .build()
  )
}
