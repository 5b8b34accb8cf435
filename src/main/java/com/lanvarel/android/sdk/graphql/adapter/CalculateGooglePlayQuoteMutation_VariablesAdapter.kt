/*
 * Serialises the mutation's variables into the JSON object sent with the request; reading
 * variables back is not supported and throws. Required arguments are always written. promoCode,
 * tivoQueryId and usePerksPoints are Optional and are written only when Present, so an Absent
 * value leaves the key out entirely instead of sending null.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.CalculateGooglePlayQuoteMutation
import com.lanvarel.android.sdk.graphql.type.adapter.PurchaseTypeEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.QualityEnum_ResponseAdapter

object CalculateGooglePlayQuoteMutation_VariablesAdapter: Adapter<CalculateGooglePlayQuoteMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalculateGooglePlayQuoteMutation {
    // Variables only travel outward, so any attempt to parse them fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalculateGooglePlayQuoteMutation) {
    if (value.promoCode is Optional.Present) {
      writer.name("promoCode")
      // present() unwraps the Optional.Present value before handing it to StringAdapter.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.promoCode)
    }
    writer.name("purchaseType")
    // The enum arguments are written with the generated enum response adapters.
    PurchaseTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
    writer.name("quality")
    QualityEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.quality)
    writer.name("titleId")
    StringAdapter.toJson(writer, customScalarAdapters, value.titleId)
    writer.name("deviceType")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
    if (value.tivoQueryId is Optional.Present) {
      writer.name("tivoQueryId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.tivoQueryId)
    }
    // Same rule as the other optional arguments: an Absent usePerksPoints writes neither the name
    // nor a value.
    if (value.usePerksPoints is Optional.Present) {
      writer.name("usePerksPoints")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.usePerksPoints)
    }
  }
}
