/*
 * Converts order item type strings between their wire form and Kotlin constants, falling back to
 * UNKNOWN__ for unrecognized input.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class OrderItemTypeEnum(val rawValue: String) {
  SUBSCRIPTION("SUBSCRIPTION"),
  TITLE("TITLE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The descriptor lists only the two real values and leaves out UNKNOWN__.
     */
    val type: EnumType = EnumType(
      "OrderItemTypeEnum",
      listOf(
        SUBSCRIPTION.rawValue,
        TITLE.rawValue
      )
    )

    fun knownValues() = arrayOf(SUBSCRIPTION, TITLE)

    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
