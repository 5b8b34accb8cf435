package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Object type for a location
 */
class Location {
  companion object {
    /**
     * The name string, not the Kotlin class name, is what identifies the type.
     */
    val type: ObjectType = ObjectType.Builder("Location").build()
  }
}
