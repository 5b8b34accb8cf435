package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the `plan` object of a subscription plan.
 */
internal object PlanReader : (ResponseReader) -> CustomerSubscriptionPlanQuery.Plan {
  /**
   * Stateless adapter; field parsing stays in Plan.invoke, exposed here as a function.
   */
  override fun invoke(reader: ResponseReader): CustomerSubscriptionPlanQuery.Plan =
      CustomerSubscriptionPlanQuery.Plan.invoke(reader)
}
