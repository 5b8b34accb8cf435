/*
 * Apollo ObjectType descriptor for the GraphQL Proximity type, built from its name alone.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Proximity {
  companion object {
    val type: ObjectType = ObjectType.Builder("Proximity").build()
  }
}
