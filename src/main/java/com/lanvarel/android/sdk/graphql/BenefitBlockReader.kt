package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o.b as ListItemReader

/** Reads one list element as a benefit object. */
internal object BenefitBlockReader : Function1<ListItemReader, CustomerSubscriptionPlanQuery.Benefit> {
  /**
   * Hands BenefitReader to the list item reader; no fields are read here.
   */
  public override fun invoke(reader: ListItemReader): CustomerSubscriptionPlanQuery.Benefit =
      reader.b(BenefitReader)
}
