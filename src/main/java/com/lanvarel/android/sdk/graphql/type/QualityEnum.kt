/*
 * Mirrors the GraphQL QualityEnum with two schema values.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class QualityEnum(val rawValue: String) {
  SD("SD"),
  HD("HD"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("QualityEnum", listOf("SD", "HD"))

    fun knownValues(): Array<QualityEnum> = arrayOf(SD, HD)

    /**
     * An exact match gives SD or HD, and any other string, such as "4K" or "hd", gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): QualityEnum = values()
        .find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
