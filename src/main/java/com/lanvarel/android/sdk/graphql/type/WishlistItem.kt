/*
 * Exposes a field-less schema descriptor naming the GraphQL object type WishlistItem.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class WishlistItem {
    companion object {
        val type: ObjectType = ObjectType.Builder("WishlistItem")
			.build()
    }
}
