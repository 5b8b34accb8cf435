/*
 * Serializes the add-store mutation's variables as a single 'storeId' string entry; reading
 * variables back is not supported, and fromJson always throws IllegalStateException.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.AddStoreMutation

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "PropertyName"
)
public object AddStoreMutation_VariablesAdapter : Adapter<AddStoreMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddStoreMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Emits just the name and the value, so the caller must already have opened the JSON object;
   * storeId "abc" becomes "storeId": "abc" inside it.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddStoreMutation) {
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
  }
}
