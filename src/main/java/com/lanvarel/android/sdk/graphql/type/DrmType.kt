/*
 * Mirrors the schema enum DrmType as Kotlin constants keyed by raw string, with UNKNOWN__ catching
 * unrecognized values.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * DRM type enum
 */
enum class DrmType(
  val rawValue: String,
) {
  WIDEVINE("WIDEVINE"),
  PLAYREADY("PLAYREADY"),
  FAIRPLAY("FAIRPLAY"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists only the three schema values; UNKNOWN__ is client-side and appears neither here nor in
     * knownValues.
     */
    val type: EnumType = EnumType("DrmType", listOf("WIDEVINE", "PLAYREADY", "FAIRPLAY"))

    fun knownValues(): Array<DrmType> = arrayOf(WIDEVINE, PLAYREADY, FAIRPLAY)

    fun safeValueOf(rawValue: String): DrmType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
