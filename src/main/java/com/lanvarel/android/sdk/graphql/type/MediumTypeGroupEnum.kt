package com.lanvarel.android.sdk.graphql.type

import s.d0_2

enum class MediumTypeGroupEnum(val rawValue: String) {
  DIGITAL("DIGITAL"),
  PHYSICAL("PHYSICAL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: d0_2 = d0_2(
      "MediumTypeGroupEnum",
      listOf(
        DIGITAL.rawValue,
        PHYSICAL.rawValue
      )
    )

    fun knownValues() = arrayOf(DIGITAL, PHYSICAL)

    /**
     * The match is exact and case-sensitive, so "digital" yields UNKNOWN__, as does any other
     * unmatched string.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
