/*
 * Mirrors the schema enum MediumTypeEnum as five raw-string constants, with UNKNOWN__ as the
 * client-side fallback.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Medium type enum
 */
enum class MediumTypeEnum(
  val rawValue: String,
) {
  FOURK("FOURK"),
  DIGITAL("DIGITAL"),
  BLURAY("BLURAY"),
  DVD("DVD"),
  AVOD("AVOD"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("MediumTypeEnum", listOf("FOURK", "DIGITAL", "BLURAY", "DVD", "AVOD"))

    fun knownValues(): Array<MediumTypeEnum> = arrayOf(FOURK, DIGITAL, BLURAY, DVD, AVOD)

    /**
     * Scans every constant, including UNKNOWN__, so only strings equal to a rawValue resolve;
     * "dvd" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): MediumTypeEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
