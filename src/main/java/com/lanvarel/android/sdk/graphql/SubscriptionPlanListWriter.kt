/*
 * Serializes a nullable SubscriptionPlan list through the list writer, one writeObject call per
 * element, in list order.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes each plan's marshaller, or null for a missing plan. */
internal object SubscriptionPlanListWriter :
    Function2<List<CustomerSubscriptionPlanQuery.SubscriptionPlan?>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(
      value: List<CustomerSubscriptionPlanQuery.SubscriptionPlan?>?,
      listItemWriter: ResponseWriter.ListItemWriter
  ): Unit =
      Unit.also {
    // A null list writes nothing; [p, null] writes p's marshaller, then null.
    value?.forEach { it -> listItemWriter.writeObject(it?.marshaller()) }
  }
}
