/*
 * Mirrors the schema enum ManifestType with four manifest formats and an UNKNOWN__ fallback for
 * unrecognized raw strings.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Manifest type enum
 */
enum class ManifestType(
  val rawValue: String,
) {
  DASH("DASH"),
  DASHLIVE("DASHLIVE"),
  HLS("HLS"),
  SS("SS"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ManifestType", listOf("DASH", "DASHLIVE", "HLS", "SS"))

    fun knownValues(): Array<ManifestType> = arrayOf(DASH, DASHLIVE, HLS, SS)

    /**
     * Exact match only: "DASHLIVE" maps to DASHLIVE, while "dash" maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ManifestType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
