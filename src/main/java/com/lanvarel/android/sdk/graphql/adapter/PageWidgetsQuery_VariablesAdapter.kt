/*
 * Writes the page widgets query's three variables as JSON for the request. Turning them back into
 * a query is not supported, so fromJson always throws IllegalStateException.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.PageWidgetsQuery

object PageWidgetsQuery_VariablesAdapter : Adapter<PageWidgetsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageWidgetsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * All three variables are required and are always written in the order storeFrontId, pageNumber,
   * pageSize. storeFrontId goes through the non-null StringAdapter and the two page values go
   * through IntAdapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageWidgetsQuery) {
    writer.name("storeFrontId")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeFrontId)
    writer.name("pageNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
  }
}
