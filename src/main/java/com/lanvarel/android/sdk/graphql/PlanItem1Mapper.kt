/*
 * Stateless Apollo field mapper producing PlanItem1 via PlanItem1.invoke; it parallels
 * PlanItemMapper but targets the separate PlanItem1 type.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PlanItem1Mapper : ResponseFieldMapper<CustomerSubscriptionPlanQuery.PlanItem1> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.PlanItem1 =
      CustomerSubscriptionPlanQuery.PlanItem1.invoke(responseReader)
}
