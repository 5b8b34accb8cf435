/*
 * Serializes the variables of SubmitOrderMutation into the caller's open JSON object; reading them
 * back throws. Required variables are always written: the payment instrument id through a custom
 * scalar adapter looked up at run time, and the enums through their generated adapters. The three
 * Optional variables are written only when present. Keys come out in a fixed order.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.SubmitOrderMutation
import com.lanvarel.android.sdk.graphql.type.adapter.PurchaseTypeEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.QualityEnum_ResponseAdapter

object SubmitOrderMutation_VariablesAdapter : Adapter<SubmitOrderMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubmitOrderMutation {
   throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubmitOrderMutation
  ) {
    writer.name("paymentInstrumentId")
    // The adapter comes from the CustomScalarAdapters passed in, keyed by the custom scalar type
    // object, so how paymentInstrumentId is encoded depends on what was registered for that
    // scalar.
    customScalarAdapters.responseAdapterFor<Any>(com.lanvarel.android.sdk.graphql.type.Long.type).toJson(writer,
        customScalarAdapters, value.paymentInstrumentId)

    // Optional variables are only written when a value is set
    if(value.promoCode is Optional.Present) {
      writer.name("promoCode")
      // present() unwraps the Optional, so Optional.Present(null) writes promoCode as null, while
      // Optional.Absent writes nothing at all.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.promoCode)
    }

    writer.name("purchaseType")
    PurchaseTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.purchaseType)

    writer.name("quality")
    QualityEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.quality)

    writer.name("redboxTitleId")
    StringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)

    writer.name("deviceType")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)

    // As with promoCode, this key is left out entirely unless the value is an Optional.Present.
    if(value.tivoQueryId is Optional.Present) {
      writer.name("tivoQueryId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tivoQueryId)
    }

    if(value.usePerksPoints is Optional.Present) {
      // The same rule applies to this boolean: Present(false) writes false, Present(null) writes
      // null, and Absent omits the key.
      writer.name("usePerksPoints")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.usePerksPoints)
    }
  }
}
