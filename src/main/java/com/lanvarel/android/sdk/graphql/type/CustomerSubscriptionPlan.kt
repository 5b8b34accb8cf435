package com.lanvarel.android.sdk.graphql.type

import s.ObjectType

/**
 * Named-only descriptor for the CustomerSubscriptionPlan schema object type.
 */
class CustomerSubscriptionPlan {
  companion object {
    val type = ObjectType.Builder(      
	  name = "CustomerSubscriptionPlan"
	)
    .build()
  }
}
