/*
 * Apollo ObjectType descriptor for the GraphQL ReviewSummary type, built from its name alone.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ReviewSummary {
  companion object {
    val type: ObjectType = ObjectType.Builder("ReviewSummary").build()
  }
}
