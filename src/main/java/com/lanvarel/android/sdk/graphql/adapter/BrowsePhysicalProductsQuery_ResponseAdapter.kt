/*
 * Converts the browse-physical-products GraphQL response between JSON and the query's Kotlin data
 * classes, with one Apollo Adapter object per nested selection. Decoding starts at Data, which
 * hands the browsePhysicalProducts object to BrowsePhysicalProducts; that object hands each list
 * entry to Item, and Item hands its nested values to TitleDetail and Images. Each fromJson
 * collects fields into local nulls as selectName matches them, then builds the data class once the
 * loop ends. Each toJson writes every key in RESPONSE_NAMES order, nulls included. None of the
 * objects hold state besides their fixed name lists.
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
import com.lanvarel.android.sdk.graphql.BrowsePhysicalProductsQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter

object BrowsePhysicalProductsQuery_ResponseAdapter {
  object Data: Adapter<BrowsePhysicalProductsQuery.Data> {
    /**
     * Positions in this list are the indexes selectName returns, so they must line up with the
     * when branches in fromJson below.
     */
    val RESPONSE_NAMES = listOf("browsePhysicalProducts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrowsePhysicalProductsQuery.Data {
      var browsePhysicalProducts: BrowsePhysicalProductsQuery.BrowsePhysicalProducts? = null
      // Reads fields until selectName returns a number with no branch. Any field not seen before then
      // stays null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() supplies the surrounding begin and end object calls, so
          // BrowsePhysicalProducts.fromJson only walks field names; nullable() lets an explicit
          // JSON null come back as null without reaching that adapter.
          0 -> browsePhysicalProducts = BrowsePhysicalProducts.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return BrowsePhysicalProductsQuery.Data(
        browsePhysicalProducts = browsePhysicalProducts
      )
    }

    /**
     * Writes only the key and its value; the enclosing braces are not written here. A null
     * browsePhysicalProducts is written as an explicit null, not omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrowsePhysicalProductsQuery.Data) {
      writer.name("browsePhysicalProducts")
      BrowsePhysicalProducts.obj().nullable().toJson(writer, customScalarAdapters, value.browsePhysicalProducts)
    }
  }

  object BrowsePhysicalProducts: Adapter<BrowsePhysicalProductsQuery.BrowsePhysicalProducts> {
    val RESPONSE_NAMES = listOf("hasMore", "total", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrowsePhysicalProductsQuery.BrowsePhysicalProducts {
      var hasMore: Boolean? = null
      var total: Long? = null
      var items: List<BrowsePhysicalProductsQuery.Item?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasMore goes through the non-null BooleanAdapter with no nullable() wrapper, unlike
          // the other fields in this file.
          0 -> hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // total is a custom scalar: its adapter comes from the customScalarAdapters registry,
          // keyed by the schema's Long type, so how the number is decoded depends on what the
          // caller registered for that type.
          1 -> total = (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().fromJson(reader, customScalarAdapters)
          // Read inside out: each entry is an Item object or null, and the list itself may be
          // null; for example "items": [null, {...}] gives a two-element list whose first entry is
          // null.
          2 -> items = Item.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the hasMore key never appeared, hasMore is still null and the !! throws
      // NullPointerException, so the whole decode fails instead of returning a default.
      return BrowsePhysicalProductsQuery.BrowsePhysicalProducts(
        hasMore = hasMore!!,
        total = total,
        items = items
      )
    }

    /**
     * Uses the same registry lookup as fromJson for total, so the Long scalar is encoded and
     * decoded by the same registered adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrowsePhysicalProductsQuery.BrowsePhysicalProducts) {
      writer.name("hasMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
      writer.name("total")
      (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().toJson(writer, customScalarAdapters, value.total)
      writer.name("items")
      Item.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item: Adapter<BrowsePhysicalProductsQuery.Item> {
    /**
     * Seven names map to branches 0 through 6 in fromJson; every Item field is nullable, so a
     * response missing any of them still decodes.
     */
    val RESPONSE_NAMES = listOf("productGroupId", "name", "titleDetails", "images", "genres", "type", "studios")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrowsePhysicalProductsQuery.Item {
      var productGroupId: String? = null
      var name: String? = null
      var titleDetails: List<BrowsePhysicalProductsQuery.TitleDetail?>? = null
      var images: BrowsePhysicalProductsQuery.Images? = null
      var genres: List<String?>? = null
      var type: ProductTypeEnum? = null
      var studios: List<String?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> titleDetails = TitleDetail.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          // genres and studios are both lists of nullable strings that may themselves be null,
          // read with the same adapter chain.
          4 -> genres = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // The enum's text is turned into a ProductTypeEnum by its own adapter; nullable() maps a
          // JSON null to null before it gets there.
          5 -> type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> studios = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return BrowsePhysicalProductsQuery.Item(
        productGroupId = productGroupId,
        name = name,
        titleDetails = titleDetails,
        images = images,
        genres = genres,
        type = type,
        studios = studios
      )
    }

    /**
     * Writes all seven keys in RESPONSE_NAMES order, emitting null for missing values instead of
     * leaving the key out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrowsePhysicalProductsQuery.Item) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("titleDetails")
      TitleDetail.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("genres")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)
      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("studios")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.studios)
    }
  }

  object Images: Adapter<BrowsePhysicalProductsQuery.Images> {
    val RESPONSE_NAMES = listOf("boxArtVertical")

    /**
     * Only boxArtVertical is recognised; if it is absent the Images object is still built, with a
     * null value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrowsePhysicalProductsQuery.Images {
      var boxArtVertical: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return BrowsePhysicalProductsQuery.Images(
        boxArtVertical = boxArtVertical
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrowsePhysicalProductsQuery.Images) {
      writer.name("boxArtVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
    }
  }

  object TitleDetail: Adapter<BrowsePhysicalProductsQuery.TitleDetail> {
    val RESPONSE_NAMES = listOf("isRedboxPlusEligible", "redboxTitleId", "mediumType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrowsePhysicalProductsQuery.TitleDetail {
      var isRedboxPlusEligible: Boolean? = null
      var redboxTitleId: String? = null
      var mediumType: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This flag uses NullableBooleanAdapter, unlike hasMore, so a missing or null value
          // leaves it null instead of failing the decode.
          0 -> isRedboxPlusEligible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return BrowsePhysicalProductsQuery.TitleDetail(
        isRedboxPlusEligible = isRedboxPlusEligible,
        redboxTitleId = redboxTitleId,
        mediumType = mediumType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrowsePhysicalProductsQuery.TitleDetail) {
      writer.name("isRedboxPlusEligible")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRedboxPlusEligible)
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }
}
