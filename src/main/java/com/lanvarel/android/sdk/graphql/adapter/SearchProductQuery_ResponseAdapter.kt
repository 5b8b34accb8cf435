package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.SearchProductQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter
import s.Adapter
import s.Adapters
import s.CustomScalarAdapters
import w.JsonReader
import w.JsonWriter

/**
 * Each nested adapter reads and writes one selection level of SearchProductQuery. A field missing
 * from the response stays null, except hasMore in Products.
 */
object SearchProductQuery_ResponseAdapter {
  object Data : Adapter<SearchProductQuery.Data> {
    /**
     * The when branches below match on positions in this list, so reordering the names without
     * renumbering the branches would assign values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("products")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.Data {
      var _products: SearchProductQuery.Products? = null

      // Reads names until selectName returns an index with no branch. Any selected field that
      // never appears keeps its null initial value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _products = Adapters.nullable(Adapters.obj(Products)).fromJson(reader,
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
      // toJson always writes every field in RESPONSE_NAMES order, including nulls, so the written
      // shape does not depend on which values are set.
      writer.name("products")
      Adapters.nullable(Adapters.obj(Products)).toJson(writer, customScalarAdapters,
          value.products)
    }
  }

  object Products : Adapter<SearchProductQuery.Products> {
    val RESPONSE_NAMES: List<String> = listOf("queryId", "hasMore", "total", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.Products {
      var _queryId: String? = null
      var _hasMore: Boolean? = null
      var _total: Long? = null
      var _items: List<SearchProductQuery.Item?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _queryId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike its siblings, hasMore is read with the non-nullable BooleanAdapter.
          1 -> _hasMore = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          // total is a custom scalar, so the adapter registered for the schema Long type must be
          // present in customScalarAdapters. toJson looks up the same adapter.
          2 ->
              _total =
              Adapters.nullable(customScalarAdapters.adapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).fromJson(reader,
              customScalarAdapters)
          // Both the list and each element may be null, so a value such as [null, {...}] keeps its
          // null entry in place.
          3 -> _items = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item)))).fromJson(reader, customScalarAdapters)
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
      writer.name("queryId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.queryId)
      writer.name("hasMore")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
      writer.name("total")
      Adapters.nullable(customScalarAdapters.adapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).toJson(writer, customScalarAdapters, value.total)
      writer.name("items")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item)))).toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<SearchProductQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "type", "genres", "images", "orderablePricingPlan", "productList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.Item {
      var _productGroupId: String? = null
      var _name: String? = null
      var _type: ProductTypeEnum? = null
      var _genres: List<String?>? = null
      var _images: SearchProductQuery.Images? = null
      var _orderablePricingPlan: List<SearchProductQuery.OrderablePricingPlan?>? = null
      var _productList: SearchProductQuery.ProductList? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productGroupId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // type is decoded by ProductTypeEnum_ResponseAdapter, and a JSON null maps to a null
          // type.
          2 -> _type = Adapters.nullable(ProductTypeEnum_ResponseAdapter).fromJson(reader, customScalarAdapters)
          // Genre entries may be null individually, as may the list itself.
          3 -> _genres = Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters)
          4 -> _images = Adapters.nullable(Adapters.obj(Images)).fromJson(reader, customScalarAdapters)
          5 -> _orderablePricingPlan = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(OrderablePricingPlan)))).fromJson(reader, customScalarAdapters)
          6 -> _productList = Adapters.nullable(Adapters.obj(ProductList)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      Adapters.nullable(ProductTypeEnum_ResponseAdapter).toJson(writer, customScalarAdapters,
          value.type)
      writer.name("genres")
      Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters,
          value.genres)
      writer.name("images")
      Adapters.nullable(Adapters.obj(Images)).toJson(writer, customScalarAdapters, value.images)
      writer.name("orderablePricingPlan")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(OrderablePricingPlan)))).toJson(writer, customScalarAdapters, value.orderablePricingPlan)
      writer.name("productList")
      Adapters.nullable(Adapters.obj(ProductList)).toJson(writer, customScalarAdapters,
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
          0 -> _boxArtVertical = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _boxArtLarge = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
      writer.name("boxArtLarge")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)
    }
  }

  object OrderablePricingPlan : Adapter<SearchProductQuery.OrderablePricingPlan> {
    val RESPONSE_NAMES: List<String> = listOf("purchaseType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.OrderablePricingPlan {
      var _purchaseType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _purchaseType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
    }
  }

  /**
   * ProductList, Item1, ProductList1, Item2 and OrderablePricingPlan1 are separate adapters
   * because each nesting level selects different fields. For example, Item1 reads only productList
   * and Item2 reads only orderablePricingPlan.
   */
  object ProductList : Adapter<SearchProductQuery.ProductList> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.ProductList {
      var _items: List<SearchProductQuery.Item1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item1)))).fromJson(reader, customScalarAdapters)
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
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item1)))).toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Item1 is a different shape from Item even though both sit under an items list.
   */
  object Item1 : Adapter<SearchProductQuery.Item1> {
    val RESPONSE_NAMES: List<String> = listOf("productList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.Item1 {
      var _productList: SearchProductQuery.ProductList1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productList = Adapters.nullable(Adapters.obj(ProductList1)).fromJson(reader,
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
      Adapters.nullable(Adapters.obj(ProductList1)).toJson(writer, customScalarAdapters,
          value.productList)
    }
  }

  /**
   * ProductList1 reads the items list that sits inside Item1.productList.
   */
  object ProductList1 : Adapter<SearchProductQuery.ProductList1> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.ProductList1 {
      var _items: List<SearchProductQuery.Item2?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item2)))).fromJson(reader, customScalarAdapters)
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
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item2)))).toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Item2 carries only orderablePricingPlan, read with OrderablePricingPlan1 rather than
   * OrderablePricingPlan.
   */
  object Item2 : Adapter<SearchProductQuery.Item2> {
    val RESPONSE_NAMES: List<String> = listOf("orderablePricingPlan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.Item2 {
      var _orderablePricingPlan: List<SearchProductQuery.OrderablePricingPlan1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _orderablePricingPlan = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(OrderablePricingPlan1)))).fromJson(reader, customScalarAdapters)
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
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(OrderablePricingPlan1)))).toJson(writer, customScalarAdapters, value.orderablePricingPlan)
    }
  }

  object OrderablePricingPlan1 : Adapter<SearchProductQuery.OrderablePricingPlan1> {
    val RESPONSE_NAMES: List<String> = listOf("purchaseType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchProductQuery.OrderablePricingPlan1 {
      var _purchaseType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _purchaseType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
    }
  }
}
