/*
 * Exposes a field-less schema descriptor naming the GraphQL object type UserStoreMutationResponse,
 * built once.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class UserStoreMutationResponse {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserStoreMutationResponse")
			.build()
    }
}
