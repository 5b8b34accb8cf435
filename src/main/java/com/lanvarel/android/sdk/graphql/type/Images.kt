/*
 * Declares the schema object type Images as an Apollo ObjectType descriptor with default settings.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Object type for images
 */
class Images {
  companion object {
    val type: ObjectType = ObjectType.Builder("Images").build()
  }
}
