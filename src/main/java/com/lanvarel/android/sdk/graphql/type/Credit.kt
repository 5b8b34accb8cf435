/*
 * Declares the GraphQL object type Credit by name alone, for compiled selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Credit {
  companion object {
    val type = ObjectType.Builder(      
	  name = "Credit"
	)
    .build()
  }
}
