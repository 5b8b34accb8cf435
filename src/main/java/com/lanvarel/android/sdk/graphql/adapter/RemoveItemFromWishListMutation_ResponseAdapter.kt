package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.RemoveItemFromWishListMutation
import s.Adapter
import s.Adapters
import s.CustomScalarAdapters
import w.JsonReader
import w.JsonWriter

/**
 * Handles the deleteItem result, where Data holds a nullable Wishlist whose deleteItem is a
 * string.
 */
public object RemoveItemFromWishListMutation_ResponseAdapter {
  public object Data : Adapter<RemoveItemFromWishListMutation.Data> {
    /**
     * Index 0 in the when below refers to this list's first entry, so the two must change
     * together.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "wishlist"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveItemFromWishListMutation.Data {
      var _wishlist: RemoveItemFromWishListMutation.Wishlist? = null
      // Every index other than 0 breaks out. A missing wishlist yields null, and the last
      // duplicate value wins.
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _wishlist = Adapters.b(Adapters.d(Wishlist)).fromJson(reader, customScalarAdapters)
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
      writer.g0("wishlist")
      Adapters.b(Adapters.d(Wishlist)).toJson(writer, customScalarAdapters, value.wishlist)
    }
  }

  public object Wishlist : Adapter<RemoveItemFromWishListMutation.Wishlist> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "deleteItem"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveItemFromWishListMutation.Wishlist {
      var _deleteItem: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _deleteItem = Adapters.i.fromJson(reader, customScalarAdapters)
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
      // deleteItem is written unconditionally, even if null.
      writer.g0("deleteItem")
      Adapters.i.toJson(writer, customScalarAdapters, value.deleteItem)
    }
  }
}
