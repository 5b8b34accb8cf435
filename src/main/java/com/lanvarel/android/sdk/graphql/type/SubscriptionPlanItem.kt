/*
 * Exposes a field-less schema descriptor naming the GraphQL object type SubscriptionPlanItem,
 * built once.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SubscriptionPlanItem {
    companion object {
        val type: ObjectType = ObjectType.Builder("SubscriptionPlanItem")
			.build()
    }
}
