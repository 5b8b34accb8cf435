package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.WishListQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

/**
 * Adapters for the WishListQuery response. Data holds me, me holds wishlist, and wishlist holds a
 * list of items.
 */
object WishListQuery_ResponseAdapter {
  object Data : b_2<WishListQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("me")

    /**
     * If me is missing, Data is built with me null rather than failing.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        WishListQuery.Data {
      var _me: WishListQuery.Me? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _me = d_2.b(d_2.d(Me)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return WishListQuery.Data(
          me = _me
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value:
        WishListQuery.Data) {
      writer.g0("me")
      d_2.b(d_2.d(Me)).toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : b_2<WishListQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("wishlist")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        WishListQuery.Me {
      var _wishlist: WishListQuery.Wishlist? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _wishlist = d_2.b(d_2.d(Wishlist)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return WishListQuery.Me(
          wishlist = _wishlist
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value:
        WishListQuery.Me) {
      writer.g0("wishlist")
      d_2.b(d_2.d(Wishlist)).toJson(writer, customScalarAdapters, value.wishlist)
    }
  }

  object Wishlist : b_2<WishListQuery.Wishlist> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        WishListQuery.Wishlist {
      // The list and its entries may each be null, matching List<Item?>?.
      var _items: List<WishListQuery.Item?>? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _items = d_2.b(d_2.a(d_2.b(d_2.d(Item)))).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return WishListQuery.Wishlist(
          items = _items
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value:
        WishListQuery.Wishlist) {
      writer.g0("items")
      d_2.b(d_2.a(d_2.b(d_2.d(Item)))).toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : b_2<WishListQuery.Item> {
    /**
     * The branch numbers in fromJson are positions in this list: 0 name, 1 productGroupId, 2 type,
     * 3 genres, 4 images. Keep the two in step.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "productGroupId", "type", "genres", "images")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        WishListQuery.Item {
      var _name: String? = null
      var _productGroupId: String? = null
      var _type: ProductTypeEnum? = null
      // A genres list may itself be null and may hold null entries.
      var _genres: List<String?>? = null
      var _images: WishListQuery.Images? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _name = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> _productGroupId = d_2.i.fromJson(reader, customScalarAdapters)
          // type is decoded through ProductTypeEnum_ResponseAdapter and stays null if the key is
          // absent.
          2 -> _type = d_2.b(ProductTypeEnum_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          3 -> _genres = d_2.b(d_2.a(d_2.i)).fromJson(reader, customScalarAdapters)
          4 -> _images = d_2.b(d_2.d(Images)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No field is asserted here, so even an empty JSON object yields an Item with every field
      // null.
      return WishListQuery.Item(
          name = _name,
          productGroupId = _productGroupId,
          type = _type,
          genres = _genres,
          images = _images
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value:
        WishListQuery.Item) {
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g0("productGroupId")
      d_2.i.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.g0("type")
      d_2.b(ProductTypeEnum_ResponseAdapter).toJson(writer, customScalarAdapters, value.type)
      writer.g0("genres")
      d_2.b(d_2.a(d_2.i)).toJson(writer, customScalarAdapters, value.genres)
      writer.g0("images")
      d_2.b(d_2.d(Images)).toJson(writer, customScalarAdapters, value.images)
    }
  }

  /**
   * This has the same shape as UserReviewsQuery's Images, but it is a separate adapter bound to
   * WishListQuery.Images.
   */
  object Images : b_2<WishListQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf("boxArtVertical")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        WishListQuery.Images {
      var _boxArtVertical: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _boxArtVertical = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return WishListQuery.Images(
          boxArtVertical = _boxArtVertical
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value:
        WishListQuery.Images) {
      writer.g0("boxArtVertical")
      d_2.i.toJson(writer, customScalarAdapters, value.boxArtVertical)
    }
  }
}
