/*
 * Converts the JSON response of a locker query to and from typed TvLockerQuery objects, with one
 * stateless adapter object per nested selection. Reading starts at Data, which hands the "me"
 * object to Me, which hands "lockerItems" and "titlesForMe" to their own adapters, and so on down
 * through item lists, product lists and their items. Each fromJson pairs JSON keys with positions
 * in its RESPONSE_NAMES list, so a name's index there must match its when branch. Nested objects
 * and arrays go through the obj(), list() and nullable() wrappers, so each adapter sees only the
 * inside of its own object and a JSON null becomes a Kotlin null. The Long and DateTime custom
 * scalars are resolved on every call through the CustomScalarAdapters that is passed down
 * unchanged.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.TvLockerQuery
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter
import java.util.Date

/**
 * Holds every adapter of the query. None of them keeps state between calls, only a constant name
 * list and method locals, so one set of objects serves every read and write.
 */
object TvLockerQuery_ResponseAdapter {
  public object Data : Adapter<TvLockerQuery.Data> {
    /**
     * Index order is the contract with the when branch in fromJson: selectName returns the
     * position of the matched key, so "me" must stay at index 0.
     */
    public val RESPONSE_NAMES: List<String> = listOf("me")

    /**
     * Expects the reader to be already inside the response object; opening and closing it is the
     * caller's job. A key that never arrives leaves its local at null, so a response with no "me"
     * yields Data(me = null) rather than an error.
     */
    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): TvLockerQuery.Data {
      var _me: TvLockerQuery.Me? = null
      // Reads one field per pass. A selectName result with no branch, such as at the end of the
      // object, ends the loop. If a key repeats, the later value overwrites the earlier one.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object around Me.fromJson, and nullable() turns a
          // JSON null into a null Me without calling Me at all.
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.Data(
        me = _me
      )
    }

    /**
     * Writes only the field name and value. The enclosing braces come from whoever calls it, which
     * mirrors fromJson.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Data,
    ) {
      writer.name("me")
      // A null me is written as JSON null, so the "me" key is present in every output.
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  public object Me : Adapter<TvLockerQuery.Me> {
    /**
     * lockerItems is index 0 and titlesForMe is index 1. For example, a "titlesForMe" key makes
     * selectName return 1, and the second branch fills _titlesForMe.
     */
    public val RESPONSE_NAMES: List<String> = listOf("lockerItems", "titlesForMe")

