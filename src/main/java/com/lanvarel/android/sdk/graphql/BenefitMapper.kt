/*
 * Stateless Apollo response field mapper that builds a Benefit by handing the whole reader to
 * Benefit.invoke, where field parsing lives.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BenefitMapper : ResponseFieldMapper<CustomerSubscriptionPlanQuery.Benefit> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.Benefit =
      CustomerSubscriptionPlanQuery.Benefit.invoke(responseReader)
}
