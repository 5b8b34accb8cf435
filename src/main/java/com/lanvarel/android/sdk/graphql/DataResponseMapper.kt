/*
 * Gives the query a response mapper that reads nothing itself and hands the reader straight to
 * Data's factory.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps the query response to [CustomerSubscriptionPlanQuery.Data].
 */
class DataResponseMapper : ResponseFieldMapper<CustomerSubscriptionPlanQuery.Data> {
  /**
   * All field reading happens inside Data.invoke; this method adds no checks of its own.
   */
  override fun map(responseReader: ResponseReader): CustomerSubscriptionPlanQuery.Data =
      CustomerSubscriptionPlanQuery.Data.invoke(responseReader)
}
