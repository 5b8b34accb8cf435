/*
 * Singleton function object reading a PlanItem1 via PlanItem1.invoke; PlanItem1BlockReader hands
 * it to readObject for each list element.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object PlanItem1Reader : Function1<ResponseReader, CustomerSubscriptionPlanQuery.PlanItem1> {
  public override fun invoke(reader: ResponseReader): CustomerSubscriptionPlanQuery.PlanItem1 =
      CustomerSubscriptionPlanQuery.PlanItem1.invoke(reader)
}
