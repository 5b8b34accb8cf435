package com.lanvarel.android.sdk.graphql.type

import schema.ObjectType

/**
 * Object type for images
 */
class Images {
  companion object {
    /**
     * Schema name "Images" is plural; it must match exactly.
     */
    val type: ObjectType = ObjectType.Builder("Images").build()
  }
}
