package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m as ResponseMapper
import e.b.a.h.s.o as ResponseReader

/**
 * Adds no parsing of its own; all field reading stays in Plan.invoke.
 */
class PlanMapper : ResponseMapper<CustomerSubscriptionPlanQuery.Plan> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.Plan =
      CustomerSubscriptionPlanQuery.Plan.invoke(responseReader)
}
