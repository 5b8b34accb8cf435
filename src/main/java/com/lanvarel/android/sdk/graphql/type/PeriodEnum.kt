/*
 * Models the schema's period values as enum constants: safeValueOf turns a raw string into a
 * constant, and knownValues gives the declared ones.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PeriodEnum(val rawValue: String) {
  NONE("NONE"),
  DAY("DAY"),
  MONTH("MONTH"),
  CALENDARMONTH("CALENDARMONTH"),
  YEAR("YEAR"),
  UNLIMITED("UNLIMITED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "PeriodEnum",
      listOf(
        NONE.rawValue,
        DAY.rawValue,
        MONTH.rawValue,
        CALENDARMONTH.rawValue,
        YEAR.rawValue,
        UNLIMITED.rawValue
      )
    )

    fun knownValues() = arrayOf(NONE, DAY, MONTH, CALENDARMONTH, YEAR, UNLIMITED)

    /**
     * Scans every constant, so "YEAR" gives YEAR and any unmatched string gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
