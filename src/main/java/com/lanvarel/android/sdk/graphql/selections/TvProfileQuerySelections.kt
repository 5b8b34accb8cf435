/*
 * Describes, as Apollo CompiledSelection lists, a query that reads me.profile and takes only email
 * and firstName from it; the leaf list comes first, and each parent passes its child to selections
 * up to the public __root.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.User
import com.lanvarel.android.sdk.graphql.type.UserProfile

object TvProfileQuerySelections {
    private val __profile = listOf<CompiledSelection>(
      CompiledField.Builder("email", GraphQLString.type).build(),
      CompiledField.Builder("firstName", GraphQLString.type).build()
    )

    private val __me = listOf<CompiledSelection>(
      CompiledField.Builder("profile", UserProfile.type)
          .selections(__profile)
          .build()
    )

    val __root = listOf<CompiledSelection>(
      CompiledField.Builder("me", User.type)
          .selections(__me)
          .build()
    )
}
