package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one entry of the `plans` list as a nested [CustomerSubscriptionPlanQuery.Plan1] object.
 */
internal object PlansReader : (ResponseReader.ListItemReader) -> CustomerSubscriptionPlanQuery.Plan1 {
  /**
   * Holds no state, so one shared instance serves every list; all field parsing stays in
   * Plan1.invoke.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): CustomerSubscriptionPlanQuery.Plan1 =
      reader.readObject { objectReader -> CustomerSubscriptionPlanQuery.Plan1.invoke(objectReader) }
}
