/*
 * Converts the WishListQuery response, nested as me, wishlist, items, images, to and from its data
 * classes. Each adapter object handles one level, reading fields in any order through selectName
 * and writing them in a fixed order. Nested objects pass to the next level through obj(), which
 * opens and closes the JSON object around the inner call. Every field at every level is read
 * through a nullable adapter, so a response with missing or null values still parses, leaving
 * those fields null.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.WishListQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter

object WishListQuery_ResponseAdapter {
  object Data : Adapter<WishListQuery.Data> {
    /**
     * me is the only field read at this level. Any selectName result other than 0 ends the loop,
     * so an absent me stays null.
     */
    val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WishListQuery.Data {
      var _me: WishListQuery.Me? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return WishListQuery.Data(
          me = _me
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        WishListQuery.Data) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<WishListQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("wishlist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WishListQuery.Me {
      var _wishlist: WishListQuery.Wishlist? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _wishlist = Wishlist.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return WishListQuery.Me(
          wishlist = _wishlist
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        WishListQuery.Me) {
      writer.name("wishlist")
      Wishlist.obj().nullable().toJson(writer, customScalarAdapters, value.wishlist)
    }
  }

  object Wishlist : Adapter<WishListQuery.Wishlist> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WishListQuery.Wishlist {
      // Both the list and each element may be null, matching the double nullable() below.
      var _items: List<WishListQuery.Item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply inside-out: Item.obj() reads one object, nullable() allows a null
          // element, list() reads the array, and the outer nullable() allows the whole array to be
          // null. For example, [null, {...}] yields a two-element list whose first element is
          // null.
          0 -> _items = Item.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return WishListQuery.Wishlist(
          items = _items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        WishListQuery.Wishlist) {
      writer.name("items")
      Item.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<WishListQuery.Item> {
    /**
     * The order of these five names fixes the branch numbers 0 to 4 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "productGroupId", "type", "genres", "images")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WishListQuery.Item {
      var _name: String? = null
      var _productGroupId: String? = null
      var _type: ProductTypeEnum? = null
      var _genres: List<String?>? = null
      var _images: WishListQuery.Images? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Wrapped in nullable() so a JSON null yields a null type instead of reaching
          // ProductTypeEnum_ResponseAdapter.
          2 -> _type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // Accepts a null array and null entries, so ["RPG", null] keeps the null as the second
          // list element.
          3 -> _genres = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return WishListQuery.Item(
          name = _name,
          productGroupId = _productGroupId,
          type = _type,
          genres = _genres,
          images = _images
      )
    }

    /**
     * Writes every key in RESPONSE_NAMES order, emitting JSON null for absent values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        WishListQuery.Item) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("genres")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)
      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
    }
  }

  object Images : Adapter<WishListQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf("boxArtVertical")

    /**
     * Same single-field shape as the Images adapter in UserReviewsQuery but bound to
     * WishListQuery.Images, so the two are not interchangeable.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WishListQuery.Images {
      var _boxArtVertical: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return WishListQuery.Images(
          boxArtVertical = _boxArtVertical
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        WishListQuery.Images) {
      writer.name("boxArtVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
    }
  }
}
