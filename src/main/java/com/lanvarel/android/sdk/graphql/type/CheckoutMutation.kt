/*
 * Declares the GraphQL object type CheckoutMutation by name alone, for use in compiled selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CheckoutMutation {
  companion object {
    val type = ObjectType.Builder(      
	  name = "CheckoutMutation"
	)
    .build()
  }
}
