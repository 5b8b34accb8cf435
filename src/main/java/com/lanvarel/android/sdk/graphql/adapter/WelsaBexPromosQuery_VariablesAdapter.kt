/*
 * Writes the promos query's variables as JSON and includes mediumTypeGroup and purchaseType only
 * when they were set; reading variables back always fails.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.lanvarel.android.sdk.graphql.WelsaBexPromosQuery

public object WelsaBexPromosQuery_VariablesAdapter : Adapter<WelsaBexPromosQuery> {
  // Variables are only ever written, never read back
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelsaBexPromosQuery {
    // error() throws IllegalStateException, so any attempt to parse variables fails at once.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WelsaBexPromosQuery
  ) {
    // An Absent value leaves the key out entirely, so the variable counts as not supplied. A
    // Present(null) still writes the key, with a JSON null value, through nullable().
    if (value.mediumTypeGroup is Optional.Present) {
      writer.name("mediumTypeGroup")
      // The enum adapter serializes the value; optional() unwraps the Present value before
      // nullable() deals with null.
      com.lanvarel.android.sdk.graphql.type.adapter.MediumTypeGroupEnum_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.mediumTypeGroup)
    }
    if (value.purchaseType is Optional.Present) {
      writer.name("purchaseType")
      com.lanvarel.android.sdk.graphql.type.adapter.PurchaseTypeEnum_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.purchaseType)
    }
  }
}
