/*
 * Singleton function object reading a Plan1 from a response reader through Plan1.invoke, usable
 * wherever a reader-to-object function is expected.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object Plan1Reader : Function1<ResponseReader, CustomerSubscriptionPlanQuery.Plan1> {
  public override fun invoke(reader: ResponseReader): CustomerSubscriptionPlanQuery.Plan1 =
      CustomerSubscriptionPlanQuery.Plan1.invoke(reader)
}
