/*
 * Declares the custom scalar DateTime and maps it to java.util.Date in Kotlin.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class DateTime {
  companion object {
    val type = CustomScalarType("DateTime", "java.util.Date")
  }
}
