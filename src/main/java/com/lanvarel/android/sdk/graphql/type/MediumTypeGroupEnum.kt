/*
 * Maps the schema enum's wire strings to Kotlin constants, with UNKNOWN__ taking any string the
 * client does not recognize.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class MediumTypeGroupEnum(val rawValue: String) {
  DIGITAL("DIGITAL"),
  PHYSICAL("PHYSICAL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "MediumTypeGroupEnum",
      listOf(
        DIGITAL.rawValue,
        PHYSICAL.rawValue
      )
    )

    fun knownValues() = arrayOf(DIGITAL, PHYSICAL)

    /**
     * Matching is exact and case-sensitive, so "digital" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
