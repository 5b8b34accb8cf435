package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m
import e.b.a.h.s.o

/**
 * Maps a response reader to a [CustomerSubscriptionPlanQuery.SubscriptionPlan].
 */
class SubscriptionPlanMapper : m<CustomerSubscriptionPlanQuery.SubscriptionPlan> {
  /**
   * Holds no state; field parsing lives in SubscriptionPlan.invoke, so field changes belong there.
   */
  override fun map(responseReader: o): CustomerSubscriptionPlanQuery.SubscriptionPlan =
      CustomerSubscriptionPlanQuery.SubscriptionPlan.invoke(responseReader)
}
