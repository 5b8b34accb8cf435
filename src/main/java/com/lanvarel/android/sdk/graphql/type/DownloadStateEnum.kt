/*
 * Mirrors the schema enum DownloadStateEnum, pairing each constant with its raw wire string and
 * adding UNKNOWN__ as a client-side fallback.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Download state enum
 */
enum class DownloadStateEnum(
  val rawValue: String,
) {
  DOWNLOADING("DOWNLOADING"),
  PAUSED("PAUSED"),
  COMPLETED("COMPLETED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("DownloadStateEnum", listOf("DOWNLOADING", "PAUSED", "COMPLETED"))

    fun knownValues(): Array<DownloadStateEnum> = arrayOf(DOWNLOADING, PAUSED, COMPLETED)

    /**
     * Exact, case-sensitive match on rawValue, so "paused" or any value the server adds later
     * yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): DownloadStateEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
