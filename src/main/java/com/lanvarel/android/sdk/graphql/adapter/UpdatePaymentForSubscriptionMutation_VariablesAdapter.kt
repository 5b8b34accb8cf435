/*
 * Writes the two string variables of UpdatePaymentForSubscriptionMutation, id and
 * paymentInstrumentId, into a JSON object the caller has already opened, and rejects parsing.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation

object UpdatePaymentForSubscriptionMutation_VariablesAdapter :
    Adapter<UpdatePaymentForSubscriptionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdatePaymentForSubscriptionMutation {
    // Every call throws IllegalStateException; this adapter is write-only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.lanvarel.android.sdk.graphql.UpdatePaymentForSubscriptionMutation,
  ) {
    writer.name("id")
    // Both values are written unconditionally with the non-null StringAdapter, in this fixed
    // order.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("paymentInstrumentId")
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentInstrumentId)
  }
}
