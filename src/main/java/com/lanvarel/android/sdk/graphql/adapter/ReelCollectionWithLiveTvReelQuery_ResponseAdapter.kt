/*
 * Converts the JSON response of the reel-collection query to and from its Kotlin model classes
 * with Apollo Kotlin adapters. Reading starts at Data, which passes the nested object to
 * ReelCollection, then to ReelsPagev2, Reel and Item. Each nested adapter is wrapped with obj(),
 * list() and nullable() so that the surrounding JSON object, array or null is consumed for it.
 * Item is where the shape branches: it reads __typename, then rewinds its buffered object to read
 * LiveTvReelItem or Product fields through OnLiveTvReelItem or OnProduct, which call the leaf
 * adapters. Every adapter is a singleton whose only member is a fixed name list, so all parsing
 * state lives in locals of a single call.
 */
@file:Suppress("unused", "RemoveEmptyParenthesesFromAnnotationEntry", "RemoveRedundantBackticks")

package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.lanvarel.android.sdk.graphql.ReelCollectionWithLiveTvReelQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter

/**
 * Groups one adapter per model type; nesting follows the selection tree, and each adapter refers
 * to the others only by their object names.
 */
object ReelCollectionWithLiveTvReelQuery_ResponseAdapter {
  object Data : Adapter<ReelCollectionWithLiveTvReelQuery.Data> {
    /**
     * Position in this list is the index that selectName returns, so the when branches below are
     * keyed to this order and must change with it.
     */
    val RESPONSE_NAMES: List<String> = listOf("reelCollection")

    /**
     * Keys may arrive in any order because each matched index only fills its own local. A key that
     * is sent twice keeps its last value, and a key that never appears leaves its local null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionWithLiveTvReelQuery.Data {
      var reelCollection: ReelCollectionWithLiveTvReelQuery.ReelCollection? = null

      // The loop runs until selectName reports something outside the listed indices, which ends
      // the object's fields; no field here is required, so an empty object still yields Data.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a Kotlin null, and obj() opens and closes the nested
          // object around ReelCollection.fromJson.
          0 -> reelCollection = ReelCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReelCollectionWithLiveTvReelQuery.Data(
        reelCollection = reelCollection
      )
    }

    /**
     * Writes only the name and value pairs; the enclosing beginObject and endObject come from
     * whoever calls this, such as the obj() wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReelCollectionWithLiveTvReelQuery.Data,
    ) {
      writer.name("reelCollection")
      // A null reelCollection is written as an explicit JSON null rather than left out. Both a
      // missing key and a null key read back as null.
      ReelCollection.obj().nullable().toJson(writer, customScalarAdapters,
          value.reelCollection)
    }
  }

  object ReelCollection : Adapter<ReelCollectionWithLiveTvReelQuery.ReelCollection> {
    /**
     * Order gives name=0, queryId=1 and reelsPagev2=2. For {"queryId":"q","name":"n"}, selectName
     * returns 1 and then 0, and the object is built with both fields set and reelsPagev2 null.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "queryId", "reelsPagev2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReelCollectionWithLiveTvReelQuery.ReelCollection {
      var name: String? = null
      var queryId: String? = null
      var reelsPagev2: ReelCollectionWithLiveTvReelQuery.ReelsPagev2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> queryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The page object is parsed in full by ReelsPagev2 before the loop asks for the next key
          // of this object.
          2 -> reelsPagev2 = ReelsPagev2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return ReelCollectionWithLiveTvReelQuery.ReelCollection(
        name = name,
        queryId = queryId,
        reelsPagev2 = reelsPagev2
      )
    }

    /**
     * Fields are written in RESPONSE_NAMES order whatever order they were read in, and null values
     * are written as JSON nulls.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReelCollectionWithLiveTvReelQuery.ReelCollection,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("queryId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.queryId)

      writer.name("reelsPagev2")
      ReelsPagev2.obj().nullable().toJson(writer, customScalarAdapters,
          value.reelsPagev2)
    }
  }

  object ReelsPagev2 : Adapter<ReelCollectionWithLiveTvReelQuery.ReelsPagev2> {
    /**
     * The page carries nextPageId and the reels, but nothing here requests or follows the next
     * page; nextPageId is only passed through.
     */
    val RESPONSE_NAMES: List<String> = listOf("nextPageId", "reels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReelCollectionWithLiveTvReelQuery.ReelsPagev2 {
      var nextPageId: String? = null
      var reels: List<ReelCollectionWithLiveTvReelQuery.Reel>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nextPageId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Only the list as a whole may be null. The elements go through obj() without
          // nullable(), so each array entry has to be an object that Reel can read.
          1 -> reels = Reel.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return ReelCollectionWithLiveTvReelQuery.ReelsPagev2(
        nextPageId = nextPageId,
        reels = reels
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReelCollectionWithLiveTvReelQuery.ReelsPagev2,
    ) {
      writer.name("nextPageId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextPageId)

      writer.name("reels")
      // Serialises each element through Reel inside a JSON array, or writes null when value.reels
      // is null.
      Reel.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.reels)
    }
  }

