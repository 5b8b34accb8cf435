/*
 * Singleton function object reading a PlanItem via PlanItem.invoke; PlanItemBlockReader passes it
 * to readObject for list elements.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object PlanItemReader : Function1<ResponseReader, CustomerSubscriptionPlanQuery.PlanItem> {
  public override fun invoke(reader: ResponseReader): CustomerSubscriptionPlanQuery.PlanItem =
      CustomerSubscriptionPlanQuery.PlanItem.invoke(reader)
}
