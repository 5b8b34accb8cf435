/*
 * Converts the JSON response of the reel-by-id query into ReelByIdQuery model objects and back,
 * with one adapter object per nested selection. Data reads the top-level "reel" object and hands
 * it to Reel, which hands "productList" to ProductList, which reads each array element through
 * Item; Item in turn delegates to Rating, Description, TitleDetail and Images. Each fromJson reads
 * the fields of a JSON object that is already open, and each toJson writes fields into an object
 * its caller has opened; the obj() wrappers open and close the object at every nesting step. The
 * adapters hold only constant name lists, so the singletons can be shared across calls.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ReelByIdQuery_ResponseAdapter {
  /**
   * Reads and writes the root of the response, whose only selected field is "reel".
   */
  object Data : Adapter<com.lanvarel.android.sdk.graphql.ReelByIdQuery.Data> {
    /**
     * selectName returns a position in this list, and the when branches below are keyed by that
     * position, so the list order and the branch numbers must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("reel")

    override fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): com.lanvarel.android.sdk.graphql.ReelByIdQuery.Data {
      var _reel: com.lanvarel.android.sdk.graphql.ReelByIdQuery.Reel? = null
      // The loop runs until selectName yields a value matched by no branch, which happens once the
      // object has no more known fields to give.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null reel, and obj() opens the nested object, lets
          // Reel read its fields and closes it again.
          0 -> _reel = Reel.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If the "reel" key never appears, _reel keeps its initial null, so an absent field and an
      // explicit JSON null give the same Data.
      return com.lanvarel.android.sdk.graphql.ReelByIdQuery.Data(
        reel = _reel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.ReelByIdQuery.Data,
    ) {
      // The field is always written, and a null reel comes out as JSON null rather than being left
      // out.
      writer.name("reel")
      Reel.obj().nullable().toJson(writer, customScalarAdapters, value.reel)
    }
  }

  /**
   * Reads the id, name and product list of a single reel; every field is optional.
   */
  object Reel : Adapter<com.lanvarel.android.sdk.graphql.ReelByIdQuery.Reel> {
    /**
     * Indices 0, 1 and 2 here match the branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "productList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.lanvarel.android.sdk.graphql.ReelByIdQuery.Reel {
      var _id: String? = null
      var _name: String? = null
      var _productList: com.lanvarel.android.sdk.graphql.ReelByIdQuery.ProductList? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A duplicate key would simply overwrite the earlier value, because each branch assigns
          // again.
          2 -> _productList = ProductList.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Fields absent from the JSON stay null in the built Reel.
      return com.lanvarel.android.sdk.graphql.ReelByIdQuery.Reel(
        id = _id,
        name = _name,
        productList = _productList
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.ReelByIdQuery.Reel,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("productList")
      ProductList.obj().nullable().toJson(writer, customScalarAdapters,
          value.productList)
    }
  }

  /**
   * Reads one page of products together with its paging flag, total count and query id.
   */
  object ProductList : Adapter<com.lanvarel.android.sdk.graphql.ReelByIdQuery.ProductList> {
    /**
     * Index 3, "items", is the array that Item decodes one element at a time.
     */
    val RESPONSE_NAMES: List<String> = listOf("hasMore", "total", "queryId", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.lanvarel.android.sdk.graphql.ReelByIdQuery.ProductList {
      var _hasMore: Boolean? = null
      var _total: kotlin.Long? = null
      var _queryId: String? = null
      var _items: List<com.lanvarel.android.sdk.graphql.ReelByIdQuery.Item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the other fields, hasMore uses the non-null BooleanAdapter, so a JSON null at
          // this key is rejected instead of stored.
          0 -> _hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // total is a custom scalar: the adapter is looked up in customScalarAdapters under the
          // schema's Long type and produces a kotlin.Long, and nullable() allows JSON null.
          1 -> _total = customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> _queryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The chain reads from the inside out: obj() decodes one product object, the inner
          // nullable() allows null elements, list() reads the array, and the outer nullable()
          // allows the whole field to be null; for example [null, {...}] gives a two-element list
          // whose first entry is null.
          3 -> _items = Item.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // hasMore is the only required value here: if its key is missing, the !! below throws a
      // NullPointerException and the whole response fails to parse.
      return com.lanvarel.android.sdk.graphql.ReelByIdQuery.ProductList(
        hasMore = _hasMore!!,
        total = _total,
        queryId = _queryId,
        items = _items
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.ReelByIdQuery.ProductList,
    ) {
      writer.name("hasMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
      writer.name("total")
      // Writing uses the same registered Long adapter as reading, so a value read by fromJson is
      // written back in the same form.
      customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer, customScalarAdapters, value.total)
      writer.name("queryId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.queryId)
      writer.name("items")
      // A null list is written as JSON null, and null elements inside a list are written as null
      // entries.
      Item.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.items)
    }
  }

  /**
   * Reads one product entry with its descriptive strings, nested objects, string lists and product
   * type.
   */
  object Item : Adapter<com.lanvarel.android.sdk.graphql.ReelByIdQuery.Item> {
    /**
     * These twelve names map in order to branches 0 through 11 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "releaseYear", "duration",
        "rating", "description", "titleDetails", "images", "genres", "type", "studios",
        "studioSubLabel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.lanvarel.android.sdk.graphql.ReelByIdQuery.Item {
      var _productGroupId: String? = null
      var _name: String? = null
      var _releaseYear: String? = null
      var _duration: String? = null
      var _rating: com.lanvarel.android.sdk.graphql.ReelByIdQuery.Rating? = null
      var _description: com.lanvarel.android.sdk.graphql.ReelByIdQuery.Description? = null
      var _titleDetails: List<com.lanvarel.android.sdk.graphql.ReelByIdQuery.TitleDetail?>? = null
      var _images: com.lanvarel.android.sdk.graphql.ReelByIdQuery.Images? = null
      var _genres: List<String?>? = null
      var _type: com.lanvarel.android.sdk.graphql.type.ProductTypeEnum? = null
      var _studios: List<String?>? = null
      var _studioSubLabel: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _releaseYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _rating = Rating.obj().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> _description = Description.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Same nesting as items in ProductList: the field may be null, and each element may be
          // null or a TitleDetail object.
          6 -> _titleDetails = TitleDetail.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> _images = Images.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // genres and studios are arrays of nullable strings, and the field itself may also be
          // null.
          8 -> _genres = NullableStringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          // The type value is decoded by the generated ProductTypeEnum adapter, and JSON null
          // gives a null type.
          9 -> _type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          10 -> _studios = NullableStringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          11 -> _studioSubLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // None of the twelve fields is required, so an empty JSON object produces an Item whose
      // fields are all null.
      return com.lanvarel.android.sdk.graphql.ReelByIdQuery.Item(
        productGroupId = _productGroupId,
        name = _name,
        releaseYear = _releaseYear,
        duration = _duration,
        rating = _rating,
        description = _description,
        titleDetails = _titleDetails,
        images = _images,
        genres = _genres,
        type = _type,
        studios = _studios,
        studioSubLabel = _studioSubLabel
      )
    }

    /**
     * Writes all twelve fields in the same order as RESPONSE_NAMES, with null values written as
     * JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.ReelByIdQuery.Item,
    ) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("releaseYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)
      writer.name("duration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("rating")
      Rating.obj().nullable().toJson(writer, customScalarAdapters,
          value.rating)
      writer.name("description")
      Description.obj().nullable().toJson(writer, customScalarAdapters,
          value.description)
      writer.name("titleDetails")
      TitleDetail.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.titleDetails)
      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("genres")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)
      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.type)
      writer.name("studios")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.studios)
      writer.name("studioSubLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)
    }
  }

  /**
   * Reads the rating object, whose only selected field is its name.
   */
  object Rating : Adapter<com.lanvarel.android.sdk.graphql.ReelByIdQuery.Rating> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.lanvarel.android.sdk.graphql.ReelByIdQuery.Rating {
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "name" key leaves the rating name null.
      return com.lanvarel.android.sdk.graphql.ReelByIdQuery.Rating(
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.ReelByIdQuery.Rating,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the two description texts, each of which may be null or absent.
   */
  object Description : Adapter<com.lanvarel.android.sdk.graphql.ReelByIdQuery.Description> {
    val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.lanvarel.android.sdk.graphql.ReelByIdQuery.Description {
      var _shorterDesc: String? = null
      var _longDesc: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shorterDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent text is stored as null, just like an explicit JSON null.
      return com.lanvarel.android.sdk.graphql.ReelByIdQuery.Description(
        shorterDesc = _shorterDesc,
        longDesc = _longDesc
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.ReelByIdQuery.Description,
    ) {
      writer.name("shorterDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)
      writer.name("longDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  /**
   * Reads one title detail: an eligibility flag and two strings.
   */
  object TitleDetail : Adapter<com.lanvarel.android.sdk.graphql.ReelByIdQuery.TitleDetail> {
    val RESPONSE_NAMES: List<String> = listOf("isRedboxPlusEligible", "redboxTitleId", "mediumType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.lanvarel.android.sdk.graphql.ReelByIdQuery.TitleDetail {
      var _isRedboxPlusEligible: Boolean? = null
      var _redboxTitleId: String? = null
      var _mediumType: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The flag uses NullableBooleanAdapter, so unlike hasMore in ProductList it may be null
          // or missing without any error.
          0 -> _isRedboxPlusEligible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.ReelByIdQuery.TitleDetail(
        isRedboxPlusEligible = _isRedboxPlusEligible,
        redboxTitleId = _redboxTitleId,
        mediumType = _mediumType
      )
    }

    /**
     * Writes the three fields in list order, with nulls written as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.ReelByIdQuery.TitleDetail,
    ) {
      writer.name("isRedboxPlusEligible")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRedboxPlusEligible)
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  /**
   * Reads the three image fields of a product, each an optional string.
   */
  object Images : Adapter<com.lanvarel.android.sdk.graphql.ReelByIdQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf("boxArtVertical", "boxArtLarge", "stillFrameHome")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.lanvarel.android.sdk.graphql.ReelByIdQuery.Images {
      var _boxArtVertical: String? = null
      var _boxArtLarge: String? = null
      var _stillFrameHome: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _boxArtLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _stillFrameHome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any image field the response leaves out stays null.
      return com.lanvarel.android.sdk.graphql.ReelByIdQuery.Images(
        boxArtVertical = _boxArtVertical,
        boxArtLarge = _boxArtLarge,
        stillFrameHome = _stillFrameHome
      )
    }

    /**
     * Every image field is written, even when its value is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.ReelByIdQuery.Images,
    ) {
      writer.name("boxArtVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
      writer.name("boxArtLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)
      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }
}
