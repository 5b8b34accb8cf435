package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o as ResponseReader

/**
 * Function form of Benefit.invoke, for places that take a reader function.
 */
internal object BenefitReader : Function1<ResponseReader, CustomerSubscriptionPlanQuery.Benefit> {
  public override fun invoke(reader: ResponseReader): CustomerSubscriptionPlanQuery.Benefit =
      CustomerSubscriptionPlanQuery.Benefit.invoke(reader)
}
