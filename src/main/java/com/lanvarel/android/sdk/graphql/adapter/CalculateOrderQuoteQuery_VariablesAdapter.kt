/*
 * Serializes the variables of CalculateOrderQuoteQuery into JSON, writing the required values
 * every time and the two Optional ones only when set. The adapter only works one way, since
 * fromJson always throws.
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
import com.lanvarel.android.sdk.graphql.CalculateOrderQuoteQuery
import com.lanvarel.android.sdk.graphql.type.adapter.PurchaseTypeEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.QualityEnum_ResponseAdapter

// Writes the variables of CalculateOrderQuoteQuery; reading them back is not supported.
object CalculateOrderQuoteQuery_VariablesAdapter : Adapter<CalculateOrderQuoteQuery> {
  /**
   * Always throws IllegalStateException, so this adapter can only be used for writing.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CalculateOrderQuoteQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CalculateOrderQuoteQuery,
  ) {
    writer.name("paymentInstrumentId")
    // The scalar type is named in full because importing it would shadow kotlin.Long, which is the
    // type the registered adapter receives here.
    customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).toJson(writer, customScalarAdapters, value.paymentInstrumentId)
    // Optional variables are only written when present.
    if (value.promoCode is Optional.Present) {
      writer.name("promoCode")
      // present() unwraps the Optional, so Optional.Present(null) writes an explicit null while
      // Optional.Absent leaves the key out entirely.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.promoCode)
    }
    writer.name("purchaseType")
    // Both enum values are written by their response adapters, which here serve as input encoders
    // as well.
    PurchaseTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
    writer.name("quality")
    QualityEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.quality)
    writer.name("redboxTitleId")
    StringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
    writer.name("deviceType")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
    if (value.usePerksPoints is Optional.Present) {
      writer.name("usePerksPoints")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.usePerksPoints)
    }
  }
}
