package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class AdsType(
  val rawValue: String
) {
  NONE("NONE"),

  CSAI("CSAI"),

  SSAI("SSAI"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the schema values only. UNKNOWN__ stays out of this list.
     */
    val type = EnumType(
	  "AdsType",
	  listOf(
        "NONE",
        "CSAI",
        "SSAI")
    )

    /**
     * All values known at compile time. Unknown server-side values will map
     * to UNKNOWN__
     */
    fun knownValues(): Array<AdsType> = arrayOf(NONE,CSAI,SSAI)

    /**
     * Exact, case-sensitive match on rawValue. Any other string, including empty, yields UNKNOWN__
     * rather than throwing.
     */
    fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
