package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class CustomerSubscriptionPlanStatusEnum(
  val rawValue: String
) {
  ACTIVE("ACTIVE"),

  CANCELED("CANCELED"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Schema values ACTIVE and CANCELED only. UNKNOWN__ is the client-side fallback.
     */
    val type = EnumType(
	  "CustomerSubscriptionPlanStatusEnum",
	  listOf(
        "ACTIVE",
        "CANCELED")
    )

    /**
     * All values known at compile time. Unknown server-side values will map
     * to UNKNOWN__
     */
    fun knownValues(): Array<CustomerSubscriptionPlanStatusEnum> = arrayOf(ACTIVE,CANCELED)

    /**
     * Case-sensitive lookup. Anything other than a listed rawValue returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
