package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.p.b as ListItemWriter

/** Writes each plan's marshaller, or null for a missing plan. */
internal object SubscriptionPlanListWriter :
    Function2<List<CustomerSubscriptionPlanQuery.SubscriptionPlan?>?, ListItemWriter, Unit> {
  public override fun invoke(
      value: List<CustomerSubscriptionPlanQuery.SubscriptionPlan?>?,
      listItemWriter: ListItemWriter
  ): Unit =
      Unit.also {
    // A null list writes nothing; each element, null or not, gets exactly one call, keeping length
    // and order.
    value?.forEach { it -> listItemWriter.b(it?.marshaller()) }
  }
}
