/*
 * Serializes a nullable benefit list item by item through the given list writer, returning Unit.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes each benefit's marshaller, or null for a missing benefit. */
internal object BenefitListWriter :
    Function2<List<CustomerSubscriptionPlanQuery.Benefit?>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(
      value: List<CustomerSubscriptionPlanQuery.Benefit?>?,
      listItemWriter: ResponseWriter.ListItemWriter
  ): Unit = Unit.also {
    // A null list writes nothing; [a, null] writes a's marshaller, then null.
    value?.forEach { it -> listItemWriter.writeObject(it?.marshaller()) }
  }
}
