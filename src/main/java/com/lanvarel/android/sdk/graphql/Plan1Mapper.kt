package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m as ResponseMapper
import e.b.a.h.s.o as ResponseReader

/**
 * Adds no parsing of its own; all field reading stays in Plan1.invoke.
 */
class Plan1Mapper : ResponseMapper<CustomerSubscriptionPlanQuery.Plan1> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.Plan1 =
      CustomerSubscriptionPlanQuery.Plan1.invoke(responseReader)
}
