/*
 * Declares the GraphQL object type Description by name alone, for compiled selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Description {
  companion object {
    val type = ObjectType.Builder(      
	  name = "Description"
	)
    .build()
  }
}
