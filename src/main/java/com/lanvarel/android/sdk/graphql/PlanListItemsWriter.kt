package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes each plan of the `plans` list through its own marshaller; null entries are written as null.
 */
internal object PlanListItemsWriter : (List<CustomerSubscriptionPlanQuery.Plan1?>?,
    ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(value: List<CustomerSubscriptionPlanQuery.Plan1?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items; a null entry passes null instead of being skipped.
    value?.forEach { value ->
      listItemWriter.writeObject(value?.marshaller())}

  }
}
