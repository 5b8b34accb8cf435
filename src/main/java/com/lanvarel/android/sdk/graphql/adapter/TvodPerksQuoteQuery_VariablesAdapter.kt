package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.TvodPerksQuoteQuery

/**
 * Variables only flow outward, so fromJson always throws. toJson always writes redboxTitleId,
 * purchaseType and quality in that order, with none of them optional.
 */
object TvodPerksQuoteQuery_VariablesAdapter : s.Adapter<TvodPerksQuoteQuery> {
  override fun fromJson(reader: w.JsonReader, customScalarAdapters: s.CustomScalarAdapters):
      TvodPerksQuoteQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: w.JsonWriter,
    customScalarAdapters: s.CustomScalarAdapters,
    value: com.lanvarel.android.sdk.graphql.TvodPerksQuoteQuery,
  ) {
    writer.name("redboxTitleId")
    s.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
    writer.name("purchaseType")
    com.lanvarel.android.sdk.graphql.type.adapter.PurchaseTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
    writer.name("quality")
    com.lanvarel.android.sdk.graphql.type.adapter.QualityEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.quality)
  }
}
