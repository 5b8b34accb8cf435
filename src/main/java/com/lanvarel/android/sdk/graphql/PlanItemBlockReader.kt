package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o.b as ListItemReader

/** Reads one list element as a plan item object. */
internal object PlanItemBlockReader :
    Function1<ListItemReader, CustomerSubscriptionPlanQuery.PlanItem> {
  /**
   * Hands PlanItemReader to the list item reader; no fields are read here.
   */
  public override fun invoke(reader: ListItemReader): CustomerSubscriptionPlanQuery.PlanItem =
      reader.b(PlanItemReader)
}
