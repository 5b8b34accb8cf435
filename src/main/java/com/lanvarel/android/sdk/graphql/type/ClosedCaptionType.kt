package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ClosedCaptionType(
  val rawValue: String
) {
  DFXP("DFXP"),

  VTT("VTT"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Schema values only. UNKNOWN__ is deliberately absent from this list.
     */
    val type = EnumType(
	  "ClosedCaptionType",
	  listOf(
        "DFXP",
        "VTT")
    )

    /**
     * All values known at compile time. Unknown server-side values will map
     * to UNKNOWN__
     */
    fun knownValues(): Array<ClosedCaptionType> = arrayOf(DFXP,VTT)

    /**
     * Case-sensitive rawValue lookup. An unrecognised or empty string returns UNKNOWN__ instead of
     * failing.
     */
    fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
