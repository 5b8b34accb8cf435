/*
 * Mirrors the schema enum LicenceType with PLAYBACK and DOWNLOAD, plus UNKNOWN__ for any raw
 * string the client does not know.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Licence type enum
 */
enum class LicenceType(
  val rawValue: String,
) {
  PLAYBACK("PLAYBACK"),
  DOWNLOAD("DOWNLOAD"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("LicenceType", listOf("PLAYBACK", "DOWNLOAD"))

    fun knownValues(): Array<LicenceType> = arrayOf(PLAYBACK, DOWNLOAD)

    /**
     * The lookup is case-sensitive, so "download" maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): LicenceType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
