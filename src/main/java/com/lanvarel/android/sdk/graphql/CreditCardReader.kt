package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o

/**
 * Reads the `creditCard` object of a subscription plan.
 */
internal object CreditCardReader : (o) -> CustomerSubscriptionPlanQuery.CreditCard {
  /**
   * Stateless adapter; field parsing stays in CreditCard.invoke, exposed here as a function.
   */
  override fun invoke(reader: o): CustomerSubscriptionPlanQuery.CreditCard =
      CustomerSubscriptionPlanQuery.CreditCard.invoke(reader)
}
