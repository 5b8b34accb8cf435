/*
 * Exposes a field-less schema descriptor naming the GraphQL object type SubscriptionPlanList,
 * built once.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SubscriptionPlanList {
    companion object {
        val type: ObjectType = ObjectType.Builder("SubscriptionPlanList")
			.build()
    }
}
