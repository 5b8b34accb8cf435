package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.p.b as ListItemWriter

/** Writes each item's marshaller, or null for a missing item. */
internal object PlanItemListWriter :
    Function2<List<CustomerSubscriptionPlanQuery.PlanItem?>?, ListItemWriter, Unit> {
  public override fun invoke(
      value: List<CustomerSubscriptionPlanQuery.PlanItem?>?,
      listItemWriter: ListItemWriter
  ): Unit = Unit.also {
    // A null list writes nothing; each element, null or not, gets one call.
    value?.forEach { it -> listItemWriter.b(it?.marshaller()) }
  }
}
