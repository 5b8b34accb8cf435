/*
 * Singleton function object reading a SubscriptionPlan via SubscriptionPlan.invoke;
 * SubscriptionPlanBlockReader passes it to readObject for list elements.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object SubscriptionPlanReader :
    Function1<ResponseReader, CustomerSubscriptionPlanQuery.SubscriptionPlan> {
  public override fun invoke(reader: ResponseReader): CustomerSubscriptionPlanQuery.SubscriptionPlan =
      CustomerSubscriptionPlanQuery.SubscriptionPlan.invoke(reader)
}
