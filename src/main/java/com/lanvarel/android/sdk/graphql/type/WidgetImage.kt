/*
 * Exposes a field-less schema descriptor naming the GraphQL object type WidgetImage.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class WidgetImage {
    companion object {
        val type: ObjectType = ObjectType.Builder("WidgetImage")
			.build()
    }
}
