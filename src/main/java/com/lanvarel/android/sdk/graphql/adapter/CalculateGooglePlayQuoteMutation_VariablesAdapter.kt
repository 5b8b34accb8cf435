package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.CalculateGooglePlayQuoteMutation
import com.lanvarel.android.sdk.graphql.type.adapter.PurchaseTypeEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.QualityEnum_ResponseAdapter
import s.Adapter
import s.Adapters
import s.CustomScalarAdapters
import s.Optional
import w.JsonReader
import w.JsonWriter

/**
 * Serializes the mutation's variables, which only ever travel outward.
 */
object CalculateGooglePlayQuoteMutation_VariablesAdapter: Adapter<CalculateGooglePlayQuoteMutation> {
  /**
   * Variables are written but never parsed back, so any attempt to read them throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalculateGooglePlayQuoteMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalculateGooglePlayQuoteMutation) {
    // Absent omits the key entirely, while Present(null) writes an explicit null, so the two reach
    // the server differently.
    if (value.promoCode is Optional.Present) {
      writer.name("promoCode")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.promoCode)
    }
    // purchaseType, quality, titleId and deviceType are not Optional and are written on every
    // call.
    writer.name("purchaseType")
    PurchaseTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
    writer.name("quality")
    QualityEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.quality)
    writer.name("titleId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.titleId)
    writer.name("deviceType")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
    if (value.tivoQueryId is Optional.Present) {
      writer.name("tivoQueryId")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.tivoQueryId)
    }
    if (value.usePerksPoints is Optional.Present) {
      writer.name("usePerksPoints")
      Adapters.present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.usePerksPoints)
    }
  }
}
