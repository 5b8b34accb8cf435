package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Descriptor naming the schema type WishlistMutation. No fields are listed.
 */
class WishlistMutation {
  companion object {
    val type = ObjectType.Builder(      
	  name = "WishlistMutation"
	)
    .build()
  }
}
