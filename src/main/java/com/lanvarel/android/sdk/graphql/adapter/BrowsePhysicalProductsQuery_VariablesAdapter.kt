/*
 * Serializes the query's input variables into JSON for the request; decoding is not supported and
 * fromJson always throws. toJson writes each optional variable only when it is set, then always
 * writes pageNumber and pageSize, which are plain Ints with no Optional wrapper.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.BrowsePhysicalProductsQuery
import com.lanvarel.android.sdk.graphql.type.adapter.GenreEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.MediumTypeEnum_ResponseAdapter

object BrowsePhysicalProductsQuery_VariablesAdapter : Adapter<BrowsePhysicalProductsQuery> {
  /**
   * Variables are only written by this adapter; any attempt to read them back fails with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrowsePhysicalProductsQuery = throw IllegalStateException("Input type used in output position")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrowsePhysicalProductsQuery) {
    // Each optional variable is written only when its value is an Optional.Present. Otherwise both its key
    // and its value are left out of the output.
    if(value.formats is Optional.Present) {
      writer.name("formats")
      // present() unwraps the Optional.Present checked above; the nullable() inside it means
      // Optional.Present(null) writes "formats": null instead of omitting the key, while each list
      // element must be non-null.
      MediumTypeEnum_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.formats)
    }
    if(value.genres is Optional.Present) {
      writer.name("genres")
      GenreEnum_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.genres)
    }
    if(value.isSellable is Optional.Present) {
      writer.name("isSellable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isSellable)
    }
    if(value.isRentable is Optional.Present) {
      writer.name("isRentable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isRentable)
    }
    // kioskId uses the Long custom scalar adapter from the caller's registry, the same lookup the
    // response adapter uses for total.
    if(value.kioskId is Optional.Present) {
      writer.name("kioskId")
      ((customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable()).present().toJson(writer, customScalarAdapters, value.kioskId)
    }
    if(value.ratings is Optional.Present) {
      writer.name("ratings")
      // Unlike formats and genres, ratings is a list of nullable strings, so individual null
      // entries are written as null.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ratings)
    }
    if(value.sortBy is Optional.Present) {
      writer.name("sortBy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sortBy)
    }
    // pageNumber and pageSize are written on every call, after all optional variables; for example
    // pageNumber 2 and pageSize 20 always yield those two keys even when nothing else is set.
    writer.name("pageNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
  }
}
