/*
 * Exposes a field-less schema descriptor naming the GraphQL object type WidgetItemFocusMetadata,
 * built once.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class WidgetItemFocusMetadata {
    companion object {
        val type: ObjectType = ObjectType.Builder("WidgetItemFocusMetadata")
			.build()
    }
}
