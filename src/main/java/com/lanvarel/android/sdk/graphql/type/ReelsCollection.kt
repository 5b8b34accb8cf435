/*
 * Apollo ObjectType descriptor for the GraphQL ReelsCollection type, built from its name alone.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ReelsCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("ReelsCollection").build()
  }
}
