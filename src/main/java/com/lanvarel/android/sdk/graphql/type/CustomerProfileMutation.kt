/*
 * Declares the GraphQL object type CustomerProfileMutation by name alone, for use in compiled
 * selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CustomerProfileMutation {
  companion object {
    val type = ObjectType.Builder(      
	  name = "CustomerProfileMutation"
	)
    .build()
  }
}
