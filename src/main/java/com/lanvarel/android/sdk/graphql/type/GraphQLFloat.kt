package com.lanvarel.android.sdk.graphql.type

import schema.ScalarType

/**
 * The `Float` scalar type represents signed fractional values.
 */
class GraphQLFloat {
  companion object {
    /**
     * Maps the schema scalar "Float" to kotlin.Float.
     */
    val type: ScalarType = ScalarType("Float", "kotlin.Float")
  }
}
