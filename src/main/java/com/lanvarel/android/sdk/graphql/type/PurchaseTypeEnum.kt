package com.lanvarel.android.sdk.graphql.type

import s.d0_2

enum class PurchaseTypeEnum(val rawValue: String) {
  RENT("RENT"),
  BUY("BUY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: d0_2 = d0_2("PurchaseTypeEnum", listOf("RENT", "BUY"))

    fun knownValues(): Array<PurchaseTypeEnum> = arrayOf(RENT, BUY)

    /**
     * Anything but exact "RENT" or "BUY", including "rent", becomes UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PurchaseTypeEnum = values()
        .find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
