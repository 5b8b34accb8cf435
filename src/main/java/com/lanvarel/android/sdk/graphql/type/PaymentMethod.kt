/*
 * Maps payment method wire strings to enum constants, and UNKNOWN__ stands for any value received
 * that is not listed here.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PaymentMethod(val rawValue: String) {
  ROKUPAY("ROKUPAY"),
  CREDITCARD("CREDITCARD"),
  GOOGLEPLAY("GOOGLEPLAY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "PaymentMethod",
      listOf(
        ROKUPAY.rawValue,
        CREDITCARD.rawValue,
        GOOGLEPLAY.rawValue
      )
    )

    fun knownValues() = arrayOf(ROKUPAY, CREDITCARD, GOOGLEPLAY)

    /**
     * For example, "creditcard" returns UNKNOWN__ because the comparison is case-sensitive.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