    /**
     * Both parts are optional and independent: either may be absent or null while the other is
     * still read in full.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Me {
      var _lockerItems: TvLockerQuery.LockerItems? = null
      var _titlesForMe: TvLockerQuery.TitlesForMe? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // LockerItems reads a paged list of locker entries. Its object is opened and closed here
          // by obj(), not inside LockerItems.
          0 -> _lockerItems = LockerItems.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _titlesForMe = TitlesForMe.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.Me(
        lockerItems = _lockerItems,
        titlesForMe = _titlesForMe
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Me,
    ) {
      // Both keys are written every time, even when their values are null, in the same order as
      // RESPONSE_NAMES.
      writer.name("lockerItems")
      LockerItems.obj().nullable().toJson(writer, customScalarAdapters,
          value.lockerItems)
      writer.name("titlesForMe")
      TitlesForMe.obj().nullable().toJson(writer, customScalarAdapters,
          value.titlesForMe)
    }
  }

  public object LockerItems : Adapter<TvLockerQuery.LockerItems> {
    /**
     * Three names: total at 0, hasMore at 1, items at 2. Only hasMore is required when the object
     * is built.
     */
    public val RESPONSE_NAMES: List<String> = listOf("total", "hasMore", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.LockerItems {
      // total is a custom Long scalar rather than a built-in type, so it is held here as a
      // nullable kotlin.Long.
      var _total: kotlin.Long? = null
      var _hasMore: kotlin.Boolean? = null
      var _items: List<TvLockerQuery.Item>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The Long adapter is looked up in customScalarAdapters on every read, so whatever is
          // registered there for the Long scalar decides how the JSON value is turned into a
          // kotlin.Long. nullable() passes a JSON null through as null.
          0 -> _total = customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
          // hasMore uses the non-null BooleanAdapter, so a JSON null here makes the read fail
          // instead of producing null.
          1 -> _hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Reads an optional array of Item objects. Each element is opened by obj() and parsed by
          // Item. The list itself may be null, but its elements are not wrapped in nullable().
          2 -> _items = Item.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // If the "hasMore" key never appeared, _hasMore is still null and !! throws a
      // NullPointerException, which aborts the whole response parse. total and items may stay
      // null.
      return TvLockerQuery.LockerItems(
        total = _total,
        hasMore = _hasMore!!,
        items = _items
      )
    }

    /**
     * Writes total through the same registered Long adapter that fromJson uses, so the output
     * format of the number matches what was read.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.LockerItems,
    ) {
      writer.name("total")
      customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer,
          customScalarAdapters, value.total)
      writer.name("hasMore")
      // value.hasMore is a non-null Boolean, so this key is never written as null.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
      writer.name("items")
      Item.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.items)
    }
  }

  public object Item : Adapter<TvLockerQuery.Item> {
    /**
     * Thirteen names, indices 0 to 12, each matched to the branch of the same number below. Adding
     * a field means appending a name here and a branch with the next index.
     */
    public val RESPONSE_NAMES: List<String> = listOf("name", "productGroupId", "releaseYear",
        "duration", "studios", "studioSubLabel", "genres", "rating", "description", "lockerContext",
        "productList", "images", "type")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Item {
      // Every field of this item is optional, so all locals start at null and stay null for any
      // key the response leaves out.
      var _name: String? = null
      var _productGroupId: String? = null
      var _releaseYear: String? = null
      var _duration: String? = null
      // studios and genres are nullable lists of non-null strings: the whole list may be null, but
      // a null element inside it is not accepted.
      var _studios: List<String>? = null
      var _studioSubLabel: String? = null
      var _genres: List<String>? = null
      var _rating: TvLockerQuery.Rating? = null
      var _description: TvLockerQuery.Description? = null
      var _lockerContext: TvLockerQuery.LockerContext? = null
      var _productList: TvLockerQuery.ProductList? = null
      // The images of a top-level item use Images2, which carries boxArtLarge. Items inside
      // product lists use Images or Images1, which carry boxArtSmall instead.
      var _images: TvLockerQuery.Images2? = null
      // type is the ProductTypeEnum, read through its own generated adapter rather than as a plain
      // string.
      var _type: ProductTypeEnum? = null
      loop@ while (true) {
        // Keys may arrive in any order: each one is dispatched by its index, so the order of the
        // branches does not matter, only the index each branch carries.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _productGroupId = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _releaseYear = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _studios = StringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> _studioSubLabel = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          6 -> _genres = StringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          7 -> _rating = Rating.obj().nullable().fromJson(reader,
              customScalarAdapters)
          8 -> _description = Description.obj().nullable().fromJson(reader,
              customScalarAdapters)
          9 -> _lockerContext = LockerContext.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // productList is the second level of nesting: it holds Item1 objects, which can in turn
          // hold Item2 objects.
          10 -> _productList = ProductList.obj().nullable().fromJson(reader,
              customScalarAdapters)
          11 -> _images = Images2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // The enum adapter maps the JSON string to a ProductTypeEnum constant. How an
          // unrecognised string is handled is up to ProductTypeEnum_ResponseAdapter.
          12 -> _type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Builds the item from whatever was read. Any field whose key was missing or null is passed
      // as null.
      return TvLockerQuery.Item(
        name = _name,
        productGroupId = _productGroupId,
        releaseYear = _releaseYear,
        duration = _duration,
        studios = _studios,
        studioSubLabel = _studioSubLabel,
        genres = _genres,
        rating = _rating,
        description = _description,
        lockerContext = _lockerContext,
        productList = _productList,
        images = _images,
        type = _type
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Item,
    ) {
      // Fields are written in RESPONSE_NAMES order, and null values are written as JSON null
      // rather than skipped.
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("releaseYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)
      writer.name("duration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("studios")
      StringAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.studios)
      writer.name("studioSubLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)
      writer.name("genres")
      StringAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.genres)
      writer.name("rating")
      Rating.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
      writer.name("description")
      Description.obj().nullable().toJson(writer, customScalarAdapters,
          value.description)
      writer.name("lockerContext")
      LockerContext.obj().nullable().toJson(writer, customScalarAdapters,
          value.lockerContext)
      writer.name("productList")
      ProductList.obj().nullable().toJson(writer, customScalarAdapters,
          value.productList)
      writer.name("images")
      Images2.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("type")
      // Writes the enum back through the same adapter used for reading, so a value that was read
      // in is written out in the same form.
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.type)
    }
  }

  /**
   * Rating, Rating1, Rating2 and Rating3 all read one nullable "name" field. They stay separate
   * because each produces a different TvLockerQuery class.
   */
  public object Rating : Adapter<TvLockerQuery.Rating> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Rating {
      var _name: String? = null
      // A Rating object without a "name" key still yields a Rating, with name set to null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.Rating(
        name = _name
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Rating,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * This top-level description selects both shorterDesc and longDesc. The descriptions of deeper
   * items select only longDesc.
   */
  public object Description : Adapter<TvLockerQuery.Description> {
    public val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Description {
      var _shorterDesc: String? = null
      var _longDesc: String? = null
      // Index 0 fills shorterDesc and index 1 fills longDesc. Swapping the two names in
      // RESPONSE_NAMES would swap the values as well.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shorterDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.Description(
        shorterDesc = _shorterDesc,
        longDesc = _longDesc
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Description,
    ) {
      writer.name("shorterDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)
      writer.name("longDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  public object LockerContext : Adapter<TvLockerQuery.LockerContext> {
    /**
     * Six names, indices 0 to 5. The nested LockerContext1 and LockerContext2 select fewer of
     * these fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("progressPercentage", "progressSeconds",
        "viewingComplete", "entitlementQuality", "entitlementType", "expirationDate")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.LockerContext {
      // The progress counts are nullable Ints, so a JSON number outside the Int range cannot be
      // stored here.
      var _progressPercentage: kotlin.Int? = null
      var _progressSeconds: kotlin.Int? = null
      // viewingComplete uses NullableBooleanAdapter, so unlike hasMore a JSON null here is
      // accepted and gives null.
      var _viewingComplete: kotlin.Boolean? = null
      var _entitlementQuality: String? = null
      var _entitlementType: String? = null
      var _expirationDate: Date? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _progressPercentage = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _progressSeconds = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _viewingComplete = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _entitlementQuality = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> _entitlementType = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // expirationDate is a DateTime custom scalar turned into java.util.Date by the adapter
          // registered in customScalarAdapters. Which date text it accepts depends entirely on
          // that registered adapter.
          5 -> _expirationDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // All six context fields are optional: a context object with no keys yields an instance
      // whose fields are all null.
      return TvLockerQuery.LockerContext(
        progressPercentage = _progressPercentage,
        progressSeconds = _progressSeconds,
        viewingComplete = _viewingComplete,
        entitlementQuality = _entitlementQuality,
        entitlementType = _entitlementType,
        expirationDate = _expirationDate
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.LockerContext,
    ) {
      writer.name("progressPercentage")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.progressPercentage)
      writer.name("progressSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressSeconds)
      writer.name("viewingComplete")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.viewingComplete)
      writer.name("entitlementQuality")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.entitlementQuality)
      writer.name("entitlementType")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.entitlementType)
      writer.name("expirationDate")
      // Writes the date through the same registered DateTime adapter, so the text form written out
      // is whatever that adapter produces.
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer,
          customScalarAdapters, value.expirationDate)
    }
  }

  public object ProductList : Adapter<TvLockerQuery.ProductList> {
    /**
     * One name, "items", at index 0. Any other key is not matched to a branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.ProductList {
      var _items: List<TvLockerQuery.Item1>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // items is a nullable array of Item1 objects, one level below a top-level locker item.
          0 -> _items = Item1.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.ProductList(
        items = _items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.ProductList,
    ) {
      writer.name("items")
      // Writing the list reuses Item1 inside obj() for each element, so every element is emitted
      // as its own JSON object.
      Item1.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.items)
    }
  }

  public object Item1 : Adapter<TvLockerQuery.Item1> {
    /**
     * Ten names, indices 0 to 9. This shape differs from Item: it adds "number", drops studios,
     * genres, studioSubLabel and type, and ends with its own productList.
     */
    public val RESPONSE_NAMES: List<String> = listOf("productGroupId", "number", "name",
        "releaseYear", "duration", "rating", "description", "lockerContext", "images", "productList")

    /**
     * As with Item, every field is optional and missing keys leave their locals null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Item1 {
      var _productGroupId: String? = null
      var _number: kotlin.Int? = null
      var _name: String? = null
      var _releaseYear: String? = null
      var _duration: String? = null
      var _rating: TvLockerQuery.Rating1? = null
      var _description: TvLockerQuery.Description1? = null
      var _lockerContext: TvLockerQuery.LockerContext1? = null
      var _images: TvLockerQuery.Images? = null
      var _productList: TvLockerQuery.ProductList1? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productGroupId = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // number is read as a nullable Int. A JSON null or a missing key both give null.
          1 -> _number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _releaseYear = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> _duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _rating = Rating1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          6 -> _description = Description1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // LockerContext1 selects only entitlementType, so progress and expiry data are not read
          // at this level.
          7 -> _lockerContext = LockerContext1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Images here carries boxArtSmall and stillFrameHome, unlike the Images2 used on
          // top-level items.
          8 -> _images = Images.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // ProductList1 nests a further array of Item2 objects, the third level of items.
          9 -> _productList = ProductList1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Fields are matched to the constructor by name, so the order of the named arguments does
      // not need to follow RESPONSE_NAMES.
      return TvLockerQuery.Item1(
        productGroupId = _productGroupId,
        number = _number,
        name = _name,
        releaseYear = _releaseYear,
        duration = _duration,
        rating = _rating,
        description = _description,
        lockerContext = _lockerContext,
        images = _images,
        productList = _productList
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Item1,
    ) {
      // Writes all ten fields in RESPONSE_NAMES order, each as JSON null when unset.
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("releaseYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)
      writer.name("duration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("rating")
      Rating1.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
      writer.name("description")
      Description1.obj().nullable().toJson(writer, customScalarAdapters,
          value.description)
      writer.name("lockerContext")
      LockerContext1.obj().nullable().toJson(writer, customScalarAdapters,
          value.lockerContext)
      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("productList")
      ProductList1.obj().nullable().toJson(writer, customScalarAdapters,
          value.productList)
    }
  }

  public object Rating1 : Adapter<TvLockerQuery.Rating1> {
    /**
     * Same single-name list as Rating. Index 0 is the only branch that assigns a value.
     */
    public val RESPONSE_NAMES: List<String> = listOf("name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Rating1 {
      var _name: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.Rating1(
        name = _name
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Rating1,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  public object Description1 : Adapter<TvLockerQuery.Description1> {
    /**
     * Only longDesc is selected at this item level, so the object has a single optional field.
     */
    public val RESPONSE_NAMES: List<String> = listOf("longDesc")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Description1 {
      var _longDesc: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.Description1(
        longDesc = _longDesc
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Description1,
    ) {
      writer.name("longDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  public object LockerContext1 : Adapter<TvLockerQuery.LockerContext1> {
    /**
     * Only entitlementType is selected here, unlike the six fields of LockerContext and the four
     * of LockerContext2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("entitlementType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.LockerContext1 {
      var _entitlementType: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _entitlementType = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.LockerContext1(
        entitlementType = _entitlementType
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.LockerContext1,
    ) {
      writer.name("entitlementType")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.entitlementType)
    }
  }

  public object Images : Adapter<TvLockerQuery.Images> {
    /**
     * boxArtSmall at index 0 and stillFrameHome at index 1. Both are nullable strings.
     */
    public val RESPONSE_NAMES: List<String> = listOf("boxArtSmall", "stillFrameHome")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Images {
      var _boxArtSmall: String? = null
      var _stillFrameHome: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boxArtSmall = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _stillFrameHome = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.Images(
        boxArtSmall = _boxArtSmall,
        stillFrameHome = _stillFrameHome
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Images,
    ) {
      writer.name("boxArtSmall")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtSmall)
      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }

  public object ProductList1 : Adapter<TvLockerQuery.ProductList1> {
    /**
     * Mirrors ProductList, but its elements are Item2 objects rather than Item1.
     */
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.ProductList1 {
      var _items: List<TvLockerQuery.Item2>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Item2 is the deepest item level and has no productList field, so the nesting ends
          // here.
          0 -> _items = Item2.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.ProductList1(
        items = _items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.ProductList1,
    ) {
      writer.name("items")
      Item2.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.items)
    }
  }

  public object Item2 : Adapter<TvLockerQuery.Item2> {
    /**
     * Nine names, indices 0 to 8. airDate at index 4 is the only custom-scalar field of this item.
     */
    public val RESPONSE_NAMES: List<String> = listOf("productGroupId", "number", "name",
        "duration", "airDate", "rating", "description", "lockerContext", "images")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Item2 {
      var _productGroupId: String? = null
      var _number: kotlin.Int? = null
      var _name: String? = null
      var _duration: String? = null
      // airDate holds a java.util.Date produced by the registered DateTime adapter, as
      // expirationDate does in LockerContext.
      var _airDate: Date? = null
      var _rating: TvLockerQuery.Rating2? = null
      var _description: TvLockerQuery.Description2? = null
      var _lockerContext: TvLockerQuery.LockerContext2? = null
      var _images: TvLockerQuery.Images1? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productGroupId = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The DateTime adapter is looked up again on every call. Without a DateTime adapter
          // registered in customScalarAdapters, this branch depends on what the lookup does for an
          // unregistered type.
          4 -> _airDate = customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          5 -> _rating = Rating2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          6 -> _description = Description2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // LockerContext2 adds the progress fields back at this level, alongside entitlementType.
          7 -> _lockerContext = LockerContext2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          8 -> _images = Images1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Builds Item2 from the locals. Every field is nullable, so no key is required.
      return TvLockerQuery.Item2(
        productGroupId = _productGroupId,
        number = _number,
        name = _name,
        duration = _duration,
        airDate = _airDate,
        rating = _rating,
        description = _description,
        lockerContext = _lockerContext,
        images = _images
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Item2,
    ) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("duration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("airDate")
      // Writes airDate through the same registered DateTime adapter used for reading, so the text
      // form written out is whatever that adapter produces.
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().toJson(writer,
          customScalarAdapters, value.airDate)
      writer.name("rating")
      Rating2.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
      writer.name("description")
      Description2.obj().nullable().toJson(writer, customScalarAdapters,
          value.description)
      writer.name("lockerContext")
      LockerContext2.obj().nullable().toJson(writer, customScalarAdapters,
          value.lockerContext)
      writer.name("images")
      Images1.obj().nullable().toJson(writer, customScalarAdapters, value.images)
    }
  }

  /**
   * Single-name rating for Item2 objects. It has the same shape as Rating and Rating1.
   */
  public object Rating2 : Adapter<TvLockerQuery.Rating2> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Rating2 {
      var _name: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.Rating2(
        name = _name
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Rating2,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Description for Item2 objects, holding longDesc only.
   */
  public object Description2 : Adapter<TvLockerQuery.Description2> {
    public val RESPONSE_NAMES: List<String> = listOf("longDesc")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Description2 {
      var _longDesc: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.Description2(
        longDesc = _longDesc
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Description2,
    ) {
      writer.name("longDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  public object LockerContext2 : Adapter<TvLockerQuery.LockerContext2> {
    /**
     * Four names: the two progress counts, viewingComplete and entitlementType. There is no
     * quality or expiration field at this level.
     */
    public val RESPONSE_NAMES: List<String> = listOf("progressPercentage", "progressSeconds",
        "viewingComplete", "entitlementType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.LockerContext2 {
      var _progressPercentage: kotlin.Int? = null
      var _progressSeconds: kotlin.Int? = null
      var _viewingComplete: kotlin.Boolean? = null
      var _entitlementType: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _progressPercentage = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _progressSeconds = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          // A JSON null for viewingComplete gives null rather than false, because the adapter is
          // the nullable one.
          2 -> _viewingComplete = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _entitlementType = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.LockerContext2(
        progressPercentage = _progressPercentage,
        progressSeconds = _progressSeconds,
        viewingComplete = _viewingComplete,
        entitlementType = _entitlementType
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.LockerContext2,
    ) {
      writer.name("progressPercentage")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.progressPercentage)
      writer.name("progressSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressSeconds)
      writer.name("viewingComplete")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.viewingComplete)
      writer.name("entitlementType")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.entitlementType)
    }
  }

  /**
   * Same fields as Images, boxArtSmall and stillFrameHome, but it produces the distinct Images1
   * class used by Item2.
   */
  public object Images1 : Adapter<TvLockerQuery.Images1> {
    public val RESPONSE_NAMES: List<String> = listOf("boxArtSmall", "stillFrameHome")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Images1 {
      var _boxArtSmall: String? = null
      var _stillFrameHome: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boxArtSmall = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _stillFrameHome = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.Images1(
        boxArtSmall = _boxArtSmall,
        stillFrameHome = _stillFrameHome
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Images1,
    ) {
      writer.name("boxArtSmall")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtSmall)
      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }

  public object Images2 : Adapter<TvLockerQuery.Images2> {
    /**
     * boxArtLarge at index 0 and stillFrameHome at index 1. Images3 has this same pair for Item3
     * objects.
     */
    public val RESPONSE_NAMES: List<String> = listOf("boxArtLarge", "stillFrameHome")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Images2 {
      var _boxArtLarge: String? = null
      var _stillFrameHome: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boxArtLarge = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _stillFrameHome = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.Images2(
        boxArtLarge = _boxArtLarge,
        stillFrameHome = _stillFrameHome
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Images2,
    ) {
      writer.name("boxArtLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)
      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }

  public object TitlesForMe : Adapter<TvLockerQuery.TitlesForMe> {
    /**
     * id at 0, name at 1, productList at 2. All three are optional.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "productList")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.TitlesForMe {
      var _id: String? = null
      var _name: String? = null
      var _productList: TvLockerQuery.ProductList2? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // ProductList2 differs from the locker product lists: it carries paging data (queryId,
          // total, hasMore) as well as its items.
          2 -> _productList = ProductList2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.TitlesForMe(
        id = _id,
        name = _name,
        productList = _productList
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.TitlesForMe,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("productList")
      ProductList2.obj().nullable().toJson(writer, customScalarAdapters,
          value.productList)
    }
  }

  public object ProductList2 : Adapter<TvLockerQuery.ProductList2> {
    /**
     * Four names: queryId at 0, total at 1, hasMore at 2, items at 3. Inserting a name before
     * hasMore would shift its index, so the branches must be renumbered with it.
     */
    public val RESPONSE_NAMES: List<String> = listOf("queryId", "total", "hasMore", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.ProductList2 {
      var _queryId: String? = null
      var _total: kotlin.Long? = null
      var _hasMore: kotlin.Boolean? = null
      var _items: List<TvLockerQuery.Item3>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _queryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // total goes through the registered Long adapter, as in LockerItems, so both totals are
          // parsed the same way.
          1 -> _total = customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
          // The non-null BooleanAdapter rejects a JSON null for hasMore here too.
          2 -> _hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _items = Item3.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Same rule as LockerItems: a missing hasMore key leaves _hasMore null, and !! throws,
      // failing the read of the whole response.
      return TvLockerQuery.ProductList2(
        queryId = _queryId,
        total = _total,
        hasMore = _hasMore!!,
        items = _items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.ProductList2,
    ) {
      writer.name("queryId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.queryId)
      writer.name("total")
      // The Long adapter is fetched from customScalarAdapters again for writing, which keeps the
      // output of total consistent with the input.
      customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer,
          customScalarAdapters, value.total)
      writer.name("hasMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
      writer.name("items")
      Item3.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.items)
    }
  }

  public object Item3 : Adapter<TvLockerQuery.Item3> {
    /**
     * Ten names with type at index 1, whereas Item puts type last at index 12. Each adapter's
     * indices are local to its own list.
     */
    public val RESPONSE_NAMES: List<String> = listOf("name", "type", "studios", "releaseYear",
        "duration", "productGroupId", "titleDetails", "images", "rating", "description")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Item3 {
      var _name: String? = null
      var _type: ProductTypeEnum? = null
      var _studios: List<String>? = null
      var _releaseYear: String? = null
      var _duration: String? = null
      var _productGroupId: String? = null
      // titleDetails is a nullable list of TitleDetail objects. Elements are not individually
      // nullable.
      var _titleDetails: List<TvLockerQuery.TitleDetail>? = null
      var _images: TvLockerQuery.Images3? = null
      var _rating: TvLockerQuery.Rating3? = null
      var _description: TvLockerQuery.Description3? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same enum adapter as Item, so the same string is mapped to the same constant
          // at both levels.
          1 -> _type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _studios = StringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _releaseYear = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> _duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _productGroupId = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // Each array element is opened by obj() and read by TitleDetail, giving one TitleDetail
          // per element in array order.
          6 -> _titleDetails = TitleDetail.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          7 -> _images = Images3.obj().nullable().fromJson(reader,
              customScalarAdapters)
          8 -> _rating = Rating3.obj().nullable().fromJson(reader,
              customScalarAdapters)
          9 -> _description = Description3.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Builds Item3 from whatever keys arrived. Absent or null keys give null fields.
      return TvLockerQuery.Item3(
        name = _name,
        type = _type,
        studios = _studios,
        releaseYear = _releaseYear,
        duration = _duration,
        productGroupId = _productGroupId,
        titleDetails = _titleDetails,
        images = _images,
        rating = _rating,
        description = _description
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Item3,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      // Writes type through the shared enum adapter. A null type is written as JSON null.
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("studios")
      StringAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.studios)
      writer.name("releaseYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)
      writer.name("duration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("titleDetails")
      // Writes the titleDetails array element by element through TitleDetail inside obj(), or JSON
      // null when the list is null.
      TitleDetail.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.titleDetails)
      writer.name("images")
      Images3.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("rating")
      Rating3.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
      writer.name("description")
      Description3.obj().nullable().toJson(writer, customScalarAdapters,
          value.description)
    }
  }

  public object Images3 : Adapter<TvLockerQuery.Images3> {
    /**
     * Same pair of fields as Images2, producing the Images3 class for Item3 objects.
     */
    public val RESPONSE_NAMES: List<String> = listOf("boxArtLarge", "stillFrameHome")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Images3 {
      var _boxArtLarge: String? = null
      var _stillFrameHome: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boxArtLarge = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _stillFrameHome = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.Images3(
        boxArtLarge = _boxArtLarge,
        stillFrameHome = _stillFrameHome
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Images3,
    ) {
      writer.name("boxArtLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)
      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }

  public object TitleDetail : Adapter<TvLockerQuery.TitleDetail> {
    /**
     * A single name at index 0. Any other key is not matched to a branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("redboxTitleId")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.TitleDetail {
      // Holds one optional string, which is passed through unchanged from the JSON.
      var _redboxTitleId: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _redboxTitleId = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.TitleDetail(
        redboxTitleId = _redboxTitleId
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.TitleDetail,
    ) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
    }
  }

  public object Rating3 : Adapter<TvLockerQuery.Rating3> {
    /**
     * Single-name rating for Item3 objects. It reads like Rating, Rating1 and Rating2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Rating3 {
      var _name: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.Rating3(
        name = _name
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Rating3,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  public object Description3 : Adapter<TvLockerQuery.Description3> {
    /**
     * Description for Item3 objects, holding longDesc only, like Description1 and Description2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("longDesc")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvLockerQuery.Description3 {
      var _longDesc: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TvLockerQuery.Description3(
        longDesc = _longDesc
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TvLockerQuery.Description3,
    ) {
      // As in every toJson here, the key is written even when the value is null.
      writer.name("longDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }
}
