package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m as ResponseMapper
import e.b.a.h.s.o as ResponseReader

/**
 * Adds no parsing of its own; all field reading stays in PlanItem1.invoke.
 */
class PlanItem1Mapper : ResponseMapper<CustomerSubscriptionPlanQuery.PlanItem1> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.PlanItem1 =
      CustomerSubscriptionPlanQuery.PlanItem1.invoke(responseReader)
}
