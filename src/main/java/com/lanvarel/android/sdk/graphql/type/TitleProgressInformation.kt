/*
 * Exposes a field-less schema descriptor naming the GraphQL object type TitleProgressInformation,
 * built once.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class TitleProgressInformation {
    companion object {
        val type: ObjectType = ObjectType.Builder("TitleProgressInformation")
			.build()
    }
}
