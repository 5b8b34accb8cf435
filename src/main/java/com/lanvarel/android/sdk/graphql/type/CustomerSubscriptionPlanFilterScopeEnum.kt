package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class CustomerSubscriptionPlanFilterScopeEnum(
  val rawValue: String
) {
  CURRENT("CURRENT"),

  LATEST("LATEST"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Holds only CURRENT and LATEST. UNKNOWN__ is excluded here and from knownValues().
     */
    val type = EnumType(
	  "CustomerSubscriptionPlanFilterScopeEnum",
	  listOf(
        "CURRENT",
        "LATEST")
    )

    /**
     * All values known at compile time. Unknown server-side values will map
     * to UNKNOWN__
     */
    fun knownValues(): Array<CustomerSubscriptionPlanFilterScopeEnum> = arrayOf(CURRENT,LATEST)

    /**
     * Unmatched or empty input maps to UNKNOWN__, so callers never get an exception.
     */
    fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
