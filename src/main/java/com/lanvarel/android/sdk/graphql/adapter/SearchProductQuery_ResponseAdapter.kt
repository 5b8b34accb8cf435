/*
 * Converts the JSON body of a product search response into SearchProductQuery's nested data
 * classes and back again. Each object adapter decodes by looping over reader.selectName against
 * its RESPONSE_NAMES, keeps each recognised field in a local and builds the class once the loop
 * stops; toJson writes the same fields in the same order. Parents hand nested values to child
 * adapters wrapped with obj(), nullable() and list(), and the order of those wrappers decides
 * which levels may be null. Data leads to Products and then Item, whose productList goes down
 * through ProductList, Item1, ProductList1 and Item2 to OrderablePricingPlan1.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.SearchProductQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter

object SearchProductQuery_ResponseAdapter {
  object Data : Adapter<SearchProductQuery.Data> {
    /**
     * The position of each name here is the branch number in the when below, so reordering this
     * list without renumbering the branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("products")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.Data {
      var _products: SearchProductQuery.Products? = null

      // selectName returns the position of the next field name found in RESPONSE_NAMES, and any
      // other result ends the loop, so a response without products leaves _products null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the braces of the nested object, and nullable() turns a JSON null into
          // a Kotlin null before Products.fromJson is reached.
          0 -> _products = Products.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SearchProductQuery.Data(
        products = _products
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchProductQuery.Data
    ) {
      // There is no beginObject here because the caller's obj() wrapper opens and closes the
      // enclosing object; this only writes the field name and its value.
      writer.name("products")
      Products.obj().nullable().toJson(writer, customScalarAdapters,
          value.products)
    }
  }

  object Products : Adapter<SearchProductQuery.Products> {
    val RESPONSE_NAMES: List<String> = listOf("queryId", "hasMore", "total", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.Products {
      var _queryId: String? = null
      // hasMore starts as null and is force-unwrapped when Products is built, so it is the one
      // field of this object that the response must contain.
      var _hasMore: Boolean? = null
      var _total: Long? = null
      var _items: List<SearchProductQuery.Item?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _queryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter is not wrapped in nullable(), so a JSON null here is not turned into a
          // null value.
          1 -> _hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // total is decoded by whatever adapter customScalarAdapters holds for the schema's Long
          // custom scalar, made nullable so that a JSON null gives a null total.
          2 ->
              _total =
              (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().fromJson(reader,
              customScalarAdapters)
          // Reading the wrappers from the inside out: each element is an object decoded by Item or
          // a null, and the items array as a whole may also be null.
          3 -> _items = Item.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchProductQuery.Products(
        queryId = _queryId,
        hasMore = _hasMore!!,
        total = _total,
        items = _items
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchProductQuery.Products
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, and null values are written as
      // JSON nulls instead of being left out.
      writer.name("queryId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.queryId)
      writer.name("hasMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
      writer.name("total")
      (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().toJson(writer, customScalarAdapters, value.total)
      writer.name("items")
      Item.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<SearchProductQuery.Item> {
    /**
     * Seven names map to when branches 0 to 6 below; productList is the only one that leads into
     * deeper nesting.
     */
    val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "type", "genres", "images", "orderablePricingPlan", "productList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.Item {
      var _productGroupId: String? = null
      var _name: String? = null
      var _type: ProductTypeEnum? = null
      var _genres: List<String>? = null
      var _images: SearchProductQuery.Images? = null
      var _orderablePricingPlan: List<SearchProductQuery.OrderablePricingPlan>? = null
      var _productList: SearchProductQuery.ProductList? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // type is read by the ProductTypeEnum adapter, wrapped so that a JSON null type stays
          // null.
          2 -> _type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // genres may be absent or null as a whole, but each entry must be a non-null string
          // because StringAdapter itself is not wrapped in nullable().
          3 -> _genres = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          // Unlike items, there is no nullable() between obj() and list() here, so the list may be
          // null but a null element does not decode to null.
          5 -> _orderablePricingPlan = OrderablePricingPlan.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // productList starts the nested chain ProductList, Item1, ProductList1, Item2 and
          // OrderablePricingPlan1.
          6 -> _productList = ProductList.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Every field of Item is nullable, so an object that contains none of the listed names still
      // yields an Item with all fields null.
      return SearchProductQuery.Item(
        productGroupId = _productGroupId,
        name = _name,
        type = _type,
        genres = _genres,
        images = _images,
        orderablePricingPlan = _orderablePricingPlan,
        productList = _productList
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchProductQuery.Item
    ) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.type)
      writer.name("genres")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.genres)
      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("orderablePricingPlan")
      OrderablePricingPlan.obj().list().nullable().toJson(writer, customScalarAdapters, value.orderablePricingPlan)
      writer.name("productList")
      ProductList.obj().nullable().toJson(writer, customScalarAdapters,
          value.productList)
    }
  }

  object Images : Adapter<SearchProductQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf("boxArtVertical", "boxArtLarge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.Images {
      var _boxArtVertical: String? = null
      var _boxArtLarge: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both box art fields are independent nullable strings: a missing name and a JSON null
          // both leave the value null.
          0 -> _boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _boxArtLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchProductQuery.Images(
        boxArtVertical = _boxArtVertical,
        boxArtLarge = _boxArtLarge
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchProductQuery.Images
    ) {
      writer.name("boxArtVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
      writer.name("boxArtLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)
    }
  }

  /**
   * Has the same shape as OrderablePricingPlan1 below but builds a different generated class, so
   * the two adapters cannot be swapped.
   */
  object OrderablePricingPlan : Adapter<SearchProductQuery.OrderablePricingPlan> {
    val RESPONSE_NAMES: List<String> = listOf("purchaseType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.OrderablePricingPlan {
      var _purchaseType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _purchaseType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchProductQuery.OrderablePricingPlan(
        purchaseType = _purchaseType
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchProductQuery.OrderablePricingPlan
    ) {
      writer.name("purchaseType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
    }
  }

  object ProductList : Adapter<SearchProductQuery.ProductList> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.ProductList {
      var _items: List<SearchProductQuery.Item1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses the same wrapper order as Products.items: a null list and null elements are both
          // kept, and each non-null element goes to Item1.
          0 -> _items = Item1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchProductQuery.ProductList(
        items = _items
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchProductQuery.ProductList
    ) {
      writer.name("items")
      Item1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item1 : Adapter<SearchProductQuery.Item1> {
    val RESPONSE_NAMES: List<String> = listOf("productList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.Item1 {
      var _productList: SearchProductQuery.ProductList1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Item1 only carries one more productList level, which ProductList1 decodes.
          0 -> _productList = ProductList1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SearchProductQuery.Item1(
        productList = _productList
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchProductQuery.Item1
    ) {
      writer.name("productList")
      ProductList1.obj().nullable().toJson(writer, customScalarAdapters,
          value.productList)
    }
  }

  object ProductList1 : Adapter<SearchProductQuery.ProductList1> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.ProductList1 {
      var _items: List<SearchProductQuery.Item2?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each non-null element is handed to Item2, the last level before the plan objects.
          0 -> _items = Item2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchProductQuery.ProductList1(
        items = _items
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchProductQuery.ProductList1
    ) {
      writer.name("items")
      Item2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item2 : Adapter<SearchProductQuery.Item2> {
    val RESPONSE_NAMES: List<String> = listOf("orderablePricingPlan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.Item2 {
      var _orderablePricingPlan: List<SearchProductQuery.OrderablePricingPlan1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // As with Item.orderablePricingPlan, only the list as a whole may be null here, and its
          // elements must be objects.
          0 -> _orderablePricingPlan = OrderablePricingPlan1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchProductQuery.Item2(
        orderablePricingPlan = _orderablePricingPlan
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchProductQuery.Item2
    ) {
      writer.name("orderablePricingPlan")
      OrderablePricingPlan1.obj().list().nullable().toJson(writer, customScalarAdapters, value.orderablePricingPlan)
    }
  }

  object OrderablePricingPlan1 : Adapter<SearchProductQuery.OrderablePricingPlan1> {
    val RESPONSE_NAMES: List<String> = listOf("purchaseType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.OrderablePricingPlan1 {
      var _purchaseType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // purchaseType is the only field at the deepest level, and it stays null when absent.
          0 -> _purchaseType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchProductQuery.OrderablePricingPlan1(
        purchaseType = _purchaseType
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchProductQuery.OrderablePricingPlan1
    ) {
      writer.name("purchaseType")
      // Writes a JSON null when purchaseType is null, which matches what fromJson accepts.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
    }
  }
}
