/*
 * Declares the GraphQL object type AuthorizeDeviceResponse by name alone, for use in compiled
 * selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class AuthorizeDeviceResponse {
  companion object {
    val type = ObjectType.Builder(      
	  name = "AuthorizeDeviceResponse"
	)
    .build()
  }
}
