/*
 * Declares GraphQL object type "comingSoon", whose schema name starts lowercase, unlike the class.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ComingSoon {
  companion object {
    val type = ObjectType.Builder(      
	  name = "comingSoon"
	)
    .build()
  }
}