  object Reel : Adapter<ReelCollectionWithLiveTvReelQuery.Reel> {
    /**
     * Position in this list is the index that selectName returns, so the when branches below are
     * keyed to this order and must change with it.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionWithLiveTvReelQuery.Reel {
      var id: String? = null
      var name: String? = null
      var items: List<ReelCollectionWithLiveTvReelQuery.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) asks Apollo to buffer each item object before Item.fromJson runs. This is
          // the precondition for the reader.rewind() calls in Item, which need to read the same
          // object more than once.
          2 -> items = Item.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return ReelCollectionWithLiveTvReelQuery.Reel(
        id = id,
        name = name,
        items = items
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReelCollectionWithLiveTvReelQuery.Reel,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("items")
      // The same buffered wrapper is used on the write side. Item.toJson writes fragment fields
      // straight into the object that this wrapper opens.
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  object Item : Adapter<ReelCollectionWithLiveTvReelQuery.Item> {
    /**
     * Only __typename is read in the first pass; the fragment fields are read in later passes
     * after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionWithLiveTvReelQuery.Item {
      // Stays null if the object has no __typename key, which the check below turns into a
      // failure.
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter has no null case, so __typename must be a JSON string.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException with this message when the key was missing. The whole item,
      // and with it the enclosing response, then fails to parse.
      check(__typename != null) { "__typename was not found" }
      // Both fragments start as null. Each one is set only when its type condition holds for the
      // __typename just read.
      var onLiveTvReelItem: ReelCollectionWithLiveTvReelQuery.OnLiveTvReelItem? = null
      var onProduct: ReelCollectionWithLiveTvReelQuery.OnProduct? = null
      // When the typename matches a fragment, the buffered reader is rewound and the fragment is read
      onLiveTvReelItem = if (possibleTypes("LiveTvReelItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Moves back to the start of the buffered item so that OnLiveTvReelItem sees every key,
        // including ones that came before __typename in the JSON.
        reader.rewind()
        OnLiveTvReelItem.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // This is checked on its own rather than as an else branch, so a type that satisfies both
      // conditions fills both fragments. For __typename "Product", the first check is false and
      // this one is true, which gives Item("Product", null, OnProduct(...)).
      onProduct = if (possibleTypes("Product").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinds again because the previous branch may have already read to the end of the
        // object.
        reader.rewind()
        OnProduct.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // For a __typename that matches neither condition, the item keeps only its typename and both
      // fragments are null.
      return ReelCollectionWithLiveTvReelQuery.Item(
        __typename = __typename,
        onLiveTvReelItem = onLiveTvReelItem,
        onProduct = onProduct
      )
    }

    /**
     * Writes __typename first and then writes fragment fields flat into the same object, with no
     * nested name. This matches the single-object JSON that fromJson reads.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReelCollectionWithLiveTvReelQuery.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null fragment writes nothing, so the fields of an unmatched fragment are left out rather
      // than written as nulls.
      if (value.onLiveTvReelItem != null) {
        OnLiveTvReelItem.toJson(writer, customScalarAdapters,
            value.onLiveTvReelItem)
      }

      if (value.onProduct != null) {
        OnProduct.toJson(writer, customScalarAdapters, value.onProduct)
      }
    }
  }

  object OnLiveTvReelItem : Adapter<ReelCollectionWithLiveTvReelQuery.OnLiveTvReelItem> {
    /**
     * Runs on the rewound item object, so selectName also passes over names that are not in this
     * list, such as __typename and Product-only fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "urlId", "images", "source",
        "onNow", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReelCollectionWithLiveTvReelQuery.OnLiveTvReelItem {
      // id is read as a JSON integer here, while the id inside OnNow and Reel is a string.
      var id: Int? = null
      var name: String? = null
      var urlId: String? = null
      // images uses the Images adapter with the mono and stylized keys. It differs from Images1,
      // which OnProduct uses.
      var images: ReelCollectionWithLiveTvReelQuery.Images? = null
      var source: String? = null
      // onNow is a nested object that OnNow parses in full; it stays null when the key is missing
      // or null.
      var onNow: ReelCollectionWithLiveTvReelQuery.OnNow? = null
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> urlId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> onNow = OnNow.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReelCollectionWithLiveTvReelQuery.OnLiveTvReelItem(
        id = id,
        name = name,
        urlId = urlId,
        images = images,
        source = source,
        onNow = onNow,
        url = url
      )
    }

    /**
     * Writes all seven fields with null values kept as JSON nulls. When called from Item.toJson,
     * they go into the object that already holds __typename.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReelCollectionWithLiveTvReelQuery.OnLiveTvReelItem,
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("urlId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlId)

      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)

      writer.name("source")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.source)

      writer.name("onNow")
      OnNow.obj().nullable().toJson(writer, customScalarAdapters, value.onNow)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object Images : Adapter<ReelCollectionWithLiveTvReelQuery.Images> {
    /**
     * Position in this list is the index that selectName returns, so the when branches below are
     * keyed to this order and must change with it.
     */
    val RESPONSE_NAMES: List<String> = listOf("mono", "stylized")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionWithLiveTvReelQuery.Images {
      var mono: String? = null
      var stylized: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> mono = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> stylized = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReelCollectionWithLiveTvReelQuery.Images(
        mono = mono,
        stylized = stylized
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReelCollectionWithLiveTvReelQuery.Images,
    ) {
      writer.name("mono")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mono)

      writer.name("stylized")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stylized)
    }
  }

