/*
 * Writes the two paging variables of LockerQuery, pageNumber then pageSize, as JSON integers;
 * reading them back is not supported.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.LockerQuery

object LockerQuery_VariablesAdapter : Adapter<LockerQuery> {
  /**
   * This adapter only serves outgoing variables, so any attempt to read a LockerQuery from JSON
   * fails with an IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LockerQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LockerQuery) {
    writer.name("pageNumber")
    // IntAdapter takes a non-null Int, so both variables are always written; a page 2 of size 20
    // gives "pageNumber": 2 and "pageSize": 20.
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
  }
}
