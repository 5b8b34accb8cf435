package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m as ResponseMapper
import e.b.a.h.s.o as ResponseReader

/**
 * Adds no parsing of its own; all field reading stays in PlanItem.invoke.
 */
class PlanItemMapper : ResponseMapper<CustomerSubscriptionPlanQuery.PlanItem> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.PlanItem =
      CustomerSubscriptionPlanQuery.PlanItem.invoke(responseReader)
}
