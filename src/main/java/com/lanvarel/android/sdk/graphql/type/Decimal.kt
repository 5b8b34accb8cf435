/*
 * Declares the custom scalar Decimal and maps it to kotlin.Float in Kotlin.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class Decimal {
  companion object {
    val type = CustomScalarType("Decimal", "kotlin.Float")
  }
}
