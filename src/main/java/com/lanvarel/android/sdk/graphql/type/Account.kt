package com.lanvarel.android.sdk.graphql.type

import s.ObjectType

/**
 * Descriptor holding only the schema type name "Account", with no fields.
 */
class Account {
  companion object {
    val type = ObjectType.Builder(      
	  name = "Account"
	)
    .build()
  }
}
