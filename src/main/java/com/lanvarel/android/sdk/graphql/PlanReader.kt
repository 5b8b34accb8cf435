package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o

/**
 * Reads the `plan` object of a subscription plan.
 */
internal object PlanReader : (o) -> CustomerSubscriptionPlanQuery.Plan {
  /**
   * Stateless adapter; field parsing stays in Plan.invoke, exposed here as a function.
   */
  override fun invoke(reader: o): CustomerSubscriptionPlanQuery.Plan =
      CustomerSubscriptionPlanQuery.Plan.invoke(reader)
}