  object OnNow : Adapter<ReelCollectionWithLiveTvReelQuery.OnNow> {
    /**
     * startTime and endTime go through a custom scalar adapter, while the other six fields are
     * plain nullable strings.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "startTime", "endTime",
        "contentType", "rating", "description", "studio")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionWithLiveTvReelQuery.OnNow {
      var id: String? = null
      var title: String? = null
      // Kotlin's Long is named in full because the schema's own Long type, used below to look up
      // the adapter, is also in scope.
      var startTime: kotlin.Long? = null
      var endTime: kotlin.Long? = null
      var contentType: String? = null
      var rating: String? = null
      var description: String? = null
      var studio: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The adapter for the schema's Long scalar is looked up in customScalarAdapters on each
          // call, so the conversion from JSON depends on what the client registered for that
          // scalar.
          2 -> startTime = (customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().fromJson(reader, customScalarAdapters)
          // Resolved the same way as startTime. Each field is converted on its own, with no check
          // on how the two times relate.
          3 -> endTime = (customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().fromJson(reader, customScalarAdapters)
          4 -> contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> rating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> studio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReelCollectionWithLiveTvReelQuery.OnNow(
        id = id,
        title = title,
        startTime = startTime,
        endTime = endTime,
        contentType = contentType,
        rating = rating,
        description = description,
        studio = studio
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReelCollectionWithLiveTvReelQuery.OnNow,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      // Writing uses the same registered adapter as reading, so a value read through it is written
      // back in the same JSON form.
      writer.name("startTime")
      (customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().toJson(writer, customScalarAdapters, value.startTime)

      writer.name("endTime")
      (customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().toJson(writer, customScalarAdapters, value.endTime)

      writer.name("contentType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)

      writer.name("rating")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.rating)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("studio")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.studio)
    }
  }

  object OnProduct : Adapter<ReelCollectionWithLiveTvReelQuery.OnProduct> {
    /**
     * Twelve fields that map one to one to indices 0 through 11. The when branches below must stay
     * in step with this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("releaseYear", "duration", "rating",
        "description", "productGroupId", "name", "titleDetails", "images", "genres", "type", "studios",
        "studioSubLabel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionWithLiveTvReelQuery.OnProduct {
      var releaseYear: String? = null
      var duration: String? = null
      // rating is an object whose name is read by Rating, unlike the plain string rating inside
      // OnNow.
      var rating: ReelCollectionWithLiveTvReelQuery.Rating? = null
      var description: ReelCollectionWithLiveTvReelQuery.Description? = null
      var productGroupId: String? = null
      var name: String? = null
      // Each title-detail entry must be an object; only the list as a whole may be null.
      var titleDetails: List<ReelCollectionWithLiveTvReelQuery.TitleDetail>? = null
      var images: ReelCollectionWithLiveTvReelQuery.Images1? = null
      // genres and studios may be null as lists, but StringAdapter has no null case, so every
      // element must be a JSON string.
      var genres: List<String>? = null
      // The enum value is read by ProductTypeEnum_ResponseAdapter and may be null.
      var type: ProductTypeEnum? = null
      var studios: List<String>? = null
      var studioSubLabel: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> releaseYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> rating = Rating.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> description = Description.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> titleDetails = TitleDetail.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          // Images1 reads the box-art and still-frame keys, which differs from the Images adapter
          // used by OnLiveTvReelItem.
          7 -> images = Images1.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> genres = StringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          9 -> type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          10 -> studios = StringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          11 -> studioSubLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReelCollectionWithLiveTvReelQuery.OnProduct(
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
     * Writes every field, null ones as JSON nulls, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReelCollectionWithLiveTvReelQuery.OnProduct,
    ) {
      writer.name("releaseYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)

      writer.name("duration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("rating")
      Rating.obj().nullable().toJson(writer, customScalarAdapters, value.rating)

      writer.name("description")
      Description.obj().nullable().toJson(writer, customScalarAdapters,
          value.description)

      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("titleDetails")
      TitleDetail.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.titleDetails)

      writer.name("images")
      Images1.obj().nullable().toJson(writer, customScalarAdapters, value.images)

      writer.name("genres")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.genres)

      writer.name("type")
      // Goes through the same enum adapter on the write side, so the enum value is converted back
      // to its JSON form.
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.type)

      writer.name("studios")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.studios)

      writer.name("studioSubLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)
    }
  }

  object Rating : Adapter<ReelCollectionWithLiveTvReelQuery.Rating> {
    /**
     * The single key gives index 0. Any other key in the rating object never fills a field.
     */
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionWithLiveTvReelQuery.Rating {
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReelCollectionWithLiveTvReelQuery.Rating(
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReelCollectionWithLiveTvReelQuery.Rating,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object Description : Adapter<ReelCollectionWithLiveTvReelQuery.Description> {
    /**
     * Both descriptions are optional. An object with neither key still yields a Description with
     * two nulls.
     */
    val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReelCollectionWithLiveTvReelQuery.Description {
      var shorterDesc: String? = null
      var longDesc: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shorterDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReelCollectionWithLiveTvReelQuery.Description(
        shorterDesc = shorterDesc,
        longDesc = longDesc
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReelCollectionWithLiveTvReelQuery.Description,
    ) {
      writer.name("shorterDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)

      writer.name("longDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  object Images1 : Adapter<ReelCollectionWithLiveTvReelQuery.Images1> {
    /**
     * Position in this list is the index that selectName returns, so the when branches below are
     * keyed to this order and must change with it.
     */
    val RESPONSE_NAMES: List<String> = listOf("boxArtVertical", "boxArtLarge",
        "stillFrameHome")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelCollectionWithLiveTvReelQuery.Images1 {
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

      return ReelCollectionWithLiveTvReelQuery.Images1(
        boxArtVertical = boxArtVertical,
        boxArtLarge = boxArtLarge,
        stillFrameHome = stillFrameHome
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReelCollectionWithLiveTvReelQuery.Images1,
    ) {
      writer.name("boxArtVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)

      writer.name("boxArtLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)

      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }

  object TitleDetail : Adapter<ReelCollectionWithLiveTvReelQuery.TitleDetail> {
    /**
     * Each list entry from OnProduct.titleDetails is parsed by this adapter on its own. Indices 0
     * to 2 follow this list's order.
     */
    val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType",
        "isRedboxPlusEligible")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReelCollectionWithLiveTvReelQuery.TitleDetail {
      var redboxTitleId: String? = null
      var mediumType: String? = null
      // isRedboxPlusEligible has three states: true, false, or null when the key is missing or
      // explicitly null.
      var isRedboxPlusEligible: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // NullableBooleanAdapter accepts a JSON boolean or null for this field.
          2 -> isRedboxPlusEligible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReelCollectionWithLiveTvReelQuery.TitleDetail(
        redboxTitleId = redboxTitleId,
        mediumType = mediumType,
        isRedboxPlusEligible = isRedboxPlusEligible
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReelCollectionWithLiveTvReelQuery.TitleDetail,
    ) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)

      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)

      writer.name("isRedboxPlusEligible")
      // A null flag is written as a JSON null, not as false, so the difference between missing and
      // false survives a write and read cycle.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRedboxPlusEligible)
    }
  }
}
