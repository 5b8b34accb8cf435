package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o as ResponseReader

/**
 * Function form of PlanItem1.invoke, for places that take a reader function.
 */
internal object PlanItem1Reader : Function1<ResponseReader, CustomerSubscriptionPlanQuery.PlanItem1> {
  public override fun invoke(reader: ResponseReader): CustomerSubscriptionPlanQuery.PlanItem1 =
      CustomerSubscriptionPlanQuery.PlanItem1.invoke(reader)
}
