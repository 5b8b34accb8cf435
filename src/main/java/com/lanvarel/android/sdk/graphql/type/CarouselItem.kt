/*
 * Declares the GraphQL object type CarouselItem by name alone, for compiled selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CarouselItem {
  companion object {
    val type = ObjectType.Builder(      
	  name = "CarouselItem"
	)
    .build()
  }
}
