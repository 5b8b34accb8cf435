/*
 * Stateless Apollo field mapper producing the query's Me object by delegating the reader to
 * Me.invoke; it adds no parsing logic.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CustomerSubscriptionPlanMeMapper : ResponseFieldMapper<CustomerSubscriptionPlanQuery.Me> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.Me =
      CustomerSubscriptionPlanQuery.Me.invoke(responseReader)
}
