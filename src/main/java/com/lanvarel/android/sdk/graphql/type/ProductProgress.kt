/*
 * Apollo ObjectType descriptor for the GraphQL ProductProgress type, built from its name alone.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ProductProgress {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProductProgress").build()
  }
}
