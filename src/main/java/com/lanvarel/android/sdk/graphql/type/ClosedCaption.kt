/*
 * Declares the GraphQL object type ClosedCaption by name alone, for compiled selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ClosedCaption {
  companion object {
    val type = ObjectType.Builder(      
	  name = "ClosedCaption"
	)
    .build()
  }
}
