/*
 * Declares the GraphQL object type AvailableStreams by name alone, for use in compiled selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class AvailableStreams {
  companion object {
    val type = ObjectType.Builder(      
	  name = "AvailableStreams"
	)
    .build()
  }
}
