/*
 * Declares the GraphQL object type ApprovedReviewsList by name alone, for use in compiled
 * selections.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ApprovedReviewsList {
  companion object {
    val type = ObjectType.Builder(      
	  name = "ApprovedReviewsList"
	)
    .build()
  }
}
