/*
 * Writes the consent-to-billing mutation's variables as a JSON object holding an id string and
 * then a platform enum. fromJson always throws through error(), so these variables are only
 * serialized here.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.ConsentToBillingForSubsciptionMutation
import com.lanvarel.android.sdk.graphql.type.adapter.PlatformEnum_ResponseAdapter

object ConsentToBillingForSubsciptionMutation_VariablesAdapter : Adapter<ConsentToBillingForSubsciptionMutation> {
  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentToBillingForSubsciptionMutation {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ConsentToBillingForSubsciptionMutation
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("platform")
    // The enum value goes through its own generated type adapter rather than StringAdapter, so
    // that adapter decides its JSON form.
    PlatformEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
  }
}
