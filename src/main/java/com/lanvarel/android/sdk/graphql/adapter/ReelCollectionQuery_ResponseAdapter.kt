package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.ReelCollectionQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter
import s.b_2
import s.d_2
import s.m_2
import s.z_2
import w.f_2
import w.g_2

/**
 * Each nested object reads one JSON object into its ReelCollectionQuery model and writes it back.
 * Fields absent from the input stay null; only Item fails when a field is missing.
 */
object ReelCollectionQuery_ResponseAdapter {
  object Data : b_2<ReelCollectionQuery.Data> {
    /**
     * Positions in this list are the branch numbers in fromJson. Reordering or inserting a name
     * requires renumbering the when branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "reelCollection"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionQuery.Data {
      var reelCollection: ReelCollectionQuery.ReelCollection? = null
      // The loop ends on the first result no branch matches, so an object without this name yields
      // Data with a null reelCollection rather than an error.
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> reelCollection = d_2.b(d_2.d(ReelCollection, false, 1, null)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.Data(
        reelCollection = reelCollection
      )
    }

    /**
     * Uses the same adapter chain as fromJson so that a written value reads back into an equal
     * model.
     */
    override fun toJson(writer: g_2, customScalarAdapters: z_2, `value`: ReelCollectionQuery.Data) {
      writer.g0("reelCollection")
      d_2.b(d_2.d(ReelCollection, false, 1, null)).toJson(writer, customScalarAdapters, value.reelCollection)
    }
  }

