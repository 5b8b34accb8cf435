/*
 * Writes the variables of BrowseDigitalProductsQuery as JSON name/value pairs; reading them back
 * is not supported. Optional filters are emitted only when set, while the two paging numbers are
 * always written.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.BrowseDigitalProductsQuery
import com.lanvarel.android.sdk.graphql.type.adapter.GenreEnum_ResponseAdapter

public object BrowseDigitalProductsQuery_VariablesAdapter : Adapter<BrowseDigitalProductsQuery> {
  /**
   * Variables only flow outward, so any attempt to parse them throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BrowseDigitalProductsQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BrowseDigitalProductsQuery,
  ) {
    // Optional variables are written only when present
    if(value.genres is Optional.Present) {
      // present() unwraps the Optional.Present, and each list entry is written through the genre
      // enum adapter. Optional.Present(null) writes an explicit null, while Absent omits the key
      // entirely.
      writer.name("genres")
      GenreEnum_ResponseAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.genres)
    }
    if(value.isSellable is Optional.Present) {
      writer.name("isSellable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isSellable)
    }
    if(value.isRentable is Optional.Present) {
      writer.name("isRentable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isRentable)
    }
    // Here the list itself may be null, but its entries go through StringAdapter, so each rating
    // must be a non-null string.
    if(value.ratings is Optional.Present) {
      writer.name("ratings")
      StringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.ratings)
    }
    if(value.sortBy is Optional.Present) {
      writer.name("sortBy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sortBy)
    }
    // pageNumber and pageSize are plain Ints with no Optional wrapper, so both are written on
    // every call.
    writer.name("pageNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)

    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)

  }
}
