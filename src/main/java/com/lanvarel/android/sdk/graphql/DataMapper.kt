/*
 * Stateless Apollo field mapper for the query's Data result, delegating the reader to Data.invoke
 * without any parsing of its own.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<CustomerSubscriptionPlanQuery.Data> {
  public override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.Data =
      CustomerSubscriptionPlanQuery.Data.invoke(responseReader)
}
