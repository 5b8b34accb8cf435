package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m as ResponseMapper
import e.b.a.h.s.o as ResponseReader

/**
 * Adds no parsing of its own; all field reading stays in Data.invoke.
 */
class DataMapper : ResponseMapper<CustomerSubscriptionPlanQuery.Data> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.Data =
      CustomerSubscriptionPlanQuery.Data.invoke(responseReader)
}
