/*
 * Converts BrowseDigitalProductsQuery result JSON into its model classes and back, with one
 * adapter object per nested object type. Data reads the root field and hands it to
 * BrowseDigitalProducts, which reads paging fields and a list of Item; each Item in turn delegates
 * to TitleDetail and Images. Every fromJson matches keys with selectName against its
 * RESPONSE_NAMES, keeps what it reads in local nullable variables, and builds the model once the
 * loop ends. Every toJson writes all of its fields in a fixed order. Nested objects go through
 * obj(), which opens and closes the JSON object around the inner adapter.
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
import com.lanvarel.android.sdk.graphql.BrowseDigitalProductsQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter

public object BrowseDigitalProductsQuery_ResponseAdapter {
  public object Data : Adapter<BrowseDigitalProductsQuery.Data> {
    /**
     * Order matters: selectName returns the position of the matched name, and the when branches
     * below map that position to a field.
     */
    public val RESPONSE_NAMES: List<String> = listOf("browseDigitalProducts")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BrowseDigitalProductsQuery.Data {
      var _browseDigitalProducts: BrowseDigitalProductsQuery.BrowseDigitalProducts? = null
      // Reads keys until selectName yields a number with no branch. A key that appears twice
      // overwrites the earlier value, so the last one wins.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the inner adapter in beginObject/endObject, and nullable() turns a JSON
          // null into a null property. So "browseDigitalProducts": null gives a Data with a null
          // field instead of failing.
          0 -> _browseDigitalProducts =
              BrowseDigitalProductsQuery_ResponseAdapter.BrowseDigitalProducts.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If the key never appears, the variable stays null, so a missing key and an explicit null
      // produce the same Data.
      return BrowseDigitalProductsQuery.Data(browseDigitalProducts = _browseDigitalProducts)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BrowseDigitalProductsQuery.Data,
    ) {
      // Only the key and value are written here; the surrounding braces come from whoever calls
      // this, as obj() does for the nested adapters.
      writer.name("browseDigitalProducts")
      BrowseDigitalProductsQuery_ResponseAdapter.BrowseDigitalProducts.obj().nullable().toJson(writer, customScalarAdapters, value.browseDigitalProducts)
    }
  }

  public object BrowseDigitalProducts : Adapter<BrowseDigitalProductsQuery.BrowseDigitalProducts> {
    public val RESPONSE_NAMES: List<String> = listOf("hasMore", "total", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BrowseDigitalProductsQuery.BrowseDigitalProducts {
      var _hasMore: Boolean? = null
      var _total: Long? = null
      var _items: List<BrowseDigitalProductsQuery.Item?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter has no null handling, so hasMore must be a real JSON boolean; it is the
          // only required field in this file.
          0 -> _hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The Long scalar adapter is looked up at run time from customScalarAdapters by the
          // scalar's type, so parsing depends on what is registered for it. nullable() lets total
          // be null.
          1 -> _total =
              customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader,
              customScalarAdapters)
          // There are two nullable layers: the outer one lets the whole list be null, and the
          // inner one lets each element be null. For example, "items": [null, {...}] yields a
          // two-element list whose first entry is null.
          2 -> _items =
              BrowseDigitalProductsQuery_ResponseAdapter.Item.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If hasMore was never read, !! throws NullPointerException and the whole parse fails. total
      // and items simply stay null when absent.
      return BrowseDigitalProductsQuery.BrowseDigitalProducts(hasMore = _hasMore!!, total = _total,
          
          items = _items)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BrowseDigitalProductsQuery.BrowseDigitalProducts,
    ) {
      // Every field is written, including nulls, so a serialized object always carries all three
      // keys.
      writer.name("hasMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)

      writer.name("total")
      customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer, customScalarAdapters, value.total)

      writer.name("items")
      BrowseDigitalProductsQuery_ResponseAdapter.Item.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  public object Item : Adapter<BrowseDigitalProductsQuery.Item> {
    /**
     * Positions 0 to 6 must line up with the when branches below; inserting a name shifts every
     * later index.
     */
    public val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "titleDetails",
        "images", "genres", "type", "studios")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BrowseDigitalProductsQuery.Item {
      var _productGroupId: String? = null
      var _name: String? = null
      var _titleDetails: List<BrowseDigitalProductsQuery.TitleDetail?>? = null
      var _images: BrowseDigitalProductsQuery.Images? = null
      var _genres: List<String?>? = null
      var _type: ProductTypeEnum? = null
      var _studios: List<String?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _titleDetails =
              BrowseDigitalProductsQuery_ResponseAdapter.TitleDetail.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _images =
              BrowseDigitalProductsQuery_ResponseAdapter.Images.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Genres and studios are nullable lists of nullable strings, so null, [] and [null] are
          // all accepted and kept as read.
          4 -> _genres = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // ProductTypeEnum_ResponseAdapter converts the type value into the enum, and nullable()
          // maps a JSON null to a null field.
          5 -> _type =
              ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> _studios = NullableStringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // No Item field is required, so an empty JSON object {} yields an Item with all seven
      // properties null.
      return BrowseDigitalProductsQuery.Item(productGroupId = _productGroupId, name = _name,
          
          titleDetails = _titleDetails, images = _images, genres = _genres, type = _type,
          
          studios = _studios)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BrowseDigitalProductsQuery.Item,
    ) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("titleDetails")
      BrowseDigitalProductsQuery_ResponseAdapter.TitleDetail.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)

      writer.name("images")
      BrowseDigitalProductsQuery_ResponseAdapter.Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)

      writer.name("genres")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)

      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)

      writer.name("studios")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.studios)
    }
  }

  public object Images : Adapter<BrowseDigitalProductsQuery.Images> {
    /**
     * This is a single-field object: an empty object or a null value both leave the box art string
     * null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("boxArtVertical")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BrowseDigitalProductsQuery.Images {
      var _boxArtVertical: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BrowseDigitalProductsQuery.Images(boxArtVertical = _boxArtVertical)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BrowseDigitalProductsQuery.Images,
    ) {
      writer.name("boxArtVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
    }
  }

  public object TitleDetail : Adapter<BrowseDigitalProductsQuery.TitleDetail> {
    /**
     * These three positions must stay aligned with branches 0 to 2 in fromJson below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("isRedboxPlusEligible", "redboxTitleId",
        "mediumType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BrowseDigitalProductsQuery.TitleDetail {
      var _isRedboxPlusEligible: Boolean? = null
      var _redboxTitleId: String? = null
      var _mediumType: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike hasMore, this flag uses NullableBooleanAdapter, so a null or missing value is
          // kept as null instead of failing.
          0 -> _isRedboxPlusEligible =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BrowseDigitalProductsQuery.TitleDetail(isRedboxPlusEligible = _isRedboxPlusEligible,
          
          redboxTitleId = _redboxTitleId, mediumType = _mediumType)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BrowseDigitalProductsQuery.TitleDetail,
    ) {
      // All three keys are written even when their values are null, as explicit JSON nulls.
      writer.name("isRedboxPlusEligible")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRedboxPlusEligible)

      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)

      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }
}
