package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.CancelSubscriptionMutation
import s.Adapter
import s.Adapters
import s.CustomScalarAdapters
import w.JsonReader
import w.JsonWriter

// Writes the variables of CancelSubscriptionMutation; reading them back is not supported.
object CancelSubscriptionMutation_VariablesAdapter : Adapter<CancelSubscriptionMutation> {
  /**
   * These variables are only ever written, so reading always throws IllegalStateException.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CancelSubscriptionMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CancelSubscriptionMutation,
  ) {
    // "id" is the only variable and is always written with the non-null string adapter.
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
