package com.lanvarel.android.sdk.graphql.type

import s.ObjectType

/**
 * Descriptor naming the schema type AuthorizeDeviceResponse. No fields are listed.
 */
class AuthorizeDeviceResponse {
  companion object {
    val type = ObjectType.Builder(      
	  name = "AuthorizeDeviceResponse"
	)
    .build()
  }
}
