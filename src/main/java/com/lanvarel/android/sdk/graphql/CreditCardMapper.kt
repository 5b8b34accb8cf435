package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m as ResponseMapper
import e.b.a.h.s.o as ResponseReader

/**
 * Adds no parsing of its own; all field reading stays in CreditCard.invoke.
 */
class CreditCardMapper : ResponseMapper<CustomerSubscriptionPlanQuery.CreditCard> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.CreditCard =
      CustomerSubscriptionPlanQuery.CreditCard.invoke(responseReader)
}
