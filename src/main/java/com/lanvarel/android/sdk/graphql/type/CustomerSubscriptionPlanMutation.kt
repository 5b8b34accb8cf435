/*
 * Declares the GraphQL object type named customerSubscriptionPlanMutation, which starts lowercase,
 * unlike the class.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CustomerSubscriptionPlanMutation {
  companion object {
    val type = ObjectType.Builder(      
	  name = "customerSubscriptionPlanMutation"
	)
    .build()
  }
}
