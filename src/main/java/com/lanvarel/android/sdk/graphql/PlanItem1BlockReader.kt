package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one list element as a plan item object. */
internal object PlanItem1BlockReader :
    Function1<ResponseReader.ListItemReader, CustomerSubscriptionPlanQuery.PlanItem1> {
  /**
   * Hands PlanItem1Reader to the list item reader; no fields are read here.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): CustomerSubscriptionPlanQuery.PlanItem1 =
      reader.readObject(PlanItem1Reader)
}
