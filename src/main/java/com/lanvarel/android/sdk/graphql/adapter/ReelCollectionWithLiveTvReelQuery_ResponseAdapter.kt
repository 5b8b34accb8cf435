@file:Suppress("unused", "RemoveEmptyParenthesesFromAnnotationEntry", "RemoveRedundantBackticks")

package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.ReelCollectionWithLiveTvReelQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter
import s.b_2
import s.d_2
import s.m_2
import s.z_2
import w.f_2
import w.g_2

/**
 * Each nested object converts one level of the query result between its JSON object and its model
 * class, in both directions, using the same field names and order.
 */
object ReelCollectionWithLiveTvReelQuery_ResponseAdapter {
  object Data : b_2<ReelCollectionWithLiveTvReelQuery.Data> {
    /**
     * Each number handled in fromJson is a position in this list, so reordering or inserting names
     * here without renumbering the branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("reelCollection")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionWithLiveTvReelQuery.Data {
      var reelCollection: ReelCollectionWithLiveTvReelQuery.ReelCollection? = null

      while (true) {
        // Only positions in RESPONSE_NAMES get a branch, and any other result ends the loop.
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> reelCollection = d_2.b(d_2.c(ReelCollection, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A field that never appears stays null rather than failing, and a field that appears twice
      // keeps its last value.
      return ReelCollectionWithLiveTvReelQuery.Data(
        reelCollection = reelCollection
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ReelCollectionWithLiveTvReelQuery.Data,
    ) {
      // Every field is written on each call, even when its value is null, unlike the fragment
      // fields in Item, which are skipped when null.
      writer.g0("reelCollection")
      d_2.b(d_2.c(ReelCollection, false)).toJson(writer, customScalarAdapters,
          value.reelCollection)
    }
  }

  object ReelCollection : b_2<ReelCollectionWithLiveTvReelQuery.ReelCollection> {
    val RESPONSE_NAMES: List<String> = listOf("name", "queryId", "reelsPagev2")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ReelCollectionWithLiveTvReelQuery.ReelCollection {
      var name: String? = null
      var queryId: String? = null
      var reelsPagev2: ReelCollectionWithLiveTvReelQuery.ReelsPagev2? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> queryId = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> reelsPagev2 = d_2.b(d_2.c(ReelsPagev2, false)).fromJson(reader,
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

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ReelCollectionWithLiveTvReelQuery.ReelCollection,
    ) {
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)

      writer.g0("queryId")
      d_2.i.toJson(writer, customScalarAdapters, value.queryId)

      writer.g0("reelsPagev2")
      d_2.b(d_2.c(ReelsPagev2, false)).toJson(writer, customScalarAdapters,
          value.reelsPagev2)
    }
  }

  object ReelsPagev2 : b_2<ReelCollectionWithLiveTvReelQuery.ReelsPagev2> {
    val RESPONSE_NAMES: List<String> = listOf("nextPageId", "reels")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ReelCollectionWithLiveTvReelQuery.ReelsPagev2 {
      var nextPageId: String? = null
      var reels: List<ReelCollectionWithLiveTvReelQuery.Reel?>? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> nextPageId = d_2.i.fromJson(reader, customScalarAdapters)
          // Both the list and its entries are nullable, so a null entry is kept in place rather
          // than dropped, and list positions match the response.
          1 -> reels = d_2.b(d_2.a(d_2.b(d_2.c(Reel, false)))).fromJson(reader,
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
      writer: g_2,
      customScalarAdapters: z_2,
      value: ReelCollectionWithLiveTvReelQuery.ReelsPagev2,
    ) {
      writer.g0("nextPageId")
      d_2.i.toJson(writer, customScalarAdapters, value.nextPageId)

      writer.g0("reels")
      d_2.b(d_2.a(d_2.b(d_2.c(Reel, false)))).toJson(writer, customScalarAdapters,
          value.reels)
    }
  }

  object Reel : b_2<ReelCollectionWithLiveTvReelQuery.Reel> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "items")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionWithLiveTvReelQuery.Reel {
      var id: String? = null
      var name: String? = null
      var items: List<ReelCollectionWithLiveTvReelQuery.Item?>? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> id = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> items = d_2.b(d_2.a(d_2.b(d_2.c(Item, true)))).fromJson(reader,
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
      writer: g_2,
      customScalarAdapters: z_2,
      value: ReelCollectionWithLiveTvReelQuery.Reel,
    ) {
      writer.g0("id")
      d_2.i.toJson(writer, customScalarAdapters, value.id)

      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)

      writer.g0("items")
      d_2.b(d_2.a(d_2.b(d_2.c(Item, true)))).toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Item is the one object here with a required field. Its fragment fields are filled according to
   * __typename instead of being read under names of their own.
   */
  object Item : b_2<ReelCollectionWithLiveTvReelQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionWithLiveTvReelQuery.Item {
      var __typename: String? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a_4.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename is the only value this file refuses to go without. If it is never read, this
      // throws IllegalStateException before either fragment is tried.
      check(__typename != null) { "__typename was not found" }
      // The two type checks below are independent. An Item can end up with both fragments, just
      // one, or neither, and an unmatched __typename leaves both null without an error.
      var onLiveTvReelItem: ReelCollectionWithLiveTvReelQuery.OnLiveTvReelItem? = null
      var onProduct: ReelCollectionWithLiveTvReelQuery.OnProduct? = null
      // When the typename matches a fragment, the buffered reader is rewound and the fragment is read
      onLiveTvReelItem = if (m_2.a(m_2.c("LiveTvReelItem"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
        reader.E()
        OnLiveTvReelItem.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // This check runs after the LiveTvReelItem branch may already have read from the reader, so
      // it depends on the rewind before its own read.
      onProduct = if (m_2.a(m_2.c("Product"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
        reader.E()
        OnProduct.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      return ReelCollectionWithLiveTvReelQuery.Item(
        __typename = __typename,
        onLiveTvReelItem = onLiveTvReelItem,
        onProduct = onProduct
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ReelCollectionWithLiveTvReelQuery.Item,
    ) {
      writer.g0("__typename")
      d_2.a_4.toJson(writer, customScalarAdapters, value.__typename)

      // No field name is written before these calls. The fragment's fields therefore land in the
      // same object as __typename, matching how fromJson reads them from that same object.
      if (value.onLiveTvReelItem != null) {
        OnLiveTvReelItem.toJson(writer, customScalarAdapters,
            value.onLiveTvReelItem)
      }

      if (value.onProduct != null) {
        OnProduct.toJson(writer, customScalarAdapters, value.onProduct)
      }
    }
  }

  object OnLiveTvReelItem : b_2<ReelCollectionWithLiveTvReelQuery.OnLiveTvReelItem> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "urlId", "images", "source",
        "onNow", "url")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ReelCollectionWithLiveTvReelQuery.OnLiveTvReelItem {
      // Here id is an Int, while the ids in Reel and OnNow are Strings. The adapter and the model
      // type have to change together.
      var id: Int? = null
      var name: String? = null
      var urlId: String? = null
      var images: ReelCollectionWithLiveTvReelQuery.Images? = null
      var source: String? = null
      var onNow: ReelCollectionWithLiveTvReelQuery.OnNow? = null
      var url: String? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> id = d_2.k.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> urlId = d_2.i.fromJson(reader, customScalarAdapters)
          3 -> images = d_2.b(d_2.c(Images, false)).fromJson(reader, customScalarAdapters)
          4 -> source = d_2.i.fromJson(reader, customScalarAdapters)
          5 -> onNow = d_2.b(d_2.c(OnNow, false)).fromJson(reader, customScalarAdapters)
          6 -> url = d_2.i.fromJson(reader, customScalarAdapters)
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

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ReelCollectionWithLiveTvReelQuery.OnLiveTvReelItem,
    ) {
      writer.g0("id")
      d_2.k.toJson(writer, customScalarAdapters, value.id)

      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)

      writer.g0("urlId")
      d_2.i.toJson(writer, customScalarAdapters, value.urlId)

      writer.g0("images")
      d_2.b(d_2.c(Images, false)).toJson(writer, customScalarAdapters, value.images)

      writer.g0("source")
      d_2.i.toJson(writer, customScalarAdapters, value.source)

      writer.g0("onNow")
      d_2.b(d_2.c(OnNow, false)).toJson(writer, customScalarAdapters, value.onNow)

      writer.g0("url")
      d_2.i.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object Images : b_2<ReelCollectionWithLiveTvReelQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf("mono", "stylized")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionWithLiveTvReelQuery.Images {
      var mono: String? = null
      var stylized: String? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> mono = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> stylized = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReelCollectionWithLiveTvReelQuery.Images(
        mono = mono,
        stylized = stylized
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ReelCollectionWithLiveTvReelQuery.Images,
    ) {
      writer.g0("mono")
      d_2.i.toJson(writer, customScalarAdapters, value.mono)

      writer.g0("stylized")
      d_2.i.toJson(writer, customScalarAdapters, value.stylized)
    }
  }

  object OnNow : b_2<ReelCollectionWithLiveTvReelQuery.OnNow> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "startTime", "endTime",
        "contentType", "rating", "description", "studio")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionWithLiveTvReelQuery.OnNow {
      var id: String? = null
      var title: String? = null
      var startTime: kotlin.Long? = null
      var endTime: kotlin.Long? = null
      var contentType: String? = null
      var rating: String? = null
      var description: String? = null
      var studio: String? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> id = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> title = d_2.i.fromJson(reader, customScalarAdapters)
          // The adapter for the Long scalar is looked up in customScalarAdapters on every call, so
          // the mapping registered there decides how startTime and endTime are read and written.
          // The lookup is typed as kotlin.Long to match these variables.
          2 -> startTime = d_2.b(customScalarAdapters.g<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).fromJson(reader, customScalarAdapters)
          3 -> endTime = d_2.b(customScalarAdapters.g<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).fromJson(reader, customScalarAdapters)
          4 -> contentType = d_2.i.fromJson(reader, customScalarAdapters)
          5 -> rating = d_2.i.fromJson(reader, customScalarAdapters)
          6 -> description = d_2.i.fromJson(reader, customScalarAdapters)
          7 -> studio = d_2.i.fromJson(reader, customScalarAdapters)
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
      writer: g_2,
      customScalarAdapters: z_2,
      value: ReelCollectionWithLiveTvReelQuery.OnNow,
    ) {
      writer.g0("id")
      d_2.i.toJson(writer, customScalarAdapters, value.id)

      writer.g0("title")
      d_2.i.toJson(writer, customScalarAdapters, value.title)

      writer.g0("startTime")
      d_2.b(customScalarAdapters.g<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).toJson(writer, customScalarAdapters, value.startTime)

      writer.g0("endTime")
      d_2.b(customScalarAdapters.g<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).toJson(writer, customScalarAdapters, value.endTime)

      writer.g0("contentType")
      d_2.i.toJson(writer, customScalarAdapters, value.contentType)

      writer.g0("rating")
      d_2.i.toJson(writer, customScalarAdapters, value.rating)

      writer.g0("description")
      d_2.i.toJson(writer, customScalarAdapters, value.description)

      writer.g0("studio")
      d_2.i.toJson(writer, customScalarAdapters, value.studio)
    }
  }

  object OnProduct : b_2<ReelCollectionWithLiveTvReelQuery.OnProduct> {
    /**
     * There are twelve names here, and the branches below use positions 0 to 11 in this order. A
     * name added anywhere but the end shifts every later branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("releaseYear", "duration", "rating",
        "description", "productGroupId", "name", "titleDetails", "images", "genres", "type", "studios",
        "studioSubLabel")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionWithLiveTvReelQuery.OnProduct {
      var releaseYear: String? = null
      var duration: String? = null
      var rating: ReelCollectionWithLiveTvReelQuery.Rating? = null
      var description: ReelCollectionWithLiveTvReelQuery.Description? = null
      var productGroupId: String? = null
      var name: String? = null
      var titleDetails: List<ReelCollectionWithLiveTvReelQuery.TitleDetail?>? = null
      var images: ReelCollectionWithLiveTvReelQuery.Images1? = null
      var genres: List<String?>? = null
      var type: ProductTypeEnum? = null
      var studios: List<String?>? = null
      var studioSubLabel: String? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> releaseYear = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> duration = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> rating = d_2.b(d_2.c(Rating, false)).fromJson(reader, customScalarAdapters)
          3 -> description = d_2.b(d_2.c(Description, false)).fromJson(reader,
              customScalarAdapters)
          4 -> productGroupId = d_2.i.fromJson(reader, customScalarAdapters)
          5 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          6 -> titleDetails = d_2.b(d_2.a(d_2.b(d_2.c(TitleDetail, false)))).fromJson(reader,
              customScalarAdapters)
          7 -> images = d_2.b(d_2.c(Images1, false)).fromJson(reader, customScalarAdapters)
          // genres and studios allow null entries inside a nullable list, so an empty list, a null
          // list and a list holding nulls all come through as different values.
          8 -> genres = d_2.b(d_2.a(d_2.i)).fromJson(reader,
              customScalarAdapters)
          9 -> type = d_2.b(ProductTypeEnum_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          10 -> studios = d_2.b(d_2.a(d_2.i)).fromJson(reader,
              customScalarAdapters)
          11 -> studioSubLabel = d_2.i.fromJson(reader, customScalarAdapters)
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
     * Keys are written in the same order as RESPONSE_NAMES. Each key string here must match its
     * entry there, or a value written by toJson would not be picked up again by fromJson.
     */
    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ReelCollectionWithLiveTvReelQuery.OnProduct,
    ) {
      writer.g0("releaseYear")
      d_2.i.toJson(writer, customScalarAdapters, value.releaseYear)

      writer.g0("duration")
      d_2.i.toJson(writer, customScalarAdapters, value.duration)

      writer.g0("rating")
      d_2.b(d_2.c(Rating, false)).toJson(writer, customScalarAdapters, value.rating)

      writer.g0("description")
      d_2.b(d_2.c(Description, false)).toJson(writer, customScalarAdapters,
          value.description)

      writer.g0("productGroupId")
      d_2.i.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)

      writer.g0("titleDetails")
      d_2.b(d_2.a(d_2.b(d_2.c(TitleDetail, false)))).toJson(writer, customScalarAdapters,
          value.titleDetails)

      writer.g0("images")
      d_2.b(d_2.c(Images1, false)).toJson(writer, customScalarAdapters, value.images)

      writer.g0("genres")
      d_2.b(d_2.a(d_2.i)).toJson(writer, customScalarAdapters,
          value.genres)

      writer.g0("type")
      d_2.b(ProductTypeEnum_ResponseAdapter).toJson(writer, customScalarAdapters,
          value.type)

      writer.g0("studios")
      d_2.b(d_2.a(d_2.i)).toJson(writer, customScalarAdapters,
          value.studios)

      writer.g0("studioSubLabel")
      d_2.i.toJson(writer, customScalarAdapters, value.studioSubLabel)
    }
  }

