/*
 * Exposes a field-less schema descriptor naming the GraphQL object type SubscriptionBenefit, built
 * once.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SubscriptionBenefit {
    companion object {
        val type: ObjectType = ObjectType.Builder("SubscriptionBenefit")
			.build()
    }
}
