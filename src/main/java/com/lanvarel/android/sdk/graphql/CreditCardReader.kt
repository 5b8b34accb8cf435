package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the `creditCard` object of a subscription plan.
 */
internal object CreditCardReader : (ResponseReader) -> CustomerSubscriptionPlanQuery.CreditCard {
  /**
   * Stateless adapter; field parsing stays in CreditCard.invoke, exposed here as a function.
   */
  override fun invoke(reader: ResponseReader): CustomerSubscriptionPlanQuery.CreditCard =
      CustomerSubscriptionPlanQuery.CreditCard.invoke(reader)
}
