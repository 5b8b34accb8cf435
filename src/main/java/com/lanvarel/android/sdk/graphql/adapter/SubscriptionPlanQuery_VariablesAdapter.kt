/*
 * Writes the query's variables as JSON for a request, and its toJson emits the single name
 * argument. Reading variables back is not supported.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.SubscriptionPlanQuery

object SubscriptionPlanQuery_VariablesAdapter : Adapter<SubscriptionPlanQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlanQuery {
    // Every call throws IllegalStateException, so this adapter must never be used to parse data.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlanQuery
  ) {
    // Writes name as a non-null string into an object that the caller opens and closes.
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
