/*
 * Singleton function object reading a Subscription from a response reader by delegating to
 * Subscription.invoke, with no logic of its own.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object SubscriptionReader :
    Function1<ResponseReader, CustomerSubscriptionPlanQuery.Subscription> {
  public override fun invoke(reader: ResponseReader): CustomerSubscriptionPlanQuery.Subscription =
      CustomerSubscriptionPlanQuery.Subscription.invoke(reader)
}
