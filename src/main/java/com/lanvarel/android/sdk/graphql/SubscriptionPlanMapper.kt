/*
 * Supplies a response mapper for one SubscriptionPlan object and leaves all reading to that type's
 * invoke factory.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a response reader to a [CustomerSubscriptionPlanQuery.SubscriptionPlan].
 */
class SubscriptionPlanMapper : ResponseFieldMapper<CustomerSubscriptionPlanQuery.SubscriptionPlan> {
  /**
   * Returns what SubscriptionPlan.invoke builds from the reader; the mapper keeps no state between
   * calls.
   */
  override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.SubscriptionPlan =
      CustomerSubscriptionPlanQuery.SubscriptionPlan.invoke(responseReader)
}
