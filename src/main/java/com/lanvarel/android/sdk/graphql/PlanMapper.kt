/*
 * Stateless Apollo field mapper producing a Plan by delegating the reader to Plan.invoke, adding
 * no parsing of its own.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PlanMapper : ResponseFieldMapper<CustomerSubscriptionPlanQuery.Plan> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.Plan =
      CustomerSubscriptionPlanQuery.Plan.invoke(responseReader)
}
