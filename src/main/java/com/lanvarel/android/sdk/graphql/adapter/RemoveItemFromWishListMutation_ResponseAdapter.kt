/*
 * Reads and writes the response of a RemoveItemFromWishListMutation. Data.fromJson matches the
 * wishlist key and passes its nested object to Wishlist, which collects the deleteItem string.
 * obj() supplies the object boundaries, and nullable() lets the whole wishlist be JSON null. Both
 * toJson methods write every field unconditionally, so null values come out as explicit JSON nulls
 * rather than as missing keys.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.RemoveItemFromWishListMutation

public object RemoveItemFromWishListMutation_ResponseAdapter {
  public object Data : Adapter<RemoveItemFromWishListMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "wishlist"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveItemFromWishListMutation.Data {
      // Null unless a wishlist object is found; a later duplicate key replaces an earlier one.
      var _wishlist: RemoveItemFromWishListMutation.Wishlist? = null
      while (true) {
        // RESPONSE_NAMES holds one name, so 0 is the only match; every other result of selectName
        // ends the loop, and the Data is built from what was collected.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _wishlist = Wishlist.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveItemFromWishListMutation.Data(
        wishlist = _wishlist
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveItemFromWishListMutation.Data,
    ) {
      writer.name("wishlist")
      Wishlist.obj().nullable().toJson(writer, customScalarAdapters, value.wishlist)
    }
  }

  public object Wishlist : Adapter<RemoveItemFromWishListMutation.Wishlist> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "deleteItem"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveItemFromWishListMutation.Wishlist {
      // Stays null when deleteItem is absent or null in the JSON.
      var _deleteItem: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteItem = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveItemFromWishListMutation.Wishlist(
        deleteItem = _deleteItem
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemoveItemFromWishListMutation.Wishlist,
    ) {
      writer.name("deleteItem")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deleteItem)
    }
  }
}