  object Rating : b_2<ReelCollectionWithLiveTvReelQuery.Rating> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionWithLiveTvReelQuery.Rating {
      var name: String? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReelCollectionWithLiveTvReelQuery.Rating(
        name = name
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ReelCollectionWithLiveTvReelQuery.Rating,
    ) {
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object Description : b_2<ReelCollectionWithLiveTvReelQuery.Description> {
    val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ReelCollectionWithLiveTvReelQuery.Description {
      var shorterDesc: String? = null
      var longDesc: String? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> shorterDesc = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> longDesc = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReelCollectionWithLiveTvReelQuery.Description(
        shorterDesc = shorterDesc,
        longDesc = longDesc
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ReelCollectionWithLiveTvReelQuery.Description,
    ) {
      writer.g0("shorterDesc")
      d_2.i.toJson(writer, customScalarAdapters, value.shorterDesc)

      writer.g0("longDesc")
      d_2.i.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  object Images1 : b_2<ReelCollectionWithLiveTvReelQuery.Images1> {
    val RESPONSE_NAMES: List<String> = listOf("boxArtVertical", "boxArtLarge",
        "stillFrameHome")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionWithLiveTvReelQuery.Images1 {
      var boxArtVertical: String? = null
      var boxArtLarge: String? = null
      var stillFrameHome: String? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> boxArtVertical = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> boxArtLarge = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> stillFrameHome = d_2.i.fromJson(reader, customScalarAdapters)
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
      writer: g_2,
      customScalarAdapters: z_2,
      value: ReelCollectionWithLiveTvReelQuery.Images1,
    ) {
      writer.g0("boxArtVertical")
      d_2.i.toJson(writer, customScalarAdapters, value.boxArtVertical)

      writer.g0("boxArtLarge")
      d_2.i.toJson(writer, customScalarAdapters, value.boxArtLarge)

      writer.g0("stillFrameHome")
      d_2.i.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }

  object TitleDetail : b_2<ReelCollectionWithLiveTvReelQuery.TitleDetail> {
    val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType",
        "isRedboxPlusEligible")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ReelCollectionWithLiveTvReelQuery.TitleDetail {
      var redboxTitleId: String? = null
      var mediumType: String? = null
      var isRedboxPlusEligible: Boolean? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> redboxTitleId = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> mediumType = d_2.i.fromJson(reader, customScalarAdapters)
          // isRedboxPlusEligible is the only Boolean in this file. A missing value stays null,
          // which is not the same as false.
          2 -> isRedboxPlusEligible = d_2.l.fromJson(reader, customScalarAdapters)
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
      writer: g_2,
      customScalarAdapters: z_2,
      value: ReelCollectionWithLiveTvReelQuery.TitleDetail,
    ) {
      writer.g0("redboxTitleId")
      d_2.i.toJson(writer, customScalarAdapters, value.redboxTitleId)

      writer.g0("mediumType")
      d_2.i.toJson(writer, customScalarAdapters, value.mediumType)

      writer.g0("isRedboxPlusEligible")
      d_2.l.toJson(writer, customScalarAdapters, value.isRedboxPlusEligible)
    }
  }
}
