/*
 * Exposes a field-less schema descriptor naming the GraphQL object type TitleInfo.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class TitleInfo {
    companion object {
        val type: ObjectType = ObjectType.Builder("TitleInfo")
			.build()
    }
}
