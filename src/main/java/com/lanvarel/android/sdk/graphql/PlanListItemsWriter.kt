package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.p

/**
 * Writes each plan of the `plans` list through its own marshaller; null entries are written as null.
 */
internal object PlanListItemsWriter : (List<CustomerSubscriptionPlanQuery.Plan1?>?,
    p.b) -> Unit {
  override fun invoke(value: List<CustomerSubscriptionPlanQuery.Plan1?>?, listItemWriter: p.b) {
    // A null list writes no items; a null entry passes null instead of being skipped.
    value?.forEach { value ->
      listItemWriter.b(value?.marshaller())}

  }
}
