/*
 * Maps the schema scalar Long to kotlin.Long; within this package the class name shadows
 * kotlin.Long.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * 64 bit integer
 */
class Long {
  companion object {
    val type: CustomScalarType = CustomScalarType("Long", "kotlin.Long")
  }
}
