/*
 * Writes the four paging variables of TvLockerQuery (pageNumber, pageSize, titlesForMePageSize,
 * episodesCount) as integer name/value pairs in that order. It does not open or close the
 * enclosing object itself. Reading variables back is not supported: fromJson always throws
 * IllegalStateException.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.TvLockerQuery

object TvLockerQuery_VariablesAdapter : Adapter<TvLockerQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TvLockerQuery {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TvLockerQuery) {
      writer.name("pageNumber")
      // IntAdapter takes a non-null Int, so every paging value must be present when the variables
      // are written.
      IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)
      writer.name("pageSize")
      IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
      writer.name("titlesForMePageSize")
      IntAdapter.toJson(writer, customScalarAdapters, value.titlesForMePageSize)
      writer.name("episodesCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.episodesCount)
    }
}