  object Description : b_2<ReelCollectionQuery.Description> {
    val RESPONSE_NAMES: List<String> = listOf(
      "shorterDesc",
      "longDesc"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionQuery.Description {
      var shorterDesc: String? = null
      var longDesc: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> shorterDesc = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> longDesc = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.Description(
        shorterDesc = shorterDesc,
        longDesc = longDesc
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, `value`: ReelCollectionQuery.Description) {
      writer.g0("shorterDesc")
      d_2.i.toJson(writer, customScalarAdapters, value.shorterDesc)
      writer.g0("longDesc")
      d_2.i.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  object Images : b_2<ReelCollectionQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf(
      "boxArtVertical",
      "boxArtLarge",
      "stillFrameHome"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionQuery.Images {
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
      return ReelCollectionQuery.Images(
        boxArtVertical = boxArtVertical,
        boxArtLarge = boxArtLarge,
        stillFrameHome = stillFrameHome
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, `value`: ReelCollectionQuery.Images) {
      writer.g0("boxArtVertical")
      d_2.i.toJson(writer, customScalarAdapters, value.boxArtVertical)
      writer.g0("boxArtLarge")
      d_2.i.toJson(writer, customScalarAdapters, value.boxArtLarge)
      writer.g0("stillFrameHome")
      d_2.i.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }

  object Item : b_2<ReelCollectionQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionQuery.Item {
      var __typename: String? = null
      // No branch in the loop sets this; it is filled only by the type match below.
      var onProduct: ReelCollectionQuery.OnProduct? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a_4.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is the only required field here, because the fragment match below depends on
      // it. A response without it throws IllegalStateException.
      check(__typename != null) { "__typename was not found" }

      run {
        // Read the Product fragment again from the start of the object when the type matches
        if (m_2.a(m_2.c("Product"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
          reader.E()
          onProduct = ReelCollectionQuery_ResponseAdapter.OnProduct.fromJson(reader, customScalarAdapters)
        }
      }
      // When the type does not match, onProduct stays null and only __typename is kept.
      return ReelCollectionQuery.Item(
        __typename = __typename,
        onProduct = onProduct
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, `value`: ReelCollectionQuery.Item) {
      writer.g0("__typename")
      d_2.a_4.toJson(writer, customScalarAdapters, value.__typename)
      // onProduct fields are written into the same object right after __typename, the same place
      // fromJson reads them from. Nothing extra is written for a non-matching type.
      if (value.onProduct != null) {
        ReelCollectionQuery_ResponseAdapter.OnProduct.toJson(writer, customScalarAdapters, value.onProduct)
      }
    }
  }

  object OnProduct : b_2<ReelCollectionQuery.OnProduct> {
    /**
     * Twelve names map to branches 0 through 11 in fromJson; keep list order and branch numbers in
     * step.
     */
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
     * Every field is optional. An object containing none of these names yields an OnProduct whose
     * properties are all null.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionQuery.OnProduct {
      var releaseYear: String? = null
      var duration: String? = null
      var rating: ReelCollectionQuery.Rating? = null
      var description: ReelCollectionQuery.Description? = null
      var productGroupId: String? = null
      var name: String? = null
      var titleDetails: List<ReelCollectionQuery.TitleDetail?>? = null
      var images: ReelCollectionQuery.Images? = null
      var genres: List<String?>? = null
      var type: ProductTypeEnum? = null
      var studios: List<String?>? = null
      var studioSubLabel: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> releaseYear = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> duration = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> rating = d_2.b(d_2.d(Rating, false, 1, null)).fromJson(reader, customScalarAdapters)
          3 -> description = d_2.b(d_2.d(Description, false, 1, null)).fromJson(reader, customScalarAdapters)
          4 -> productGroupId = d_2.i.fromJson(reader, customScalarAdapters)
          5 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          // The declared type allows both a null list and null entries inside it.
          6 -> titleDetails = d_2.b(d_2.a(d_2.b(d_2.d(TitleDetail, false, 1, null)))).fromJson(reader, customScalarAdapters)
          7 -> images = d_2.b(d_2.d(Images, false, 1, null)).fromJson(reader, customScalarAdapters)
          8 -> genres = d_2.b(d_2.a(d_2.i)).fromJson(reader, customScalarAdapters)
          9 -> type = d_2.b(ProductTypeEnum_ResponseAdapter).fromJson(reader, customScalarAdapters)
          10 -> studios = d_2.b(d_2.a(d_2.i)).fromJson(reader, customScalarAdapters)
          11 -> studioSubLabel = d_2.i.fromJson(reader, customScalarAdapters)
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
     * Writes fields in RESPONSE_NAMES order using the same adapter chains as fromJson. A change to
     * one side must be mirrored in the other.
     */
    override fun toJson(writer: g_2, customScalarAdapters: z_2, `value`: ReelCollectionQuery.OnProduct) {
      writer.g0("releaseYear")
      d_2.i.toJson(writer, customScalarAdapters, value.releaseYear)
      writer.g0("duration")
      d_2.i.toJson(writer, customScalarAdapters, value.duration)
      writer.g0("rating")
      d_2.b(d_2.d(Rating, false, 1, null)).toJson(writer, customScalarAdapters, value.rating)
      writer.g0("description")
      d_2.b(d_2.d(Description, false, 1, null)).toJson(writer, customScalarAdapters, value.description)
      writer.g0("productGroupId")
      d_2.i.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g0("titleDetails")
      d_2.b(d_2.a(d_2.b(d_2.d(TitleDetail, false, 1, null)))).toJson(writer, customScalarAdapters, value.titleDetails)
      writer.g0("images")
      d_2.b(d_2.d(Images, false, 1, null)).toJson(writer, customScalarAdapters, value.images)
      writer.g0("genres")
      d_2.b(d_2.a(d_2.i)).toJson(writer, customScalarAdapters, value.genres)
      writer.g0("type")
      d_2.b(ProductTypeEnum_ResponseAdapter).toJson(writer, customScalarAdapters, value.type)
      writer.g0("studios")
      d_2.b(d_2.a(d_2.i)).toJson(writer, customScalarAdapters, value.studios)
      writer.g0("studioSubLabel")
      d_2.i.toJson(writer, customScalarAdapters, value.studioSubLabel)
    }
  }

  object Rating : b_2<ReelCollectionQuery.Rating> {
    val RESPONSE_NAMES: List<String> = listOf(
      "name"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionQuery.Rating {
      var name: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.Rating(
        name = name
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, `value`: ReelCollectionQuery.Rating) {
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object Reel : b_2<ReelCollectionQuery.Reel> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "items"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionQuery.Reel {
      var id: String? = null
      var name: String? = null
      var items: List<ReelCollectionQuery.Item?>? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> id = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          // Items use a different wrapper from the other nested objects; toJson below must keep
          // the identical chain.
          2 -> items = d_2.b(d_2.a(d_2.b(d_2.c(Item, true)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.Reel(
        id = id,
        name = name,
        items = items
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, `value`: ReelCollectionQuery.Reel) {
      writer.g0("id")
      d_2.i.toJson(writer, customScalarAdapters, value.id)
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g0("items")
      d_2.b(d_2.a(d_2.b(d_2.c(Item, true)))).toJson(writer, customScalarAdapters, value.items)
    }
  }

  object ReelCollection : b_2<ReelCollectionQuery.ReelCollection> {
    val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "queryId",
      "reelsPage"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionQuery.ReelCollection {
      var name: String? = null
      var queryId: String? = null
      var reelsPage: ReelCollectionQuery.ReelsPage? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> queryId = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> reelsPage = d_2.b(d_2.d(ReelsPage, false, 1, null)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.ReelCollection(
        name = name,
        queryId = queryId,
        reelsPage = reelsPage
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, `value`: ReelCollectionQuery.ReelCollection) {
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g0("queryId")
      d_2.i.toJson(writer, customScalarAdapters, value.queryId)
      writer.g0("reelsPage")
      d_2.b(d_2.d(ReelsPage, false, 1, null)).toJson(writer, customScalarAdapters, value.reelsPage)
    }
  }

  object ReelsPage : b_2<ReelCollectionQuery.ReelsPage> {
    val RESPONSE_NAMES: List<String> = listOf(
      "nextPageId",
      "reels"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionQuery.ReelsPage {
      var nextPageId: String? = null
      var reels: List<ReelCollectionQuery.Reel?>? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> nextPageId = d_2.i.fromJson(reader, customScalarAdapters)
          // Both the list and its entries may be null, per the declared List<Reel?>? type.
          1 -> reels = d_2.b(d_2.a(d_2.b(d_2.d(Reel, false, 1, null)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.ReelsPage(
        nextPageId = nextPageId,
        reels = reels
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, `value`: ReelCollectionQuery.ReelsPage) {
      writer.g0("nextPageId")
      d_2.i.toJson(writer, customScalarAdapters, value.nextPageId)
      writer.g0("reels")
      d_2.b(d_2.a(d_2.b(d_2.d(Reel, false, 1, null)))).toJson(writer, customScalarAdapters, value.reels)
    }
  }

  object TitleDetail : b_2<ReelCollectionQuery.TitleDetail> {
    val RESPONSE_NAMES: List<String> = listOf(
      "redboxTitleId",
      "mediumType",
      "isRedboxPlusEligible"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ReelCollectionQuery.TitleDetail {
      var redboxTitleId: String? = null
      var mediumType: String? = null
      var isRedboxPlusEligible: Boolean? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> redboxTitleId = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> mediumType = d_2.i.fromJson(reader, customScalarAdapters)
          // This is the only Boolean field in the query, so it uses a different adapter from the
          // String fields around it.
          2 -> isRedboxPlusEligible = d_2.l.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReelCollectionQuery.TitleDetail(
        redboxTitleId = redboxTitleId,
        mediumType = mediumType,
        isRedboxPlusEligible = isRedboxPlusEligible
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, `value`: ReelCollectionQuery.TitleDetail) {
      writer.g0("redboxTitleId")
      d_2.i.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.g0("mediumType")
      d_2.i.toJson(writer, customScalarAdapters, value.mediumType)
      writer.g0("isRedboxPlusEligible")
      d_2.l.toJson(writer, customScalarAdapters, value.isRedboxPlusEligible)
    }
  }
}
