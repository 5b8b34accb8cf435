package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m as ResponseMapper
import e.b.a.h.s.o as ResponseReader

/**
 * Adds no parsing of its own; all field reading stays in Subscription.invoke.
 */
class SubscriptionMapper : ResponseMapper<CustomerSubscriptionPlanQuery.Subscription> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.Subscription =
      CustomerSubscriptionPlanQuery.Subscription.invoke(responseReader)
}
