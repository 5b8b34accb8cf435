package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `String` scalar type represents textual data.
 */
class GraphQLString {
  companion object {
    /**
     * First argument is the schema scalar name, second the Kotlin type it maps to.
     */
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
