/*
 * Writes the two string variables of StreamingAllowedQuery, redboxTitleId and then
 * viewContentReference, as name/value pairs into the caller's already open JSON object; fromJson
 * always throws, because this adapter only supports writing.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.StreamingAllowedQuery

object StreamingAllowedQuery_VariablesAdapter : Adapter<StreamingAllowedQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StreamingAllowedQuery {
   throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StreamingAllowedQuery
  ) {
    // StringAdapter is the non-null adapter, so both values are written as plain strings.
    writer.name("redboxTitleId")
    StringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)

    writer.name("viewContentReference")
    StringAdapter.toJson(writer, customScalarAdapters, value.viewContentReference)
  }
}
