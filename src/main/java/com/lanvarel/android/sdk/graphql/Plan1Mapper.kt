/*
 * Stateless Apollo field mapper producing Plan1 by handing the reader to Plan1.invoke; Plan1 is a
 * separate type from Plan, which PlanMapper handles.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Plan1Mapper : ResponseFieldMapper<CustomerSubscriptionPlanQuery.Plan1> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.Plan1 =
      CustomerSubscriptionPlanQuery.Plan1.invoke(responseReader)
}
