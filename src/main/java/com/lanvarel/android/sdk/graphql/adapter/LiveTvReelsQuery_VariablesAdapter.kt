package com.lanvarel.android.sdk.graphql.adapter

import api.Adapter
import api.CustomScalarAdapters
import api.IntAdapter
import api.NullableStringAdapter
import api.Optional
import api.present
import com.lanvarel.android.sdk.graphql.LiveTvReelsQuery
import json.JsonReader
import json.JsonWriter

object LiveTvReelsQuery_VariablesAdapter : Adapter<LiveTvReelsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvReelsQuery {
        // Variables are only ever written, and reading them back always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveTvReelsQuery) {
        // An absent reelId writes no key at all, while a present null writes reelId as JSON null.
        // The two produce different JSON.
        if(value.reelId is Optional.Present) {
                  writer.name("reelId")
                  NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.reelId)
                }
        // The four paging values are non-null Ints and are always written.
        writer.name("reelPageNumber")
        IntAdapter.toJson(writer, customScalarAdapters, value.reelPageNumber)
        writer.name("reelPageSize")
        IntAdapter.toJson(writer, customScalarAdapters, value.reelPageSize)
        writer.name("pageNumber")
        IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)
        writer.name("pageSize")
        IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
        
      }
}
