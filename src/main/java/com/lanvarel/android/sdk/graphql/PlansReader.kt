package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o

/**
 * Reads one entry of the `plans` list as a nested [CustomerSubscriptionPlanQuery.Plan1] object.
 */
internal object PlansReader : (o.b) -> CustomerSubscriptionPlanQuery.Plan1 {
  /**
   * Holds no state, so one shared instance serves every list; all field parsing stays in
   * Plan1.invoke.
   */
  override fun invoke(reader: o.b): CustomerSubscriptionPlanQuery.Plan1 =
      reader.b { objectReader -> CustomerSubscriptionPlanQuery.Plan1.invoke(objectReader) }
}
