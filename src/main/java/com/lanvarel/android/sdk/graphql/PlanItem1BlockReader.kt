package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o.b as ListItemReader

/** Reads one list element as a plan item object. */
internal object PlanItem1BlockReader :
    Function1<ListItemReader, CustomerSubscriptionPlanQuery.PlanItem1> {
  /**
   * Hands PlanItem1Reader to the list item reader; no fields are read here.
   */
  public override fun invoke(reader: ListItemReader): CustomerSubscriptionPlanQuery.PlanItem1 =
      reader.b(PlanItem1Reader)
}
