package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.p.b as ListItemWriter

/** Writes each benefit's marshaller, or null for a missing benefit. */
internal object BenefitListWriter :
    Function2<List<CustomerSubscriptionPlanQuery.Benefit?>?, ListItemWriter, Unit> {
  public override fun invoke(
      value: List<CustomerSubscriptionPlanQuery.Benefit?>?,
      listItemWriter: ListItemWriter
  ): Unit = Unit.also {
    // A null list writes nothing; each element, null or not, gets one call.
    value?.forEach { it -> listItemWriter.b(it?.marshaller()) }
  }
}
