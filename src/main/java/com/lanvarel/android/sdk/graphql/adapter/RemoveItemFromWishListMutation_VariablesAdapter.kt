/*
 * Writes the required productGroupId variable of a RemoveItemFromWishListMutation into a JSON
 * object the caller has already begun; trying to parse variables throws IllegalStateException.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.RemoveItemFromWishListMutation

public object RemoveItemFromWishListMutation_VariablesAdapter :
    Adapter<RemoveItemFromWishListMutation> {
  // Variables are only ever serialized, never read back.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveItemFromWishListMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveItemFromWishListMutation,
  ) {
    // Uses the non-null StringAdapter, so productGroupId is written as a string on every call, and
    // this adapter never omits a field.
    writer.name("productGroupId")
    StringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
  }
}
