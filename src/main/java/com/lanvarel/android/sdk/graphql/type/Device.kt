/*
 * Declares the GraphQL object type Device by name alone, for compiled selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Device {
  companion object {
    val type = ObjectType.Builder(      
	  name = "Device"
	)
    .build()
  }
}
