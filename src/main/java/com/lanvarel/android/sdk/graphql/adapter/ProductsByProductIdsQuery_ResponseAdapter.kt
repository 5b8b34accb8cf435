/*
 * Converts the JSON response of the products-by-ids query to and from the
 * ProductsByProductIdsQuery model classes, with one Adapter object per model type. Data reads the
 * root field and passes it to ProductsByProductIds, which passes each entry of items to Item.
 * Item's productList reaches Item1 through ProductList, and Item1's productList reaches Item2
 * through ProductList1, giving three nesting levels, each with its own title-detail,
 * locker-context and pricing-plan adapters. Every fromJson starts its locals at null, fills them
 * in a selectName loop by index into RESPONSE_NAMES, and builds the model once the loop ends.
 * Every toJson writes the same names in a fixed order, and the only state passed through the
 * nested calls is the reader or writer position.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.ProductsByProductIdsQuery
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter
import java.util.Date

/**
 * Inside this object, unqualified names such as Item2 or TitleDetail resolve to the nested
 * adapters, while the model classes are always written with the ProductsByProductIdsQuery prefix.
 */
object ProductsByProductIdsQuery_ResponseAdapter {

  /**
   * Handles the query's root data object, which has the single field productsByProductIds.
   */
  object Data : Adapter<ProductsByProductIdsQuery.Data> {
    /**
     * A name's position in this list is the number its when branch matches, so reordering or
     * inserting a name must be mirrored in the branches.
     */
    val RESPONSE_NAMES = listOf("productsByProductIds")

    /**
     * Reads names straight away without calling beginObject, so the reader must already be inside
     * the root object when this is called.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.Data {
      var productsByProductIds: ProductsByProductIdsQuery.ProductsByProductIds? = null

      // Keeps reading names until selectName returns a value with no branch (for example -1), then
      // leaves the loop; a field absent from the input leaves its local at null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object's braces, and nullable() maps a JSON null to
          // a Kotlin null, so "productsByProductIds": null gives Data with a null field rather
          // than an error; a repeated name overwrites the earlier value.
          0 -> productsByProductIds = ProductsByProductIds.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProductsByProductIdsQuery.Data(
        productsByProductIds = productsByProductIds
      )
    }

    /**
     * Writes neither beginObject nor endObject, so the caller must open the enclosing object on
     * the writer before this runs and close it afterwards.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.Data) {
      writer.name("productsByProductIds")
      ProductsByProductIds.obj().nullable().toJson(writer, customScalarAdapters, value.productsByProductIds)
    }
  }

  /**
   * Handles the innermost product entries, reached only through ProductList1.items; unlike Item
   * and Item1 it has no productList field, so nesting stops at this level.
   */
  object Item2 : Adapter<ProductsByProductIdsQuery.Item2> {
    /**
     * Branches 0 to 4 follow this order: for example, when the next name is "name", selectName
     * returns 2 and the name local is filled.
     */
    val RESPONSE_NAMES = listOf("titleDetails", "number", "name", "orderablePricingPlan", "lockerContext")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.Item2 {
      // All locals are nullable and start at null, so an empty JSON object {} produces an Item2
      // whose five properties are all null.
      var titleDetails: List<ProductsByProductIdsQuery.TitleDetail2>? = null
      var number: Int? = null
      var name: String? = null
      var orderablePricingPlan: List<ProductsByProductIdsQuery.OrderablePricingPlan2>? = null
      var lockerContext: ProductsByProductIdsQuery.LockerContext2? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj().list().nullable() reads a nullable array of objects: JSON null gives null, []
          // gives an empty list, and each element goes straight to TitleDetail2 with no
          // per-element null wrapper.
          0 -> titleDetails = TitleDetail2.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each plan object is parsed by OrderablePricingPlan2, which requires id and name in
          // every plan.
          3 -> orderablePricingPlan = OrderablePricingPlan2.obj().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> lockerContext = LockerContext2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The model is built only after the loop ends, so the order in which fields arrive in the
      // input does not change the result.
      return ProductsByProductIdsQuery.Item2(
        titleDetails = titleDetails,
        number = number,
        name = name,
        orderablePricingPlan = orderablePricingPlan,
        lockerContext = lockerContext
      )
    }

