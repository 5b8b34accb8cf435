package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m as ResponseMapper
import e.b.a.h.s.o as ResponseReader

/**
 * Adds no parsing of its own; all field reading stays in Benefit.invoke.
 */
class BenefitMapper : ResponseMapper<CustomerSubscriptionPlanQuery.Benefit> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.Benefit =
      CustomerSubscriptionPlanQuery.Benefit.invoke(responseReader)
}
