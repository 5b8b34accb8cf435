/*
 * Declares the GraphQL object type BenefitUsageSummary by name alone, for use in compiled
 * selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class BenefitUsageSummary {
  companion object {
    val type = ObjectType.Builder(      
	  name = "BenefitUsageSummary"
	)
    .build()
  }
}
