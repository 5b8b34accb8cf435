/*
 * Exposes a field-less schema descriptor naming the GraphQL object type TitleDetail.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class TitleDetail {
    companion object {
        val type: ObjectType = ObjectType.Builder("TitleDetail")
			.build()
    }
}
