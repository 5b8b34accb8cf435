/*
 * Mirrors the GraphQL ProductTypeEnum. safeValueOf maps any string outside its six schema values
 * to UNKNOWN__ rather than throwing.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ProductTypeEnum(val rawValue: String) {
  /**
   * UNKNOWN is a real schema value and appears in knownValues. UNKNOWN__ is only the client
   * fallback, so "UNKNOWN" and "Unknown" resolve differently.
   */
  UNKNOWN("UNKNOWN"),
  MOVIE("MOVIE"),
  TVSERIES("TVSERIES"),
  TVSEASON("TVSEASON"),
  TVEPISODE("TVEPISODE"),
  BUNDLE("BUNDLE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ProductTypeEnum", listOf("UNKNOWN", "MOVIE", "TVSERIES",
        "TVSEASON", "TVEPISODE", "BUNDLE"))

    fun knownValues(): Array<ProductTypeEnum> = arrayOf(UNKNOWN, MOVIE, TVSERIES, TVSEASON,
        TVEPISODE, BUNDLE)

    fun safeValueOf(rawValue: String): ProductTypeEnum = values()
        .find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
