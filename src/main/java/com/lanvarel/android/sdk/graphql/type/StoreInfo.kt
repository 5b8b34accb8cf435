/*
 * Apollo ObjectType descriptor for the GraphQL StoreInfo type, built from its name alone.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class StoreInfo {
  companion object {
    val type: ObjectType = ObjectType.Builder("StoreInfo").build()
  }
}
