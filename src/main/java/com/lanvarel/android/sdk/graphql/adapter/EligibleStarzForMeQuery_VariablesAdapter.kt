/*
 * Writes the single vendor variable of EligibleStarzForMeQuery as a JSON field; reading variables
 * back is not supported and throws.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.EligibleStarzForMeQuery
import com.lanvarel.android.sdk.graphql.type.adapter.VendorsEnum_ResponseAdapter

object EligibleStarzForMeQuery_VariablesAdapter : Adapter<EligibleStarzForMeQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EligibleStarzForMeQuery {
    // Variables only go out in requests, so any attempt to parse them fails at once with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EligibleStarzForMeQuery) {
    writer.name("vendor")
    VendorsEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.vendor)
  }
}
