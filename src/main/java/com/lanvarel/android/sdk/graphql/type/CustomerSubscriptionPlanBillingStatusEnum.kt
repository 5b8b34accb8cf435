/*
 * Maps the server's billing status strings to Kotlin enum constants, and UNKNOWN__ takes any
 * string not listed. The EnumType holds only the ten schema values, and UNKNOWN__ exists only on
 * the client side.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class CustomerSubscriptionPlanBillingStatusEnum(
  val rawValue: String
) {
  SUCCESS("SUCCESS"),

  FAILEDINSUFFICIENTFUNDS("FAILEDINSUFFICIENTFUNDS"),

  FAILEDCARDEXPIRED("FAILEDCARDEXPIRED"),

  FAILEDDECLINED("FAILEDDECLINED"),

  PENDINGPROCESSING("PENDINGPROCESSING"),

  PENDINGPAYMENTCARD("PENDINGPAYMENTCARD"),

  PENDINGCONSENT("PENDINGCONSENT"),

  FAILEDCANCELSUBSCRIPTION("FAILEDCANCELSUBSCRIPTION"),

  PENDINGREFUND("PENDINGREFUND"),

  CANCELED("CANCELED"),

  /**
   * UNKNOWN__ is left out of both the type list and knownValues() and serves only as the fallback.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType(
	  "CustomerSubscriptionPlanBillingStatusEnum",
	  listOf(
        "SUCCESS",
        "FAILEDINSUFFICIENTFUNDS",
        "FAILEDCARDEXPIRED",
        "FAILEDDECLINED",
        "PENDINGPROCESSING",
        "PENDINGPAYMENTCARD",
        "PENDINGCONSENT",
        "FAILEDCANCELSUBSCRIPTION",
        "PENDINGREFUND",
        "CANCELED")
    )

    /**
     * All values known at compile time. Unknown server-side values will map
     * to UNKNOWN__
     */
    fun knownValues(): Array<CustomerSubscriptionPlanBillingStatusEnum> = arrayOf(SUCCESS,FAILEDINSUFFICIENTFUNDS,FAILEDCARDEXPIRED,FAILEDDECLINED,PENDINGPROCESSING,PENDINGPAYMENTCARD,PENDINGCONSENT,FAILEDCANCELSUBSCRIPTION,PENDINGREFUND,CANCELED)

    /**
     * Scans values(), UNKNOWN__ included, in order; for example "PENDINGREFUND" returns
     * PENDINGREFUND, while "REFUNDED" matches nothing and falls back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
