package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o as ResponseReader

/**
 * Function form of SubscriptionPlan.invoke, for places that take a reader function.
 */
internal object SubscriptionPlanReader :
    Function1<ResponseReader, CustomerSubscriptionPlanQuery.SubscriptionPlan> {
  public override fun invoke(reader: ResponseReader): CustomerSubscriptionPlanQuery.SubscriptionPlan =
      CustomerSubscriptionPlanQuery.SubscriptionPlan.invoke(reader)
}
