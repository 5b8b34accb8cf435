package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o.b as ListItemReader

/** Reads one list element as a subscription plan object. */
internal object SubscriptionPlanBlockReader :
    Function1<ListItemReader, CustomerSubscriptionPlanQuery.SubscriptionPlan> {
  /**
   * Hands SubscriptionPlanReader to the list item reader; no fields are read here.
   */
  public override fun invoke(reader: ListItemReader): CustomerSubscriptionPlanQuery.SubscriptionPlan =
      reader.b(SubscriptionPlanReader)
}
