package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `ID` scalar type represents a unique identifier, held as a String.
 */
class GraphQLID {
  companion object {
    /**
     * IDs are carried as kotlin.String, even when the value looks numeric.
     */
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
