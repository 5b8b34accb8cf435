/*
 * Converts the add-to-wishlist mutation's response between JSON and
 * AddItemToWishListMutation.Data, whose wishlist object holds one nullable addItem string. Data
 * hands the wishlist object to the Wishlist adapter through obj().nullable(), which opens and
 * closes the nested JSON object and accepts a null wishlist. Both adapters read their keys with
 * selectName until the object is exhausted.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.AddItemToWishListMutation

object AddItemToWishListMutation_ResponseAdapter {
object Data : Adapter<AddItemToWishListMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf("wishlist")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddItemToWishListMutation.Data {
    var wishlist: AddItemToWishListMutation.Wishlist? = null
    // selectName returns 0 for wishlist and -1 once the object is exhausted, which breaks the
    // loop. Without the key, wishlist stays null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> wishlist = Wishlist.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AddItemToWishListMutation.Data(
      wishlist = wishlist
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddItemToWishListMutation.Data
  ) {
    writer.name("wishlist")
    Wishlist.obj().nullable().toJson(writer, customScalarAdapters, value.wishlist)
  }
}


object Wishlist : Adapter<AddItemToWishListMutation.Wishlist> {
  val RESPONSE_NAMES: List<String> = listOf("addItem")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddItemToWishListMutation.Wishlist {
    var addItem: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // addItem is read as a plain nullable string, and whatever text the response holds is kept
        // as-is.
        0 -> addItem = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AddItemToWishListMutation.Wishlist(
      addItem = addItem
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddItemToWishListMutation.Wishlist
  ) {
    // Writes the addItem key even when its value is null, producing a JSON null.
    writer.name("addItem")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.addItem)
  }
}
}
