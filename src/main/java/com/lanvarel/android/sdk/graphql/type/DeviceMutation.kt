/*
 * Declares the GraphQL object type DeviceMutation by name alone, for compiled selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class DeviceMutation {
  companion object {
    val type = ObjectType.Builder(      
	  name = "DeviceMutation"
	)
    .build()
  }
}
