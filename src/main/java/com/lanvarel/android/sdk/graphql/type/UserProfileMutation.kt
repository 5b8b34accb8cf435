/*
 * Exposes a field-less schema descriptor naming the GraphQL object type UserProfileMutation, built
 * once.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class UserProfileMutation {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserProfileMutation")
			.build()
    }
}
