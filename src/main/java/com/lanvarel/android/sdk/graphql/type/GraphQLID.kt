package com.lanvarel.android.sdk.graphql.type

import schema.ScalarType

/**
 * The `ID` scalar type represents a unique identifier, held as a String.
 */
class GraphQLID {
  companion object {
    /**
     * IDs are carried as kotlin.String, even when the value looks numeric.
     */
    val type: ScalarType = ScalarType("ID", "kotlin.String")
  }
}