    /**
     * All five names are written even when their values are null, so when output from fromJson is
     * written back, keys absent from the input reappear with null values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.Item2) {
      writer.name("titleDetails")
      TitleDetail2.obj().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
      writer.name("number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("orderablePricingPlan")
      OrderablePricingPlan2.obj().list().nullable().toJson(writer, customScalarAdapters, value.orderablePricingPlan)
      writer.name("lockerContext")
      LockerContext2.obj().nullable().toJson(writer, customScalarAdapters, value.lockerContext)
    }
  }

  /**
   * Handles the middle nesting level, reached through ProductList.items; its productList leads one
   * level deeper, through ProductList1 to Item2.
   */
  object Item1 : Adapter<ProductsByProductIdsQuery.Item1> {
    /**
     * The order differs from Item2's list, so branch numbers are not shared between the two
     * adapters: index 2 is number here but name in Item2.
     */
    val RESPONSE_NAMES = listOf("name", "productGroupId", "number", "titleDetails", "orderablePricingPlan", "lockerContext", "productList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.Item1 {
      var name: String? = null
      var productGroupId: String? = null
      var number: Int? = null
      var titleDetails: List<ProductsByProductIdsQuery.TitleDetail1>? = null
      var orderablePricingPlan: List<ProductsByProductIdsQuery.OrderablePricingPlan1>? = null
      var lockerContext: ProductsByProductIdsQuery.LockerContext1? = null
      var productList: ProductsByProductIdsQuery.ProductList1? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The three title-detail adapters read the same two names but build different model
          // types, so each level must call its own, here TitleDetail1.
          3 -> titleDetails = TitleDetail1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> orderablePricingPlan = OrderablePricingPlan1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> lockerContext = LockerContext1.obj().nullable().fromJson(reader, customScalarAdapters)
          // Passes the nested object to ProductList1, whose items go to Item2, so a three-level
          // response is parsed by Item, then Item1, then Item2.
          6 -> productList = ProductList1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProductsByProductIdsQuery.Item1(
        name = name,
        productGroupId = productGroupId,
        number = number,
        titleDetails = titleDetails,
        orderablePricingPlan = orderablePricingPlan,
        lockerContext = lockerContext,
        productList = productList
      )
    }

    /**
     * Writes the fields in the same order as RESPONSE_NAMES; since fromJson matches by name, this
     * order only shapes the written JSON.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.Item1) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("titleDetails")
      TitleDetail1.obj().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
      writer.name("orderablePricingPlan")
      OrderablePricingPlan1.obj().list().nullable().toJson(writer, customScalarAdapters, value.orderablePricingPlan)
      writer.name("lockerContext")
      LockerContext1.obj().nullable().toJson(writer, customScalarAdapters, value.lockerContext)
      writer.name("productList")
      ProductList1.obj().nullable().toJson(writer, customScalarAdapters, value.productList)
    }
  }

  /**
   * Handles the entries of the top-level items list; only this level carries productPage and type,
   * and its productList reaches Item1 through ProductList.
   */
  object Item : Adapter<ProductsByProductIdsQuery.Item> {
    /**
     * Eight names mapped to branches 0 to 7; for example, 3 means type, which is decoded as an
     * enum rather than kept as a string.
     */
    val RESPONSE_NAMES = listOf("name", "productGroupId", "productPage", "type", "titleDetails", "lockerContext", "orderablePricingPlan", "productList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.Item {
      var name: String? = null
      var productGroupId: String? = null
      var productPage: String? = null
      var type: ProductTypeEnum? = null
      var titleDetails: List<ProductsByProductIdsQuery.TitleDetail>? = null
      var lockerContext: ProductsByProductIdsQuery.LockerContext? = null
      // Typed as a list of nullable plans, matching the reader chain below, so at this level the
      // array may hold null entries, which Item1 and Item2 do not allow.
      var orderablePricingPlan: List<ProductsByProductIdsQuery.OrderablePricingPlan?>? = null
      var productList: ProductsByProductIdsQuery.ProductList? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> productPage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() only intercepts a JSON null; how a string maps to a ProductTypeEnum
          // constant is up to ProductTypeEnum_ResponseAdapter.
          3 -> type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> titleDetails = TitleDetail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> lockerContext = LockerContext.obj().nullable().fromJson(reader, customScalarAdapters)
          // The extra nullable() between obj() and list() lets each element be null, so [null,
          // {...}] gives a two-element list whose first entry is null; this chain must match both
          // the one in toJson and the declared element type.
          6 -> orderablePricingPlan = OrderablePricingPlan.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> productList = ProductList.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProductsByProductIdsQuery.Item(
        name = name,
        productGroupId = productGroupId,
        productPage = productPage,
        type = type,
        titleDetails = titleDetails,
        lockerContext = lockerContext,
        orderablePricingPlan = orderablePricingPlan,
        productList = productList
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.Item) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("productPage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productPage)
      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("titleDetails")
      TitleDetail.obj().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
      writer.name("lockerContext")
      LockerContext.obj().nullable().toJson(writer, customScalarAdapters, value.lockerContext)
      writer.name("orderablePricingPlan")
      // Mirrors the reading chain, writing JSON null both for null elements and for a null list.
      OrderablePricingPlan.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.orderablePricingPlan)
      writer.name("productList")
      ProductList.obj().nullable().toJson(writer, customScalarAdapters, value.productList)
    }
  }

