/*
 * Declares the GraphQL object type CustomerSubscriptionPlan by name alone, for use in compiled
 * selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CustomerSubscriptionPlan {
  companion object {
    val type = ObjectType.Builder(      
	  name = "CustomerSubscriptionPlan"
	)
    .build()
  }
}
