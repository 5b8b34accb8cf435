package com.lanvarel.android.sdk.graphql.type

import s.d0_2

enum class PaymentMethod(val rawValue: String) {
  ROKUPAY("ROKUPAY"),
  CREDITCARD("CREDITCARD"),
  GOOGLEPLAY("GOOGLEPLAY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: d0_2 = d0_2(
      "PaymentMethod",
      listOf(
        ROKUPAY.rawValue,
        CREDITCARD.rawValue,
        GOOGLEPLAY.rawValue
      )
    )

    fun knownValues() = arrayOf(ROKUPAY, CREDITCARD, GOOGLEPLAY)

    /**
     * The match is exact and case-sensitive. A new server value like "PAYPAL" yields UNKNOWN__
     * rather than throwing.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