  /**
   * Wraps the inner product list of an Item1; its single items field is read into Item2 entries.
   */
  object ProductList1 : Adapter<ProductsByProductIdsQuery.ProductList1> {
    val RESPONSE_NAMES = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.ProductList1 {
      var items: List<ProductsByProductIdsQuery.Item2?>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and its elements may be null: {"items": [null]} gives a list of size one
          // holding null, and {"items": null} gives items = null.
          0 -> items = Item2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProductsByProductIdsQuery.ProductList1(
        items = items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.ProductList1) {
      writer.name("items")
      Item2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Differs from ProductList1 only in building Item1 entries, so each level's list adapter is tied
   * to the next level's item adapter.
   */
  object ProductList : Adapter<ProductsByProductIdsQuery.ProductList> {
    val RESPONSE_NAMES = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.ProductList {
      var items: List<ProductsByProductIdsQuery.Item1?>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Null entries are kept as nulls in the list, not dropped, so callers must check each
          // element.
          0 -> items = Item1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProductsByProductIdsQuery.ProductList(
        items = items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.ProductList) {
      writer.name("items")
      Item1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Handles the locker context of an Item2: a date plus two strings; the two sibling adapters read
   * the same fields into their own model types.
   */
  object LockerContext2 : Adapter<ProductsByProductIdsQuery.LockerContext2> {
    val RESPONSE_NAMES = listOf("expirationDate", "entitlementType", "entitlementQuality")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.LockerContext2 {
      var expirationDate: Date? = null
      var entitlementType: String? = null
      var entitlementQuality: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The date is a custom scalar, so its adapter is looked up in customScalarAdapters by
          // DateTime.type on each read; that adapter decides the text format, and nullable() keeps
          // a JSON null from reaching it.
          0 -> expirationDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> entitlementType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> entitlementQuality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProductsByProductIdsQuery.LockerContext2(
        expirationDate = expirationDate,
        entitlementType = entitlementType,
        entitlementQuality = entitlementQuality
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.LockerContext2) {
      writer.name("expirationDate")
      // Uses the same DateTime lookup as fromJson, so a date that is read and written back passes
      // through one adapter in both directions.
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.expirationDate)
      writer.name("entitlementType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.entitlementType)
      writer.name("entitlementQuality")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.entitlementQuality)
    }
  }

  /**
   * Reads the same fields as LockerContext2, but builds the model used by Item1.
   */
  object LockerContext1 : Adapter<ProductsByProductIdsQuery.LockerContext1> {
    val RESPONSE_NAMES = listOf("expirationDate", "entitlementType", "entitlementQuality")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.LockerContext1 {
      var expirationDate: Date? = null
      var entitlementType: String? = null
      var entitlementQuality: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> expirationDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> entitlementType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> entitlementQuality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProductsByProductIdsQuery.LockerContext1(
        expirationDate = expirationDate,
        entitlementType = entitlementType,
        entitlementQuality = entitlementQuality
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.LockerContext1) {
      writer.name("expirationDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.expirationDate)
      writer.name("entitlementType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.entitlementType)
      writer.name("entitlementQuality")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.entitlementQuality)
    }
  }

  /**
   * Used by top-level Item; it lists expirationDate last, unlike the other two, so here branch 2
   * rather than 0 is the date.
   */
  object LockerContext : Adapter<ProductsByProductIdsQuery.LockerContext> {
    val RESPONSE_NAMES = listOf("entitlementType", "entitlementQuality", "expirationDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.LockerContext {
      var entitlementType: String? = null
      var entitlementQuality: String? = null
      var expirationDate: Date? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> entitlementType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> entitlementQuality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> expirationDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProductsByProductIdsQuery.LockerContext(
        entitlementType = entitlementType,
        entitlementQuality = entitlementQuality,
        expirationDate = expirationDate
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.LockerContext) {
      writer.name("entitlementType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.entitlementType)
      writer.name("entitlementQuality")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.entitlementQuality)
      writer.name("expirationDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters, value.expirationDate)
    }
  }

  /**
   * Handles the pricing plans of an Item2; it and its two siblings are the only adapters here with
   * required fields, reading id and name with the non-null StringAdapter and asserting them with
   * !!.
   */
  object OrderablePricingPlan2 : Adapter<ProductsByProductIdsQuery.OrderablePricingPlan2> {
    val RESPONSE_NAMES = listOf("basePrice", "id", "name", "price", "purchaseType", "quality")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.OrderablePricingPlan2 {
      var basePrice: Double? = null
      var id: String? = null
      var name: String? = null
      var price: Double? = null
      var purchaseType: String? = null
      var quality: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // basePrice and price are optional doubles, so a plan with no price data still parses.
          0 -> basePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // StringAdapter has no nullable() wrapper, so a JSON null for id is not mapped to a
          // Kotlin null the way NullableStringAdapter maps it.
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> purchaseType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> quality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // id!! and name!! throw NullPointerException when either name never appeared: for {"id":
      // "p1", "price": 3.99} name stays null, construction fails, and the exception propagates
      // through every enclosing fromJson, none of which catches it.
      return ProductsByProductIdsQuery.OrderablePricingPlan2(
        basePrice = basePrice,
        id = id!!,
        name = name!!,
        price = price,
        purchaseType = purchaseType,
        quality = quality
      )
    }

    /**
     * id and name are written with StringAdapter because the model declares them non-null; the
     * other four fields may be written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.OrderablePricingPlan2) {
      writer.name("basePrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.basePrice)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("purchaseType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
      writer.name("quality")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.quality)
    }
  }

  /**
   * Has the same six fields and the same required id and name as OrderablePricingPlan2, building
   * the plan model used by Item1.
   */
  object OrderablePricingPlan1 : Adapter<ProductsByProductIdsQuery.OrderablePricingPlan1> {
    val RESPONSE_NAMES = listOf("basePrice", "id", "name", "price", "purchaseType", "quality")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.OrderablePricingPlan1 {
      var basePrice: Double? = null
      var id: String? = null
      var name: String? = null
      var price: Double? = null
      var purchaseType: String? = null
      var quality: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> basePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> purchaseType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> quality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The same !! checks apply, so a plan missing id or name inside any Item1 fails the whole
      // parse rather than producing a partial plan.
      return ProductsByProductIdsQuery.OrderablePricingPlan1(
        basePrice = basePrice,
        id = id!!,
        name = name!!,
        price = price,
        purchaseType = purchaseType,
        quality = quality
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.OrderablePricingPlan1) {
      writer.name("basePrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.basePrice)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("purchaseType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
      writer.name("quality")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.quality)
    }
  }

  /**
   * Handles plans for top-level Item; the enclosing list allows null elements, but a plan object
   * that is present still needs id and name.
   */
  object OrderablePricingPlan : Adapter<ProductsByProductIdsQuery.OrderablePricingPlan> {
    val RESPONSE_NAMES = listOf("basePrice", "id", "name", "price", "purchaseType", "quality")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.OrderablePricingPlan {
      var basePrice: Double? = null
      var id: String? = null
      var name: String? = null
      var price: Double? = null
      var purchaseType: String? = null
      var quality: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> basePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> purchaseType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> quality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A null array element never reaches this constructor, because the nullable() wrapper in
      // Item returns null first; only plan objects that are present are checked by these
      // assertions.
      return ProductsByProductIdsQuery.OrderablePricingPlan(
        basePrice = basePrice,
        id = id!!,
        name = name!!,
        price = price,
        purchaseType = purchaseType,
        quality = quality
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.OrderablePricingPlan) {
      writer.name("basePrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.basePrice)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("purchaseType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
      writer.name("quality")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.quality)
    }
  }

  /**
   * Reads two optional strings, a title identifier and a medium type, for Item2; a missing or null
   * value leaves its property null.
   */
  object TitleDetail2 : Adapter<ProductsByProductIdsQuery.TitleDetail2> {
    val RESPONSE_NAMES = listOf("redboxTitleId", "mediumType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.TitleDetail2 {
      var redboxTitleId: String? = null
      var mediumType: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProductsByProductIdsQuery.TitleDetail2(
        redboxTitleId = redboxTitleId,
        mediumType = mediumType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.TitleDetail2) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  /**
   * Reads the same two optional strings as TitleDetail2, building the model used by Item1.
   */
  object TitleDetail1 : Adapter<ProductsByProductIdsQuery.TitleDetail1> {
    val RESPONSE_NAMES = listOf("redboxTitleId", "mediumType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.TitleDetail1 {
      var redboxTitleId: String? = null
      var mediumType: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProductsByProductIdsQuery.TitleDetail1(
        redboxTitleId = redboxTitleId,
        mediumType = mediumType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.TitleDetail1) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  /**
   * Reads the same two optional strings, building the model used by top-level Item.
   */
  object TitleDetail : Adapter<ProductsByProductIdsQuery.TitleDetail> {
    val RESPONSE_NAMES = listOf("redboxTitleId", "mediumType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.TitleDetail {
      var redboxTitleId: String? = null
      var mediumType: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProductsByProductIdsQuery.TitleDetail(
        redboxTitleId = redboxTitleId,
        mediumType = mediumType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.TitleDetail) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  /**
   * Handles the object under the root field: a total count plus the list of top-level items, which
   * are passed to Item.
   */
  object ProductsByProductIds : Adapter<ProductsByProductIdsQuery.ProductsByProductIds> {
    val RESPONSE_NAMES = listOf("total", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByProductIdsQuery.ProductsByProductIds {
      var total: Long? = null
      var items: List<ProductsByProductIdsQuery.Item>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // total goes through the custom scalar adapter registered for the schema's Long type,
          // written with its full package path because the short name here means Kotlin's Long,
          // the result type.
          0 -> total = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
          // The top-level array has no per-element null wrapper, unlike the nested product lists,
          // so each element must be an object; the list itself may still be null.
          1 -> items = Item.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // total is kept as given and is not derived from items.size, so a response with total 120
      // and ten items keeps both values.
      return ProductsByProductIdsQuery.ProductsByProductIds(
        total = total,
        items = items
      )
    }

    /**
     * Each value must follow its writer.name call; dropping a name call would leave the next value
     * without a key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsByProductIdsQuery.ProductsByProductIds) {
      writer.name("total")
      customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer, customScalarAdapters, value.total)
      writer.name("items")
      Item.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }
}
