/*
 * Serializes the variables of StoreFrontAdsQuery by writing a single platform entry through the
 * platform enum adapter; reading variables back is not supported and throws IllegalStateException.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.StoreFrontAdsQuery
import com.lanvarel.android.sdk.graphql.type.adapter.PlatformEnum_ResponseAdapter

object StoreFrontAdsQuery_VariablesAdapter : Adapter<StoreFrontAdsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoreFrontAdsQuery {
   throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StoreFrontAdsQuery
  ) {
    // Only a name/value pair is written, never beginObject or endObject, so the caller must
    // already have the variables object open.
    writer.name("platform")
    PlatformEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
  }
}
