package com.lanvarel.android.sdk.graphql.type

import s.d0_2

enum class ProductIdTypeEnum(val rawValue: String) {
  REDBOXPRODUCTGROUPID("REDBOXPRODUCTGROUPID"),
  REDBOXTITLEID("REDBOXTITLEID"),
  PRODUCTPAGEID("PRODUCTPAGEID"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Same three names as knownValues(); the UNKNOWN__ fallback is left out.
     */
    val type: d0_2 = d0_2("ProductIdTypeEnum", listOf("REDBOXPRODUCTGROUPID", "REDBOXTITLEID",
        "PRODUCTPAGEID"))

    fun knownValues(): Array<ProductIdTypeEnum> = arrayOf(REDBOXPRODUCTGROUPID, REDBOXTITLEID,
        PRODUCTPAGEID)

    /**
     * Unmatched strings give UNKNOWN__ instead of throwing as valueOf() would.
     */
    fun safeValueOf(rawValue: String): ProductIdTypeEnum = values()
        .find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
