/*
 * Writes the variables of a LiveTvReelsQuery as JSON fields and refuses to read them back. The
 * page numbers and sizes are always written, while reelId is written only when it was set.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.LiveTvReelsQuery

object LiveTvReelsQuery_VariablesAdapter : Adapter<LiveTvReelsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvReelsQuery {
        // Variables are only sent, never parsed, so reading them from JSON always fails with this
        // exception.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveTvReelsQuery) {
        // An absent reelId leaves the key out entirely, while Optional.Present(null) still writes
        // the key with a JSON null.
        if(value.reelId is Optional.Present) {
                  writer.name("reelId")
                  // present() unwraps the Optional.Present before passing the value to
                  // NullableStringAdapter.
                  NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.reelId)
                }
        // The four Int variables are not optional and are written in this order with no null
        // check.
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
