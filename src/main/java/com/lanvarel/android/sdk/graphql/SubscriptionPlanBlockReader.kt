package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one list element as a subscription plan object. */
internal object SubscriptionPlanBlockReader :
    Function1<ResponseReader.ListItemReader, CustomerSubscriptionPlanQuery.SubscriptionPlan> {
  /**
   * Hands SubscriptionPlanReader to the list item reader; no fields are read here.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): CustomerSubscriptionPlanQuery.SubscriptionPlan =
      reader.readObject(SubscriptionPlanReader)
}
