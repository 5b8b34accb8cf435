package com.lanvarel.android.sdk.graphql.type

import s.ObjectType

/**
 * Object type descriptor that carries just the schema name, no fields.
 */
class ApprovedReviewsList {
  companion object {
    val type = ObjectType.Builder(      
	  name = "ApprovedReviewsList"
	)
    .build()
  }
}
