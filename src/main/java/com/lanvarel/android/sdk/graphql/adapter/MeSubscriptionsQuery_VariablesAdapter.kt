/*
 * Serializes the variables of MeSubscriptionsQuery into JSON, writing the vendor field only when
 * it is set; parsing variables back is rejected.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.MeSubscriptionsQuery
import com.lanvarel.android.sdk.graphql.type.adapter.VendorsEnum_ResponseAdapter

public object MeSubscriptionsQuery_VariablesAdapter : Adapter<MeSubscriptionsQuery> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MeSubscriptionsQuery,
  ) {
    // An absent vendor writes nothing, so the variable is omitted; a present null writes the name
    // followed by a JSON null.
    if (value.vendor is Optional.Present) {
      writer.name("vendor")
      	VendorsEnum_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.vendor)
    }
  }

  /**
   * Variables only go outward, so parsing them always throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MeSubscriptionsQuery = throw IllegalStateException("Input type used in output position")
}
