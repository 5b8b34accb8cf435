/*
 * Stateless Apollo field mapper producing PlanItem via PlanItem.invoke; PlanItemReader does the
 * same as a plain function object.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PlanItemMapper : ResponseFieldMapper<CustomerSubscriptionPlanQuery.PlanItem> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.PlanItem =
      CustomerSubscriptionPlanQuery.PlanItem.invoke(responseReader)
}
