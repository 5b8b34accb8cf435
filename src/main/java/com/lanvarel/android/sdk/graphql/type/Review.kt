/*
 * Apollo ObjectType descriptor for the GraphQL Review type, built from its name alone.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Review {
  companion object {
    val type: ObjectType = ObjectType.Builder("Review").build()
  }
}
