/*
 * Mirrors the GraphQL ProductIdTypeEnum. Each constant keeps its schema string, and UNKNOWN__
 * stands in for strings outside the three schema values.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ProductIdTypeEnum(val rawValue: String) {
  REDBOXPRODUCTGROUPID("REDBOXPRODUCTGROUPID"),
  REDBOXTITLEID("REDBOXTITLEID"),
  PRODUCTPAGEID("PRODUCTPAGEID"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ProductIdTypeEnum", listOf("REDBOXPRODUCTGROUPID", "REDBOXTITLEID",
        "PRODUCTPAGEID"))

    fun knownValues(): Array<ProductIdTypeEnum> = arrayOf(REDBOXPRODUCTGROUPID, REDBOXTITLEID,
        PRODUCTPAGEID)

    /**
     * The scan includes UNKNOWN__ itself, so both "UNKNOWN__" and any unmatched string, such as
     * "", return UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ProductIdTypeEnum = values()
        .find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
