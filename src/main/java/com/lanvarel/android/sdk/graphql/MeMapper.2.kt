package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m as ResponseMapper
import e.b.a.h.s.o as ResponseReader

/**
 * Adds no parsing of its own; all field reading stays in Me.invoke.
 */
class MeMapper : ResponseMapper<CustomerSubscriptionPlanQuery.Me> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.Me =
      CustomerSubscriptionPlanQuery.Me.invoke(responseReader)
}
