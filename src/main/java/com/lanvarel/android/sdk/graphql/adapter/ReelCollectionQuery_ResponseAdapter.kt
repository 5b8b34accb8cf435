/*
 * Turns the JSON response of ReelCollectionQuery into its Kotlin model classes and writes those
 * classes back out as JSON. Data reads the top-level reelCollection object, which leads to
 * ReelsPage, then to a list of Reel, then to each reel's Item entries. Item reads only __typename,
 * and when the type matches Product it rewinds and reads the same object again through OnProduct.
 * OnProduct then hands its nested values to Rating, Description, TitleDetail and Images. Each
 * adapter is a stateless object, and each toJson writes its fields in the same fixed order as that
 * adapter's RESPONSE_NAMES.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.lanvarel.android.sdk.graphql.ReelCollectionQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter

/**
 * Groups one Adapter per selection set in the query, and the adapters refer to each other by name
 * to build the nested tree.
 */
object ReelCollectionQuery_ResponseAdapter {
  /**
   * Adapter for the operation root; its only field, reelCollection, may be null.
   */
  object Data : Adapter<ReelCollectionQuery.Data> {
    /**
     * selectName returns the position of a field in this list, and each when branch is keyed by
     * that position, so reordering the list without renumbering the branches would assign values
     * to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "reelCollection"
    )

    /**
     * Fields missing from the JSON stay null because each local starts at null and is set only
     * when its name is selected; the loop ends on any selectName result that has no branch.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionQuery.Data {
      var reelCollection: ReelCollectionQuery.ReelCollection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the inner adapter read a whole JSON object, and nullable() turns a JSON
          // null into a Kotlin null instead of failing.
          0 -> reelCollection = ReelCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.Data(
        reelCollection = reelCollection
      )
    }

    /**
     * Writes every field, including nulls, so the output always contains the key reelCollection.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelCollectionQuery.Data) {
      writer.name("reelCollection")
      ReelCollection.obj().nullable().toJson(writer, customScalarAdapters, value.reelCollection)
    }
  }

  /**
   * Both text fields are optional strings, and a missing or null value becomes null in the model.
   */
  object Description : Adapter<ReelCollectionQuery.Description> {
    val RESPONSE_NAMES: List<String> = listOf(
      "shorterDesc",
      "longDesc"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionQuery.Description {
      var shorterDesc: String? = null
      var longDesc: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shorterDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.Description(
        shorterDesc = shorterDesc,
        longDesc = longDesc
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelCollectionQuery.Description) {
      writer.name("shorterDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)
      writer.name("longDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  /**
   * Holds three optional image strings, read and written in the same fixed order.
   */
  object Images : Adapter<ReelCollectionQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf(
      "boxArtVertical",
      "boxArtLarge",
      "stillFrameHome"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionQuery.Images {
      var boxArtVertical: String? = null
      var boxArtLarge: String? = null
      var stillFrameHome: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> boxArtLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> stillFrameHome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.Images(
        boxArtVertical = boxArtVertical,
        boxArtLarge = boxArtLarge,
        stillFrameHome = stillFrameHome
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelCollectionQuery.Images) {
      writer.name("boxArtVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
      writer.name("boxArtLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)
      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }

  /**
   * Polymorphic list entry: only __typename is read directly, and the fields for the Product type
   * come from a second pass through OnProduct.
   */
  object Item : Adapter<ReelCollectionQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Needs a reader that can rewind, which Reel provides by reading items with obj(true), a
     * buffered object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionQuery.Item {
      var __typename: String? = null
      var onProduct: ReelCollectionQuery.OnProduct? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is non-nullable, so a JSON null here fails instead of yielding null.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException when the object has no __typename, because the type check
      // below cannot run without it.
      check(__typename != null) { "__typename was not found" }

      run {
        // Read the Product fragment again from the start of the object when the type matches
        if (possibleTypes("Product").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
          // The first pass has already consumed the object's names, so the reader must return to
          // the start before OnProduct can select its own fields.
          reader.rewind()
          // For example, __typename "Product" makes evaluate true and fills onProduct; any type
          // name it does not match leaves onProduct null.
          onProduct = ReelCollectionQuery_ResponseAdapter.OnProduct.fromJson(reader, customScalarAdapters)
        }
      }
      return ReelCollectionQuery.Item(
        __typename = __typename,
        onProduct = onProduct
      )
    }

    /**
     * Output is a single flat object: __typename first, then the OnProduct fields written directly
     * into the same object with no nesting key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelCollectionQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When onProduct is null, only __typename is written.
      if (value.onProduct != null) {
        ReelCollectionQuery_ResponseAdapter.OnProduct.toJson(writer, customScalarAdapters, value.onProduct)
      }
    }
  }

  /**
   * Fields of the Product fragment, read from the same JSON object as Item after the rewind.
   */
  object OnProduct : Adapter<ReelCollectionQuery.OnProduct> {
    val RESPONSE_NAMES: List<String> = listOf(
      "releaseYear",
      "duration",
      "rating",
      "description",
      "productGroupId",
      "name",
      "titleDetails",
      "images",
      "genres",
      "type",
      "studios",
      "studioSubLabel"
    )

    /**
     * Twelve optional fields; three are nested objects, one is a list of objects, two are string
     * lists and one is an enum.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionQuery.OnProduct {
      var releaseYear: String? = null
      var duration: String? = null
      var rating: ReelCollectionQuery.Rating? = null
      var description: ReelCollectionQuery.Description? = null
      var productGroupId: String? = null
      var name: String? = null
      var titleDetails: List<ReelCollectionQuery.TitleDetail>? = null
      var images: ReelCollectionQuery.Images? = null
      var genres: List<String>? = null
      var type: ProductTypeEnum? = null
      var studios: List<String>? = null
      var studioSubLabel: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> releaseYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Rating, Description and Images each read one nested object, or null.
          2 -> rating = Rating.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> description = Description.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list itself may be null, but its elements go through a non-nullable obj(), so a
          // null element inside the array fails.
          6 -> titleDetails = TitleDetail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          // Elements use the non-nullable StringAdapter, so ["a", null] fails while a null genres
          // value as a whole is accepted; studios follows the same rule.
          8 -> genres = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // Converts the JSON value with the generated ProductTypeEnum adapter, and a null value
          // becomes null.
          9 -> type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          10 -> studios = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          11 -> studioSubLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.OnProduct(
        releaseYear = releaseYear,
        duration = duration,
        rating = rating,
        description = description,
        productGroupId = productGroupId,
        name = name,
        titleDetails = titleDetails,
        images = images,
        genres = genres,
        type = type,
        studios = studios,
        studioSubLabel = studioSubLabel
      )
    }

    /**
     * Writes all twelve names even when their values are null, and it does not open or close an
     * object, because Item.toJson calls it inside the object that Item has already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelCollectionQuery.OnProduct) {
      writer.name("releaseYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)
      writer.name("duration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("rating")
      Rating.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
      writer.name("description")
      Description.obj().nullable().toJson(writer, customScalarAdapters, value.description)
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("titleDetails")
      TitleDetail.obj().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("genres")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)
      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("studios")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.studios)
      writer.name("studioSubLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)
    }
  }

  /**
   * Holds a single optional name string.
   */
  object Rating : Adapter<ReelCollectionQuery.Rating> {
    val RESPONSE_NAMES: List<String> = listOf(
      "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionQuery.Rating {
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.Rating(
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelCollectionQuery.Rating) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * One reel on the page: optional id and name plus its list of polymorphic items.
   */
  object Reel : Adapter<ReelCollectionQuery.Reel> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionQuery.Reel {
      var id: String? = null
      var name: String? = null
      var items: List<ReelCollectionQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each item object so that Item.fromJson can rewind and re-read it for
          // the Product fragment; without buffering, rewind would have nothing to return to.
          2 -> items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.Reel(
        id = id,
        name = name,
        items = items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelCollectionQuery.Reel) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("items")
      // Uses the same buffered obj(true) wrapper as reading, so items are written through the same
      // adapter chain.
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Collection header: optional name and queryId, and the page of reels.
   */
  object ReelCollection : Adapter<ReelCollectionQuery.ReelCollection> {
    val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "queryId",
      "reelsPage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionQuery.ReelCollection {
      var name: String? = null
      var queryId: String? = null
      var reelsPage: ReelCollectionQuery.ReelsPage? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> queryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A null reelsPage stays null, and the reels below it are then not read.
          2 -> reelsPage = ReelsPage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.ReelCollection(
        name = name,
        queryId = queryId,
        reelsPage = reelsPage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelCollectionQuery.ReelCollection) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("queryId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.queryId)
      writer.name("reelsPage")
      ReelsPage.obj().nullable().toJson(writer, customScalarAdapters, value.reelsPage)
    }
  }

  /**
   * One page of reels together with nextPageId, which is nullable.
   */
  object ReelsPage : Adapter<ReelCollectionQuery.ReelsPage> {
    val RESPONSE_NAMES: List<String> = listOf(
      "nextPageId",
      "reels"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionQuery.ReelsPage {
      var nextPageId: String? = null
      var reels: List<ReelCollectionQuery.Reel>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nextPageId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The reels list may be null, but each element must be a non-null Reel object.
          1 -> reels = Reel.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.ReelsPage(
        nextPageId = nextPageId,
        reels = reels
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelCollectionQuery.ReelsPage) {
      writer.name("nextPageId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextPageId)
      writer.name("reels")
      Reel.obj().list().nullable().toJson(writer, customScalarAdapters, value.reels)
    }
  }

  /**
   * Per-title details: two optional strings and an optional boolean read with
   * NullableBooleanAdapter.
   */
  object TitleDetail : Adapter<ReelCollectionQuery.TitleDetail> {
    val RESPONSE_NAMES: List<String> = listOf(
      "redboxTitleId",
      "mediumType",
      "isRedboxPlusEligible"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionQuery.TitleDetail {
      var redboxTitleId: String? = null
      var mediumType: String? = null
      var isRedboxPlusEligible: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null or a missing key both give a null isRedboxPlusEligible.
          2 -> isRedboxPlusEligible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.TitleDetail(
        redboxTitleId = redboxTitleId,
        mediumType = mediumType,
        isRedboxPlusEligible = isRedboxPlusEligible
      )
    }

    /**
     * Writes the three fields in RESPONSE_NAMES order, and null values are written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelCollectionQuery.TitleDetail) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
      writer.name("isRedboxPlusEligible")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRedboxPlusEligible)
    }
  }
}
