/*
 * Exposes a field-less schema descriptor naming the GraphQL object type UserStore.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class UserStore {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserStore")
			.build()
    }
}
