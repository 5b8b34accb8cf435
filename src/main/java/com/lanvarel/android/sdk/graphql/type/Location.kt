package com.lanvarel.android.sdk.graphql.type

import schema.ObjectType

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
