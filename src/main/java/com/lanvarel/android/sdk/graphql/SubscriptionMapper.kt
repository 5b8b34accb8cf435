/*
 * Stateless Apollo field mapper producing a Subscription by delegating to Subscription.invoke;
 * SubscriptionReader offers the same conversion as a function object.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SubscriptionMapper : ResponseFieldMapper<CustomerSubscriptionPlanQuery.Subscription> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.Subscription =
      CustomerSubscriptionPlanQuery.Subscription.invoke(responseReader)
}
