/*
 * Singleton function object turning a response reader into a Benefit; BenefitBlockReader passes it
 * to readObject for list elements.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object BenefitReader : Function1<ResponseReader, CustomerSubscriptionPlanQuery.Benefit> {
  public override fun invoke(reader: ResponseReader): CustomerSubscriptionPlanQuery.Benefit =
      CustomerSubscriptionPlanQuery.Benefit.invoke(reader)
}
