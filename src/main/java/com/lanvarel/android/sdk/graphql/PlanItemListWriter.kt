package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes each item's marshaller, or null for a missing item. */
internal object PlanItemListWriter :
    Function2<List<CustomerSubscriptionPlanQuery.PlanItem?>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(
      value: List<CustomerSubscriptionPlanQuery.PlanItem?>?,
      listItemWriter: ResponseWriter.ListItemWriter
  ): Unit = Unit.also {
    // A null list writes nothing; each element, null or not, gets one call.
    value?.forEach { it -> listItemWriter.writeObject(it?.marshaller()) }
  }
}
