/*
 * Exposes a field-less schema descriptor naming the GraphQL object type Subscription.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Subscription {
    companion object {
        val type: ObjectType = ObjectType.Builder("Subscription")
			.build()
    }
}
