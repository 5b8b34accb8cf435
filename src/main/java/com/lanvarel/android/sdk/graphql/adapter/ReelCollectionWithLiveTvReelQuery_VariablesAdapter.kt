package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.ReelCollectionWithLiveTvReelQuery
import s.Adapter
import s.Adapters
import s.CustomScalarAdapters
import s.Optional
import w.JsonReader
import w.JsonWriter

/**
 * Serializes this query's variables. fromJson always throws, so the adapter can write variables
 * but never read them back.
 */
public object ReelCollectionWithLiveTvReelQuery_VariablesAdapter : Adapter<ReelCollectionWithLiveTvReelQuery> {
  // Variables are only ever serialized, never read back.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionWithLiveTvReelQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReelCollectionWithLiveTvReelQuery,
  ) {
    // Optional variables are written only when a value is present.
    if (value.collectionId is Optional.Present) {
      writer.g0("collectionId")
      Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.collectionId)
    }
    // pageId is checked on its own, so either id may be sent without the other.
    if (value.pageId is Optional.Present) {
      writer.g0("pageId")
      Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.pageId)
    }
    // These three are written every time, in this order, after whichever optional ids are present.
    writer.g0("pageNumber")
    Adapters.b.toJson(writer, customScalarAdapters, value.pageNumber)
    writer.g0("pageSize")
    Adapters.b.toJson(writer, customScalarAdapters, value.pageSize)
    writer.g0("isTv")
    Adapters.f.toJson(writer, customScalarAdapters, value.isTv)
  }
}
