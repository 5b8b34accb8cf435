/*
 * Writes the single required id variable of CancelSubscriptionMutation as a JSON string field; the
 * adapter only writes, and fromJson always throws IllegalStateException.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.CancelSubscriptionMutation

// Writes the variables of CancelSubscriptionMutation; reading them back is not supported.
object CancelSubscriptionMutation_VariablesAdapter : Adapter<CancelSubscriptionMutation> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CancelSubscriptionMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CancelSubscriptionMutation,
  ) {
    // id is required, so it is written every time with no Optional check.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
