/*
 * Writes the reels query's variables as the JSON object sent with the request; the adapter is
 * write-only. Optional values are written through present() adapters, and the DateTime value is
 * written through a custom scalar adapter looked up in customScalarAdapters.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.LiveTvEPGReelsQuery
import com.lanvarel.android.sdk.graphql.type.DateTime

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "RedundantVisibilityModifier")
public object LiveTvEPGReelsQuery_VariablesAdapter : Adapter<LiveTvEPGReelsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvEPGReelsQuery {
    // Variables are only ever sent and never parsed, so this path always throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LiveTvEPGReelsQuery,
  ) {
    // reelId and until are written only when they are an Optional.Present; otherwise their keys are left out
    // entirely. The four paging values are always written.
    if (value.reelId is Optional.Present) {
      writer.name("reelId")
      // present() unwraps the Optional.Present so that only the inner nullable string is written;
      // a present null becomes a JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.reelId)
    }

    writer.name("reelPageNumber")
    // The paging values are non-null Ints written with IntAdapter, with no null handling.
    IntAdapter.toJson(writer, customScalarAdapters, value.reelPageNumber)

    writer.name("reelPageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.reelPageSize)

    writer.name("pageNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)

    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)

    if (value.until is Optional.Present) {
      // until is a DateTime custom scalar mapped to java.util.Date, and its adapter is looked up
      // in customScalarAdapters for that type.
      writer.name("until")
      ((customScalarAdapters.responseAdapterFor<java.util.Date>(
          DateTime.type)).nullable()).present().toJson(writer, customScalarAdapters, value.until)
    }
  }
}
