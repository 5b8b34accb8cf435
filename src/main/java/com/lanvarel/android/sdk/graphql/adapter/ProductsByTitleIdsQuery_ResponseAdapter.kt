package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.ProductsByTitleIdsQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

/**
 * Every adapter below maps one response object. Only OrderablePricingPlan has required fields;
 * everything else stays null when its key is not read.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ProductsByTitleIdsQuery_ResponseAdapter {
  /**
   * Adapter for the top-level result, which holds one optional productsByTitleIds object.
   */
  object Data : b_2<ProductsByTitleIdsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("productsByTitleIds")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductsByTitleIdsQuery.Data {
      var productsByTitleIds: ProductsByTitleIdsQuery.ProductsByTitleIds? = null
      while (true) {
        // The loop keeps reading until the call returns something other than 0. If the key never
        // comes up, productsByTitleIds stays null.
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> productsByTitleIds =
              d_2.b(d_2.d(ProductsByTitleIds, false, 1, null)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.Data(
          productsByTitleIds = productsByTitleIds
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProductsByTitleIdsQuery.Data
    ) {
      writer.g0("productsByTitleIds")
      // The key passed to g0 is the single RESPONSE_NAMES entry. Renaming it in one place but not
      // the other stops a written value from being read back into the same field.
      d_2.b(d_2.d(ProductsByTitleIds, false, 1, null)).toJson(writer, customScalarAdapters,
          value.productsByTitleIds)
    }
  }

  object Item : b_2<ProductsByTitleIdsQuery.Item> {
    /**
     * These 14 names must match the keys written in toJson and the case numbers in fromJson.
     * Parent1 repeats the first 11 of them.
     */
    val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "number", "type",
        "releaseYear", "duration", "studios", "studioSubLabel", "rating", "images",
        "titleDetails", "description", "parent", "orderablePricingPlan")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductsByTitleIdsQuery.Item {
      var productGroupId: String? = null
      var name: String? = null
      var number: Int? = null
      var type: ProductTypeEnum? = null
      var releaseYear: String? = null
      var duration: String? = null
      var studios: List<String?>? = null
      var studioSubLabel: String? = null
      var rating: ProductsByTitleIdsQuery.Rating? = null
      var images: ProductsByTitleIdsQuery.Images? = null
      var titleDetails: List<ProductsByTitleIdsQuery.TitleDetail?>? = null
      var description: ProductsByTitleIdsQuery.Description? = null
      var parent: ProductsByTitleIdsQuery.Parent? = null
      var orderablePricingPlan: List<ProductsByTitleIdsQuery.OrderablePricingPlan?>? = null
      while (true) {
        // Each case number is the field's position in RESPONSE_NAMES, so 0 is "productGroupId" and
        // 13 is "orderablePricingPlan". Inserting or reordering names without renumbering these
        // cases puts values into the wrong variables. If a key is met twice, the later value
        // overwrites the earlier one.
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> productGroupId = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> number = d_2.k.fromJson(reader, customScalarAdapters)
          3 -> type = d_2.b(ProductTypeEnum_ResponseAdapter).fromJson(reader, customScalarAdapters)
          4 -> releaseYear = d_2.i.fromJson(reader, customScalarAdapters)
          5 -> duration = d_2.i.fromJson(reader, customScalarAdapters)
          6 -> studios =
              d_2.b(d_2.a(d_2.i)).fromJson(reader,
              customScalarAdapters)
          7 -> studioSubLabel = d_2.i.fromJson(reader, customScalarAdapters)
          8 -> rating = d_2.b(d_2.d(Rating, false, 1, null)).fromJson(reader, customScalarAdapters)
          9 -> images = d_2.b(d_2.d(Images, false, 1, null)).fromJson(reader, customScalarAdapters)
          // The type is List<TitleDetail?>?, so both the list and any entry in it may be null.
          10 -> titleDetails = d_2.b(d_2.a(d_2.b(d_2.d(TitleDetail, false, 1, null)))).fromJson(reader, customScalarAdapters)
          11 -> description = d_2.b(d_2.d(Description, false, 1, null)).fromJson(reader, customScalarAdapters)
          12 -> parent = d_2.b(d_2.d(Parent, false, 1, null)).fromJson(reader, customScalarAdapters)
          // Like titleDetails, both the list of plans and each plan may be null. A plan that is
          // present still needs name and id, or its read throws.
          13 -> orderablePricingPlan = d_2.b(d_2.a(d_2.b(d_2.d(OrderablePricingPlan, false, 1, null)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields whose keys were never reached are passed as null. Nothing here rejects an object
      // with every field missing.
      return ProductsByTitleIdsQuery.Item(
          productGroupId = productGroupId,
          name = name,
          number = number,
          type = type,
          releaseYear = releaseYear,
          duration = duration,
          studios = studios,
          studioSubLabel = studioSubLabel,
          rating = rating,
          images = images,
          titleDetails = titleDetails,
          description = description,
          parent = parent,
          orderablePricingPlan = orderablePricingPlan
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProductsByTitleIdsQuery.Item
    ) {
      // Every field is written, null ones included, under the same names and in the same order as
      // RESPONSE_NAMES.
      writer.g0("productGroupId")
      d_2.i.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g0("number")
      d_2.k.toJson(writer, customScalarAdapters, value.number)
      writer.g0("type")
      d_2.b(ProductTypeEnum_ResponseAdapter).toJson(writer, customScalarAdapters, value.type)
      writer.g0("releaseYear")
      d_2.i.toJson(writer, customScalarAdapters, value.releaseYear)
      writer.g0("duration")
      d_2.i.toJson(writer, customScalarAdapters, value.duration)
      writer.g0("studios")
      d_2.b(d_2.a(d_2.i)).toJson(writer, customScalarAdapters,
          value.studios)
      writer.g0("studioSubLabel")
      d_2.i.toJson(writer, customScalarAdapters, value.studioSubLabel)
      writer.g0("rating")
      d_2.b(d_2.d(Rating, false, 1, null)).toJson(writer, customScalarAdapters, value.rating)
      writer.g0("images")
      d_2.b(d_2.d(Images, false, 1, null)).toJson(writer, customScalarAdapters, value.images)
      writer.g0("titleDetails")
      d_2.b(d_2.a(d_2.b(d_2.d(TitleDetail, false, 1, null)))).toJson(writer, customScalarAdapters, value.titleDetails)
      writer.g0("description")
      d_2.b(d_2.d(Description, false, 1, null)).toJson(writer, customScalarAdapters,
          value.description)
      writer.g0("parent")
      d_2.b(d_2.d(Parent, false, 1, null)).toJson(writer, customScalarAdapters, value.parent)
      writer.g0("orderablePricingPlan")
      d_2.b(d_2.a(d_2.b(d_2.d(OrderablePricingPlan, false, 1, null)))).toJson(writer, customScalarAdapters, value.orderablePricingPlan)
    }
  }

  /**
   * Two optional texts. If a key is absent, its field is null rather than an empty string.
   */
  object Description : b_2<ProductsByTitleIdsQuery.Description> {
    val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductsByTitleIdsQuery.Description {
      var shorterDesc: String? = null
      var longDesc: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> shorterDesc = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> longDesc = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.Description(
          shorterDesc = shorterDesc,
          longDesc = longDesc
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProductsByTitleIdsQuery.Description
    ) {
      writer.g0("shorterDesc")
      d_2.i.toJson(writer, customScalarAdapters, value.shorterDesc)
      writer.g0("longDesc")
      d_2.i.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  /**
   * Both items and each element are nullable. Callers must handle a missing list, an empty list
   * and null entries.
   */
  object ProductsByTitleIds : b_2<ProductsByTitleIdsQuery.ProductsByTitleIds> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductsByTitleIdsQuery.ProductsByTitleIds {
      var items: List<ProductsByTitleIdsQuery.Item?>? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          // An Item is read for every element, so an exception from a required field inside a
          // nested plan ends this whole list read.
          0 -> items =
              d_2.b(d_2.a(d_2.b(d_2.d(Item, false, 1, null)))).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.ProductsByTitleIds(
          items = items
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProductsByTitleIdsQuery.ProductsByTitleIds
    ) {
      writer.g0("items")
      d_2.b(d_2.a(d_2.b(d_2.d(Item, false, 1, null)))).toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * A Parent's own parent is a Parent1, and Parent1 has no parent field. Nesting therefore stops
   * after two levels and reading cannot recurse without bound.
   */
  object Parent : b_2<ProductsByTitleIdsQuery.Parent> {
    val RESPONSE_NAMES: List<String> = listOf("name", "number", "parent")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductsByTitleIdsQuery.Parent {
      var name: String? = null
      var number: Int? = null
      var parent: ProductsByTitleIdsQuery.Parent1? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> number = d_2.k.fromJson(reader, customScalarAdapters)
          2 -> parent = d_2.b(d_2.d(Parent1, false, 1, null)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.Parent(
          name = name,
          number = number,
          parent = parent
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProductsByTitleIdsQuery.Parent
    ) {
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g0("number")
      d_2.k.toJson(writer, customScalarAdapters, value.number)
      writer.g0("parent")
      d_2.b(d_2.d(Parent1, false, 1, null)).toJson(writer, customScalarAdapters,
          value.parent)
    }
  }

  /**
   * This is the only object here with required fields, name and id. The other three stay nullable.
   */
  object OrderablePricingPlan : b_2<ProductsByTitleIdsQuery.OrderablePricingPlan> {
    val RESPONSE_NAMES: List<String> = listOf("price", "purchaseType", "name", "id",
        "quality")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductsByTitleIdsQuery.OrderablePricingPlan {
      var price: Double? = null
      var purchaseType: String? = null
      var name: String? = null
      var id: String? = null
      var quality: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          // price is the only floating-point field. When its key is absent it stays null, not 0.
          0 -> price = d_2.j.fromJson(reader, customScalarAdapters)
          1 -> purchaseType = d_2.i.fromJson(reader, customScalarAdapters)
          // name and id use d_2.a_4, unlike the other string fields, and toJson writes them with
          // the same adapter. Change the reader, the writer and the !! below together.
          2 -> name = d_2.a_4.fromJson(reader, customScalarAdapters)
          3 -> id = d_2.a_4.fromJson(reader, customScalarAdapters)
          4 -> quality = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name and id are forced with !!, so a plan missing either key fails here with
      // NullPointerException. The exception passes up through the fromJson calls of Item,
      // ProductsByTitleIds and Data, so the whole read fails.
      return ProductsByTitleIdsQuery.OrderablePricingPlan(
          price = price,
          purchaseType = purchaseType,
          name = name!!,
          id = id!!,
          quality = quality
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProductsByTitleIdsQuery.OrderablePricingPlan
    ) {
      writer.g0("price")
      d_2.j.toJson(writer, customScalarAdapters, value.price)
      writer.g0("purchaseType")
      d_2.i.toJson(writer, customScalarAdapters, value.purchaseType)
      writer.g0("name")
      d_2.a_4.toJson(writer, customScalarAdapters, value.name)
      writer.g0("id")
      d_2.a_4.toJson(writer, customScalarAdapters, value.id)
      writer.g0("quality")
      d_2.i.toJson(writer, customScalarAdapters, value.quality)
    }
  }

  /**
   * Parent1 has the same first eleven fields as Item, but uses its own Rating1, Images1 and
   * TitleDetail1 types. A change to one of those shapes has to be made in both sets. It has no
   * description, parent or orderablePricingPlan.
   */
  object Parent1 : b_2<ProductsByTitleIdsQuery.Parent1> {
    val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "number", "type",
        "releaseYear", "duration", "studios", "studioSubLabel", "rating", "images",
        "titleDetails")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductsByTitleIdsQuery.Parent1 {
      var productGroupId: String? = null
      var name: String? = null
      var number: Int? = null
      var type: ProductTypeEnum? = null
      var releaseYear: String? = null
      var duration: String? = null
      var studios: List<String?>? = null
      var studioSubLabel: String? = null
      var rating: ProductsByTitleIdsQuery.Rating1? = null
      var images: ProductsByTitleIdsQuery.Images1? = null
      var titleDetails: List<ProductsByTitleIdsQuery.TitleDetail1?>? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> productGroupId = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> number = d_2.k.fromJson(reader, customScalarAdapters)
          3 -> type = d_2.b(ProductTypeEnum_ResponseAdapter).fromJson(reader, customScalarAdapters)
          4 -> releaseYear = d_2.i.fromJson(reader, customScalarAdapters)
          5 -> duration = d_2.i.fromJson(reader, customScalarAdapters)
          6 -> studios =
              d_2.b(d_2.a(d_2.i)).fromJson(reader,
              customScalarAdapters)
          7 -> studioSubLabel = d_2.i.fromJson(reader, customScalarAdapters)
          8 -> rating = d_2.b(d_2.d(Rating1, false, 1, null)).fromJson(reader, customScalarAdapters)
          9 -> images = d_2.b(d_2.d(Images1, false, 1, null)).fromJson(reader, customScalarAdapters)
          // These are TitleDetail1 entries, not TitleDetail ones, even though the JSON keys are
          // identical.
          10 -> titleDetails = d_2.b(d_2.a(d_2.b(d_2.d(TitleDetail1, false, 1, null)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.Parent1(
          productGroupId = productGroupId,
          name = name,
          number = number,
          type = type,
          releaseYear = releaseYear,
          duration = duration,
          studios = studios,
          studioSubLabel = studioSubLabel,
          rating = rating,
          images = images,
          titleDetails = titleDetails
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProductsByTitleIdsQuery.Parent1
    ) {
      writer.g0("productGroupId")
      d_2.i.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g0("number")
      d_2.k.toJson(writer, customScalarAdapters, value.number)
      writer.g0("type")
      d_2.b(ProductTypeEnum_ResponseAdapter).toJson(writer, customScalarAdapters, value.type)
      writer.g0("releaseYear")
      d_2.i.toJson(writer, customScalarAdapters, value.releaseYear)
      writer.g0("duration")
      d_2.i.toJson(writer, customScalarAdapters, value.duration)
      writer.g0("studios")
      d_2.b(d_2.a(d_2.i)).toJson(writer, customScalarAdapters,
          value.studios)
      writer.g0("studioSubLabel")
      d_2.i.toJson(writer, customScalarAdapters, value.studioSubLabel)
      writer.g0("rating")
      d_2.b(d_2.d(Rating1, false, 1, null)).toJson(writer, customScalarAdapters, value.rating)
      writer.g0("images")
      d_2.b(d_2.d(Images1, false, 1, null)).toJson(writer, customScalarAdapters, value.images)
      writer.g0("titleDetails")
      d_2.b(d_2.a(d_2.b(d_2.d(TitleDetail1, false, 1, null)))).toJson(writer, customScalarAdapters, value.titleDetails)
    }
  }

  object TitleDetail : b_2<ProductsByTitleIdsQuery.TitleDetail> {
    val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductsByTitleIdsQuery.TitleDetail {
      var redboxTitleId: String? = null
      var mediumType: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> redboxTitleId = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> mediumType = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.TitleDetail(
          redboxTitleId = redboxTitleId,
          mediumType = mediumType
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProductsByTitleIdsQuery.TitleDetail
    ) {
      writer.g0("redboxTitleId")
      d_2.i.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.g0("mediumType")
      d_2.i.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  /**
   * Same keys as TitleDetail but a separate type, used only by Parent1.
   */
  object TitleDetail1 : b_2<ProductsByTitleIdsQuery.TitleDetail1> {
    val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductsByTitleIdsQuery.TitleDetail1 {
      var redboxTitleId: String? = null
      var mediumType: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> redboxTitleId = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> mediumType = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.TitleDetail1(
          redboxTitleId = redboxTitleId,
          mediumType = mediumType
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProductsByTitleIdsQuery.TitleDetail1
    ) {
      writer.g0("redboxTitleId")
      d_2.i.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.g0("mediumType")
      d_2.i.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  /**
   * Rating carries a single optional name. It is null when the key is absent.
   */
  object Rating : b_2<ProductsByTitleIdsQuery.Rating> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductsByTitleIdsQuery.Rating {
      var name: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.Rating(
          name = name
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProductsByTitleIdsQuery.Rating
    ) {
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Same key as Rating but a separate type, used only by Parent1.
   */
  object Rating1 : b_2<ProductsByTitleIdsQuery.Rating1> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductsByTitleIdsQuery.Rating1 {
      var name: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.Rating1(
          name = name
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProductsByTitleIdsQuery.Rating1
    ) {
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Both image fields are optional strings, read and written in the order stillFrameHome, then
   * boxArtLarge.
   */
  object Images : b_2<ProductsByTitleIdsQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf("stillFrameHome", "boxArtLarge")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductsByTitleIdsQuery.Images {
      var stillFrameHome: String? = null
      var boxArtLarge: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> stillFrameHome = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> boxArtLarge = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.Images(
          stillFrameHome = stillFrameHome,
          boxArtLarge = boxArtLarge
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProductsByTitleIdsQuery.Images
    ) {
      writer.g0("stillFrameHome")
      d_2.i.toJson(writer, customScalarAdapters, value.stillFrameHome)
      writer.g0("boxArtLarge")
      d_2.i.toJson(writer, customScalarAdapters, value.boxArtLarge)
    }
  }

  /**
   * Same keys as Images but a separate type, used only by Parent1.
   */
  object Images1 : b_2<ProductsByTitleIdsQuery.Images1> {
    val RESPONSE_NAMES: List<String> = listOf("stillFrameHome", "boxArtLarge")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        ProductsByTitleIdsQuery.Images1 {
      var stillFrameHome: String? = null
      var boxArtLarge: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> stillFrameHome = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> boxArtLarge = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.Images1(
          stillFrameHome = stillFrameHome,
          boxArtLarge = boxArtLarge
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: ProductsByTitleIdsQuery.Images1
    ) {
      writer.g0("stillFrameHome")
      d_2.i.toJson(writer, customScalarAdapters, value.stillFrameHome)
      writer.g0("boxArtLarge")
      d_2.i.toJson(writer, customScalarAdapters, value.boxArtLarge)
    }
  }
}
