/*
 * Declares the GraphQL object type CreditCard by name alone, for compiled selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CreditCard {
  companion object {
    val type = ObjectType.Builder(      
	  name = "CreditCard"
	)
    .build()
  }
}
