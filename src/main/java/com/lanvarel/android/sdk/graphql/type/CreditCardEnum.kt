package com.lanvarel.android.sdk.graphql.type

enum class CreditCardEnum(val rawValue:String) {
  CREDITCARD("CREDITCARD"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive. Any value not listed falls back to UNKNOWN__ rather
     * than throwing.
     */
    fun safeValueOf(rawValue: String): CreditCardEnum = values().firstOrNull {
          it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
