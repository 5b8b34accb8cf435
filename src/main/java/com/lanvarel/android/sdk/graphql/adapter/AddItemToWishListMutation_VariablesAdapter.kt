/*
 * Writes the add-to-wishlist mutation's single variable to JSON; parsing it back is not supported.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.AddItemToWishListMutation

object AddItemToWishListMutation_VariablesAdapter : Adapter<AddItemToWishListMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddItemToWishListMutation {
    // Throws IllegalStateException via error() on every call.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddItemToWishListMutation
  ) {
    // productGroupId goes through the non-null StringAdapter into an object the caller has already
    // opened.
    writer.name("productGroupId")
    StringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
  }
}
