/*
 * Declares the GraphQL object type Account by name alone, for use in compiled selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Account {
  companion object {
    val type = ObjectType.Builder(      
	  name = "Account"
	)
    .build()
  }
}
