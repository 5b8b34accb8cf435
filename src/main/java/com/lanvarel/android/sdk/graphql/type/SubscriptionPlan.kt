/*
 * Exposes a field-less schema descriptor naming the GraphQL object type SubscriptionPlan, built
 * once.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SubscriptionPlan {
    companion object {
        val type: ObjectType = ObjectType.Builder("SubscriptionPlan")
			.build()
    }
}
