/*
 * Singleton function object that reads a Me from a response reader by delegating to Me.invoke.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object MeReader : Function1<ResponseReader, CustomerSubscriptionPlanQuery.Me> {
  public override fun invoke(reader: ResponseReader): CustomerSubscriptionPlanQuery.Me =
      CustomerSubscriptionPlanQuery.Me.invoke(reader)
}
