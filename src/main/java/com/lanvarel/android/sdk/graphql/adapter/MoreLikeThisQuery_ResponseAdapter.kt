/*
 * Converts the JSON response of MoreLikeThisQuery into its nested result classes and back, with
 * one adapter object per level of the result tree. Reading starts at Data, which reads product,
 * which in turn reads images and moreLikeThis. moreLikeThis leads to productList, whose items
 * array is read element by element through Item and its Images1. Each adapter keeps its field
 * names in RESPONSE_NAMES and matches incoming names by their index in that list, and toJson
 * writes the same names in the same order. Nested objects pass through obj() and nullable()
 * wrappers, so a null branch becomes null.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.MoreLikeThisQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter

object MoreLikeThisQuery_ResponseAdapter {
  object Data : Adapter<MoreLikeThisQuery.Data> {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches below match. Reordering the list without renumbering the branches would assign
     * values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("product")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MoreLikeThisQuery.Data {
      // Starts null so that a response without a product field still yields Data with product =
      // null.
      var product: MoreLikeThisQuery.Product? = null
      // Reads names until selectName gives an index outside the list. fromJson begins directly
      // with a name, so the reader must already be inside the object; the obj() wrapper arranges
      // this for nested adapters.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MoreLikeThisQuery.Data(
        product = product
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MoreLikeThisQuery.Data
    ) {
      writer.name("product")
      // nullable() handles the null case, so a null value.product is written as a JSON null under
      // the product key rather than being left out.
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }
  }

  object Product : Adapter<MoreLikeThisQuery.Product> {
    val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "images",
        "moreLikeThis")

    /**
     * Each field starts null and is set only when its name is read. For a body
     * {"name":"X","images":null} the result is Product(productGroupId = null, name = "X", images =
     * null, moreLikeThis = null). A name that appears twice keeps the later value, because each
     * branch overwrites.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MoreLikeThisQuery.Product {
      var productGroupId: String? = null
      var name: String? = null
      var images: MoreLikeThisQuery.Images? = null
      var moreLikeThis: MoreLikeThisQuery.MoreLikeThis? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> moreLikeThis = MoreLikeThis.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return MoreLikeThisQuery.Product(
        productGroupId = productGroupId,
        name = name,
        images = images,
        moreLikeThis = moreLikeThis
      )
    }

    /**
     * Writes all four fields in RESPONSE_NAMES order, null ones included, so the output carries
     * the same keys whatever was present when reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MoreLikeThisQuery.Product
    ) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)

      writer.name("moreLikeThis")
      MoreLikeThis.obj().nullable().toJson(writer, customScalarAdapters, value.moreLikeThis)
    }
  }

  /**
   * Image set for the top-level product, carrying only boxArtVertical. Item images use Images1,
   * which also has boxArtLarge.
   */
  object Images : Adapter<MoreLikeThisQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf("boxArtVertical")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MoreLikeThisQuery.Images {
      var boxArtVertical: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MoreLikeThisQuery.Images(
        boxArtVertical = boxArtVertical
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MoreLikeThisQuery.Images
    ) {
      writer.name("boxArtVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
    }
  }

  object MoreLikeThis : Adapter<MoreLikeThisQuery.MoreLikeThis> {
    val RESPONSE_NAMES: List<String> = listOf("productList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MoreLikeThisQuery.MoreLikeThis {
      var productList: MoreLikeThisQuery.ProductList? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // productList is read as a nested, nullable object, so a JSON null produces
          // MoreLikeThis(productList = null).
          0 -> productList = ProductList.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return MoreLikeThisQuery.MoreLikeThis(
        productList = productList
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MoreLikeThisQuery.MoreLikeThis
    ) {
      writer.name("productList")
      ProductList.obj().nullable().toJson(writer, customScalarAdapters, value.productList)
    }
  }

  object ProductList : Adapter<MoreLikeThisQuery.ProductList> {
    val RESPONSE_NAMES: List<String> = listOf("queryId", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MoreLikeThisQuery.ProductList {
      var queryId: String? = null
      var items: List<MoreLikeThisQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> queryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads the JSON array and passes each element to Item through obj(). nullable()
          // sits outside the list, so a null items value gives null, but it does not cover a null
          // element inside the array.
          1 -> items = Item.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return MoreLikeThisQuery.ProductList(
        queryId = queryId,
        items = items
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MoreLikeThisQuery.ProductList
    ) {
      writer.name("queryId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.queryId)

      writer.name("items")
      Item.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  object Item : Adapter<MoreLikeThisQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("productGroupId", "genres", "name", "images",
        "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MoreLikeThisQuery.Item {
      var productGroupId: String? = null
      var genres: List<String>? = null
      var name: String? = null
      var images: MoreLikeThisQuery.Images1? = null
      var type: ProductTypeEnum? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // genres may be null as a whole, but each element goes through the non-null
          // StringAdapter, so the elements are not read as nullable.
          1 -> genres = StringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> images = Images1.obj().nullable().fromJson(reader, customScalarAdapters)
          // type is decoded by the enum's own response adapter, wrapped so that a JSON null leaves
          // type null.
          4 -> type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return MoreLikeThisQuery.Item(
        productGroupId = productGroupId,
        genres = genres,
        name = name,
        images = images,
        type = type
      )
    }

    /**
     * Writes the five fields in the same order as RESPONSE_NAMES. genres and type use the same
     * wrapped adapters as fromJson, so what is written here can be read back by fromJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MoreLikeThisQuery.Item
    ) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.name("genres")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.genres)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("images")
      Images1.obj().nullable().toJson(writer, customScalarAdapters, value.images)

      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    }
  }

  object Images1 : Adapter<MoreLikeThisQuery.Images1> {
    val RESPONSE_NAMES: List<String> = listOf("boxArtVertical", "boxArtLarge")

    /**
     * Same scheme as Images with a second key. For {"boxArtLarge":"b"} the result is
     * Images1(boxArtVertical = null, boxArtLarge = "b").
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MoreLikeThisQuery.Images1 {
      var boxArtVertical: String? = null
      var boxArtLarge: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> boxArtLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MoreLikeThisQuery.Images1(
        boxArtVertical = boxArtVertical,
        boxArtLarge = boxArtLarge
      )
    }

    /**
     * Both image keys are always written, each as JSON null when absent.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MoreLikeThisQuery.Images1
    ) {
      writer.name("boxArtVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)

      writer.name("boxArtLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)
    }
  }
}
