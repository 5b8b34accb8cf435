package com.lanvarel.android.sdk.graphql.type

import schema.ScalarType

/**
 * The `String` scalar type represents textual data.
 */
class GraphQLString {
  companion object {
    /**
     * First argument is the schema scalar name, second the Kotlin type it maps to.
     */
    val type: ScalarType = ScalarType("String", "kotlin.String")
  }
}
