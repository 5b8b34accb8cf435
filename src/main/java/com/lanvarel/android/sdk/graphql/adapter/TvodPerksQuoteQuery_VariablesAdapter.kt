/*
 * Serializes the variables of TvodPerksQuoteQuery as name/value pairs into a JSON object the
 * caller has already opened, and rejects any attempt to read them back.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.TvodPerksQuoteQuery

object TvodPerksQuoteQuery_VariablesAdapter : Adapter<TvodPerksQuoteQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TvodPerksQuoteQuery {
    // Parsing is not supported: every call throws IllegalStateException, so this adapter can only
    // be used for writing.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.lanvarel.android.sdk.graphql.TvodPerksQuoteQuery,
  ) {
    writer.name("redboxTitleId")
    // All three variables are written unconditionally in this fixed order, and the two enums go
    // through their own type adapters.
    StringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
    writer.name("purchaseType")
    com.lanvarel.android.sdk.graphql.type.adapter.PurchaseTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
    writer.name("quality")
    com.lanvarel.android.sdk.graphql.type.adapter.QualityEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.quality)
  }
}
