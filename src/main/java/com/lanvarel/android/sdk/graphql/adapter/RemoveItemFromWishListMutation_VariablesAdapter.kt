package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.RemoveItemFromWishListMutation
import s.Adapter
import s.Adapters
import s.CustomScalarAdapters
import w.JsonReader
import w.JsonWriter

/**
 * Writes the one productGroupId variable. fromJson always throws, because an input type is never
 * decoded.
 */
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
    // productGroupId is not Optional, so it goes out on every serialization.
    writer.g0("productGroupId")
    Adapters.a_4.toJson(writer, customScalarAdapters, value.productGroupId)
  }
}
