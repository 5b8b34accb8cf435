package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation

/**
 * Reading variables always throws. id and paymentInstrumentId are both written every time, and
 * neither is optional.
 */
object UpdatePaymentForSubscriptionMutation_VariablesAdapter :
    s.Adapter<UpdatePaymentForSubscriptionMutation> {
  override fun fromJson(reader: w.JsonReader, customScalarAdapters: s.CustomScalarAdapters):
      UpdatePaymentForSubscriptionMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: w.JsonWriter,
    customScalarAdapters: s.CustomScalarAdapters,
    value: com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation,
  ) {
    writer.name("id")
    s.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("paymentInstrumentId")
    s.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.paymentInstrumentId)
  }
}
