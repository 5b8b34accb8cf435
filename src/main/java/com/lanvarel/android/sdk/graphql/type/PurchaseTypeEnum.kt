/*
 * Mirrors the GraphQL PurchaseTypeEnum with two schema values.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PurchaseTypeEnum(val rawValue: String) {
  RENT("RENT"),
  BUY("BUY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("PurchaseTypeEnum", listOf("RENT", "BUY"))

    fun knownValues(): Array<PurchaseTypeEnum> = arrayOf(RENT, BUY)

    /**
     * An exact match gives RENT or BUY, and anything else, such as "rent", gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PurchaseTypeEnum = values()
        .find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
