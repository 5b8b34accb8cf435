package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.BrowsePhysicalProductsQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

/**
 * Each nested object handles one level of the response. A field uses the same adapter chain in
 * fromJson and toJson, so change both sides together or reading and writing stop matching.
 */
object BrowsePhysicalProductsQuery_ResponseAdapter {
  object Data: b_2<BrowsePhysicalProductsQuery.Data> {
    /**
     * A name's position in this list is the number its branch matches in fromJson. Reordering the
     * list without renumbering the branches stores values in the wrong field.
     */
    val RESPONSE_NAMES = listOf("browsePhysicalProducts")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): BrowsePhysicalProductsQuery.Data {
      var browsePhysicalProducts: BrowsePhysicalProductsQuery.BrowsePhysicalProducts? = null
      // Reads fields until E0 returns a number with no branch. Any field not seen before then
      // stays null.
      loop@ while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> browsePhysicalProducts = d_2.b(d_2.d(BrowsePhysicalProducts, false)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return BrowsePhysicalProductsQuery.Data(
        browsePhysicalProducts = browsePhysicalProducts
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: BrowsePhysicalProductsQuery.Data) {
      writer.g0("browsePhysicalProducts")
      d_2.b(d_2.d(BrowsePhysicalProducts, false)).toJson(writer, customScalarAdapters, value.browsePhysicalProducts)
    }
  }

  object BrowsePhysicalProducts: b_2<BrowsePhysicalProductsQuery.BrowsePhysicalProducts> {
    /**
     * Positions 0, 1 and 2 are hasMore, total and items in the branches below. Keep the list order
     * and the branch numbers aligned.
     */
    val RESPONSE_NAMES = listOf("hasMore", "total", "items")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): BrowsePhysicalProductsQuery.BrowsePhysicalProducts {
      var hasMore: Boolean? = null
      var total: Long? = null
      var items: List<BrowsePhysicalProductsQuery.Item?>? = null
      loop@ while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> hasMore = d_2.f.fromJson(reader, customScalarAdapters)
          1 -> total = d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).fromJson(reader, customScalarAdapters)
          2 -> items = d_2.b(d_2.a(d_2.b(d_2.d(Item, false)))).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // hasMore is the only field forced non-null. If it is absent or read as null, !! throws
      // NullPointerException and the whole object fails to parse.
      return BrowsePhysicalProductsQuery.BrowsePhysicalProducts(
        hasMore = hasMore!!,
        total = total,
        items = items
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: BrowsePhysicalProductsQuery.BrowsePhysicalProducts) {
      // Keys are written in a fixed order, each name directly before its value. Every key is
      // written whatever its value.
      writer.g0("hasMore")
      d_2.f.toJson(writer, customScalarAdapters, value.hasMore)
      writer.g0("total")
      d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).toJson(writer, customScalarAdapters, value.total)
      writer.g0("items")
      d_2.b(d_2.a(d_2.b(d_2.d(Item, false)))).toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item: b_2<BrowsePhysicalProductsQuery.Item> {
    /**
     * Seven names map to branches 0 to 6. A new field needs a name here, a branch, a constructor
     * argument and a name/value pair in toJson.
     */
    val RESPONSE_NAMES = listOf("productGroupId", "name", "titleDetails", "images", "genres", "type", "studios")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): BrowsePhysicalProductsQuery.Item {
      var productGroupId: String? = null
      var name: String? = null
      var titleDetails: List<BrowsePhysicalProductsQuery.TitleDetail?>? = null
      var images: BrowsePhysicalProductsQuery.Images? = null
      var genres: List<String?>? = null
      var type: ProductTypeEnum? = null
      var studios: List<String?>? = null
      // Every Item field is optional here. A missing key leaves its variable null, and
      // construction still succeeds.
      loop@ while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> productGroupId = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> titleDetails = d_2.b(d_2.a(d_2.b(d_2.d(TitleDetail, false)))).fromJson(reader, customScalarAdapters)
          3 -> images = d_2.b(d_2.d(Images, false)).fromJson(reader, customScalarAdapters)
          4 -> genres = d_2.b(d_2.a(d_2.i)).fromJson(reader, customScalarAdapters)
          5 -> type = d_2.b(ProductTypeEnum_ResponseAdapter).fromJson(reader, customScalarAdapters)
          6 -> studios = d_2.b(d_2.a(d_2.i)).fromJson(reader, customScalarAdapters)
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

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: BrowsePhysicalProductsQuery.Item) {
      writer.g0("productGroupId")
      d_2.i.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g0("titleDetails")
      d_2.b(d_2.a(d_2.b(d_2.d(TitleDetail, false)))).toJson(writer, customScalarAdapters, value.titleDetails)
      writer.g0("images")
      d_2.b(d_2.d(Images, false)).toJson(writer, customScalarAdapters, value.images)
      writer.g0("genres")
      d_2.b(d_2.a(d_2.i)).toJson(writer, customScalarAdapters, value.genres)
      writer.g0("type")
      d_2.b(ProductTypeEnum_ResponseAdapter).toJson(writer, customScalarAdapters, value.type)
      writer.g0("studios")
      d_2.b(d_2.a(d_2.i)).toJson(writer, customScalarAdapters, value.studios)
    }
  }

  object Images: b_2<BrowsePhysicalProductsQuery.Images> {
    val RESPONSE_NAMES = listOf("boxArtVertical")

    /**
     * If no key in RESPONSE_NAMES is read, the result is an Images whose boxArtVertical is null.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): BrowsePhysicalProductsQuery.Images {
      var boxArtVertical: String? = null
      loop@ while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> boxArtVertical = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return BrowsePhysicalProductsQuery.Images(
        boxArtVertical = boxArtVertical
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: BrowsePhysicalProductsQuery.Images) {
      writer.g0("boxArtVertical")
      d_2.i.toJson(writer, customScalarAdapters, value.boxArtVertical)
    }
  }

  object TitleDetail: b_2<BrowsePhysicalProductsQuery.TitleDetail> {
    val RESPONSE_NAMES = listOf("isRedboxPlusEligible", "redboxTitleId", "mediumType")

    /**
     * A missing key leaves its field null. Nothing here fails on absent data.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): BrowsePhysicalProductsQuery.TitleDetail {
      var isRedboxPlusEligible: Boolean? = null
      var redboxTitleId: String? = null
      var mediumType: String? = null
      loop@ while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> isRedboxPlusEligible = d_2.l.fromJson(reader, customScalarAdapters)
          1 -> redboxTitleId = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> mediumType = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return BrowsePhysicalProductsQuery.TitleDetail(
        isRedboxPlusEligible = isRedboxPlusEligible,
        redboxTitleId = redboxTitleId,
        mediumType = mediumType
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: BrowsePhysicalProductsQuery.TitleDetail) {
      writer.g0("isRedboxPlusEligible")
      d_2.l.toJson(writer, customScalarAdapters, value.isRedboxPlusEligible)
      writer.g0("redboxTitleId")
      d_2.i.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.g0("mediumType")
      d_2.i.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }
}
