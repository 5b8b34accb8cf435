package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.AddItemToWishListMutation
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

/**
 * Adapters for the wishlist and addItem chain. addItem comes back as a String? rather than as a
 * nested object.
 */
object AddItemToWishListMutation_ResponseAdapter {
object Data : b_2<AddItemToWishListMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf("wishlist")

  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      AddItemToWishListMutation.Data {
    var wishlist: AddItemToWishListMutation.Wishlist? = null
    while (true) {
      when (reader.E0(RESPONSE_NAMES)) {
        0 -> wishlist = d_2.b(d_2.d(Wishlist, false, 1, null)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AddItemToWishListMutation.Data(
      wishlist = wishlist
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: AddItemToWishListMutation.Data
  ) {
    writer.g0("wishlist")
    d_2.b(d_2.d(Wishlist, false, 1, null)).toJson(writer, customScalarAdapters, value.wishlist)
  }
}


object Wishlist : b_2<AddItemToWishListMutation.Wishlist> {
  val RESPONSE_NAMES: List<String> = listOf("addItem")

  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      AddItemToWishListMutation.Wishlist {
    var addItem: String? = null
    while (true) {
      // Stops at the first result outside branch 0. A missing addItem, or a missing wishlist one
      // level up, stays null and does not fail.
      when (reader.E0(RESPONSE_NAMES)) {
        0 -> addItem = d_2.i.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AddItemToWishListMutation.Wishlist(
      addItem = addItem
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: AddItemToWishListMutation.Wishlist
  ) {
    writer.g0("addItem")
    d_2.i.toJson(writer, customScalarAdapters, value.addItem)
  }
}
}
