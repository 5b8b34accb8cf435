/*
 * Serializes the mutation's input variables into a JSON object with up to four fields. Reading
 * variables back is not supported, so fromJson throws IllegalStateException on every call.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.SubmitSubscriptionOrderMutation

object SubmitSubscriptionOrderMutation_VariablesAdapter :
    Adapter<SubmitSubscriptionOrderMutation> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): SubmitSubscriptionOrderMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubmitSubscriptionOrderMutation,
  ) {
    writer.name("deviceType")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
    writer.name("paymentInstrumentId")
    // paymentInstrumentId goes through the adapter that customScalarAdapters holds for the
    // schema's Long custom scalar, so its JSON form depends on that registration.
    customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type)
        .toJson(writer, customScalarAdapters, value.paymentInstrumentId)
    // An Absent promoCode is left out of the JSON entirely, while Present(null) writes an explicit
    // null, so the two cases produce different output.
    if (value.promoCode is Optional.Present) {
      writer.name("promoCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.promoCode)
    }
    writer.name("subscriptionPlanId")
    StringAdapter.toJson(writer, customScalarAdapters, value.subscriptionPlanId)
  }
}
