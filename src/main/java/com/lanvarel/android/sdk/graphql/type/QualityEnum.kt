package com.lanvarel.android.sdk.graphql.type

import s.d0_2

enum class QualityEnum(val rawValue: String) {
  SD("SD"),
  HD("HD"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: d0_2 = d0_2("QualityEnum", listOf("SD", "HD"))

    fun knownValues(): Array<QualityEnum> = arrayOf(SD, HD)

    /**
     * Case matters: "hd" does not match HD and returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): QualityEnum = values()
        .find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
