package com.lanvarel.android.sdk.graphql.type

import schema.ScalarType

/**
 * The `Boolean` scalar type represents `true` or `false`.
 */
class GraphQLBoolean {
  companion object {
    /**
     * Maps the schema scalar "Boolean" to kotlin.Boolean.
     */
    val type: ScalarType = ScalarType("Boolean", "kotlin.Boolean")
  }
}
