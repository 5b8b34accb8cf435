/*
 * Writes the activateOffer mutation's variables as JSON; only the toJson direction is usable.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.ActivateOfferMutation

object ActivateOfferMutation_VariablesAdapter : Adapter<ActivateOfferMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateOfferMutation {
    // Reading variables back from JSON is not supported: error() throws IllegalStateException on
    // every call.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivateOfferMutation
  ) {
    // Writes the offerCode pair into an object the caller has already opened, and StringAdapter
    // requires it to be non-null.
    writer.name("offerCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.offerCode)
  }
}
