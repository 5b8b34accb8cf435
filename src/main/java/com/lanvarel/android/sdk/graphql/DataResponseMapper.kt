package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m
import e.b.a.h.s.o

/**
 * Maps the query response to [CustomerSubscriptionPlanQuery.Data].
 */
class DataResponseMapper : m<CustomerSubscriptionPlanQuery.Data> {
  /**
   * Stateless adapter; field parsing for the whole response stays in Data.invoke.
   */
  override fun map(responseReader: o): CustomerSubscriptionPlanQuery.Data =
      CustomerSubscriptionPlanQuery.Data.invoke(responseReader)
}
