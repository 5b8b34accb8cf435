/*
 * Serializes the variables of a ReelCollectionWithLiveTvReelQuery into JSON field by field, and
 * reads nothing back. toJson writes names straight into the writer without opening an object
 * itself, so the caller must already have begun the enclosing JSON object and must close it
 * afterwards.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.ReelCollectionWithLiveTvReelQuery

public object ReelCollectionWithLiveTvReelQuery_VariablesAdapter : Adapter<ReelCollectionWithLiveTvReelQuery> {
  // Variables are only ever serialized, never read back.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionWithLiveTvReelQuery = throw IllegalStateException("Input type used in output position")

  /**
   * For pageNumber 2, pageSize 20, isTv false and both ids Absent, the fields written are
   * "pageNumber":2, "pageSize":20 and "isTv":false, in that order.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReelCollectionWithLiveTvReelQuery,
  ) {
    // Optional variables are written only when a value is present.
    if (value.collectionId is Optional.Present) {
      writer.name("collectionId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.collectionId)
    }
    if (value.pageId is Optional.Present) {
      writer.name("pageId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.pageId)
    }
    // These three values are required, so they are written on every call, even when they are zero
    // or false.
    writer.name("pageNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    writer.name("isTv")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isTv)
  }
}
