/*
 * Exposes a field-less schema descriptor naming the GraphQL object type StreamInfo.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class StreamInfo {
    companion object {
        val type: ObjectType = ObjectType.Builder("StreamInfo")
			.build()
    }
}
