/*
 * Converts the JSON response of the products-by-title-ids query into its Kotlin result objects,
 * and writes those objects back out as JSON. Parsing starts at Data, which reads
 * productsByTitleIds through ProductsByTitleIds, which reads a list of Item. Each Item hands its
 * nested objects to Description, Rating, Images, TitleDetail, OrderablePricingPlan and Parent, and
 * Parent hands its own parent to Parent1, which has no parent field, so nesting stops there. Every
 * adapter follows one pattern: locals filled by a selectName loop, then a single constructor call.
 * The objects keep no mutable state of their own; all state lives in the locals and in the reader
 * or writer passed in.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.ProductsByTitleIdsQuery
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter

/**
 * The suppression only silences compiler warnings and changes no runtime behavior.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ProductsByTitleIdsQuery_ResponseAdapter {
  /**
   * Adapter for the top-level result. Unlike the nested adapters, the shown code never wraps Data
   * in obj(), so opening and closing the outermost JSON object is left to whoever calls fromJson
   * and toJson.
   */
  object Data : Adapter<ProductsByTitleIdsQuery.Data> {
    /**
     * A name's position in this list is the number matched in the when below, so the list and the
     * branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("productsByTitleIds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByTitleIdsQuery.Data {
      // Starts null, so a response with no productsByTitleIds key yields Data(productsByTitleIds =
      // null), the same result as an explicit JSON null.
      var productsByTitleIds: ProductsByTitleIdsQuery.ProductsByTitleIds? = null
      while (true) {
        // selectName matches the next key by name against RESPONSE_NAMES and returns its position;
        // any other result falls to else and ends the loop, and the object is then built from
        // whatever was read.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() brackets the nested adapter with the JSON object's opening and closing, so
          // ProductsByTitleIds.fromJson reads only the fields; nullable() returns null for a JSON
          // null without calling it.
          0 -> productsByTitleIds =
              ProductsByTitleIds.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.Data(
          productsByTitleIds = productsByTitleIds
      )
    }

    /**
     * Writes only the key and its value, with no enclosing object of its own. The value goes
     * through the same obj().nullable() chain as fromJson, so a null productsByTitleIds is written
     * as JSON null rather than omitted.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductsByTitleIdsQuery.Data
    ) {
      writer.name("productsByTitleIds")
      // The key passed to name() is the single RESPONSE_NAMES entry. Renaming it in one place but not
      // the other stops a written value from being read back into the same field.
      ProductsByTitleIds.obj().nullable().toJson(writer, customScalarAdapters,
          value.productsByTitleIds)
    }
  }

  /**
   * Reads one product entry, reached only through the items list in ProductsByTitleIds. All
   * fourteen fields are optional, so a partly filled entry still parses, and each nested object
   * goes to its own adapter.
   */
  object Item : Adapter<ProductsByTitleIdsQuery.Item> {
    /**
     * Position here is the branch number in fromJson: "rating" is entry 8, so a rating key reaches
     * the 8 branch. Adding a name in the middle renumbers every later branch, and the when below
     * would then store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "number", "type",
        "releaseYear", "duration", "studios", "studioSubLabel", "rating", "images",
        "titleDetails", "description", "parent", "orderablePricingPlan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByTitleIdsQuery.Item {
      // Every field starts null and keeps that value if its key never appears; a key that appears
      // twice keeps its last value, because each match simply reassigns the variable.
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
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // type is decoded by the ProductTypeEnum adapter; nullable() returns null for a JSON
          // null before that adapter sees the value.
          3 -> type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> releaseYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Two null levels: list().nullable() lets the whole array be null, and the
          // NullableStringAdapter element type lets single entries be null, so ["A", null] reads
          // as listOf("A", null).
          6 -> studios =
              NullableStringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          7 -> studioSubLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> rating = Rating.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          // The chain reads from the outside in: the last nullable() allows a null array, list()
          // walks its elements, and the inner obj().nullable() reads each element as an object or
          // as null. So [{...}, null] yields a two-entry list whose second entry is null.
          10 -> titleDetails = TitleDetail.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          11 -> description = Description.obj().nullable().fromJson(reader, customScalarAdapters)
          // Parent reads its own parent with Parent1, and Parent1 has no parent field, so an entry
          // holds at most two ancestor levels.
          12 -> parent = Parent.obj().nullable().fromJson(reader, customScalarAdapters)
          // Unlike the other nested lists, these elements have required name and id, so a plan
          // missing either throws from OrderablePricingPlan.fromJson instead of becoming a null
          // element.
          13 -> orderablePricingPlan = OrderablePricingPlan.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Worked example: {"name":"A","number":3} gives Item(name = "A", number = 3) with the other
      // twelve fields null.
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

    /**
     * Writes all fourteen keys in RESPONSE_NAMES order, with JSON null for absent values instead
     * of omitting the key. Each field uses the same adapter chain as fromJson, so the output reads
     * back into the same values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductsByTitleIdsQuery.Item
    ) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("releaseYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)
      writer.name("duration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("studios")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.studios)
      writer.name("studioSubLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)
      writer.name("rating")
      Rating.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("titleDetails")
      TitleDetail.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
      writer.name("description")
      Description.obj().nullable().toJson(writer, customScalarAdapters,
          value.description)
      writer.name("parent")
      Parent.obj().nullable().toJson(writer, customScalarAdapters, value.parent)
      writer.name("orderablePricingPlan")
      OrderablePricingPlan.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.orderablePricingPlan)
    }
  }

  /**
   * Holds the two description texts; both are optional, and a missing key leaves its field null.
   */
  object Description : Adapter<ProductsByTitleIdsQuery.Description> {
    val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByTitleIdsQuery.Description {
      var shorterDesc: String? = null
      var longDesc: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shorterDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"longDesc":"L"} gives Description(shorterDesc = null, longDesc = "L").
      return ProductsByTitleIdsQuery.Description(
          shorterDesc = shorterDesc,
          longDesc = longDesc
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductsByTitleIdsQuery.Description
    ) {
      writer.name("shorterDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)
      writer.name("longDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  /**
   * Sits between Data and Item, holding only the items array.
   */
  object ProductsByTitleIds : Adapter<ProductsByTitleIdsQuery.ProductsByTitleIds> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByTitleIdsQuery.ProductsByTitleIds {
      var items: List<ProductsByTitleIdsQuery.Item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // items may be null as a whole and each element may be null; a JSON [] gives an empty
          // list, not null.
          0 -> items =
              Item.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.ProductsByTitleIds(
          items = items
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductsByTitleIdsQuery.ProductsByTitleIds
    ) {
      writer.name("items")
      // Writes a JSON array with null elements written as null, or a single JSON null when the
      // list itself is null.
      Item.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Reads an item's parent, which carries only name, number and one further parent.
   */
  object Parent : Adapter<ProductsByTitleIdsQuery.Parent> {
    val RESPONSE_NAMES: List<String> = listOf("name", "number", "parent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByTitleIdsQuery.Parent {
      var name: String? = null
      var number: Int? = null
      var parent: ProductsByTitleIdsQuery.Parent1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The further parent goes to Parent1, not to this adapter, so the reading does not
          // recurse.
          2 -> parent = Parent1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Example: {"name":"S","parent":{"number":2}} gives Parent(name = "S", number = null, parent
      // = Parent1(number = 2, all else null)).
      return ProductsByTitleIdsQuery.Parent(
          name = name,
          number = number,
          parent = parent
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductsByTitleIdsQuery.Parent
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("parent")
      Parent1.obj().nullable().toJson(writer, customScalarAdapters,
          value.parent)
    }
  }

  /**
   * Reads one pricing plan. It is the only adapter in the file with required fields, name and id,
   * and the only one with a Double field.
   */
  object OrderablePricingPlan : Adapter<ProductsByTitleIdsQuery.OrderablePricingPlan> {
    val RESPONSE_NAMES: List<String> = listOf("price", "purchaseType", "name", "id",
        "quality")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByTitleIdsQuery.OrderablePricingPlan {
      // price uses NullableDoubleAdapter, so a JSON integer such as 4 is read as 4.0.
      var price: Double? = null
      var purchaseType: String? = null
      var name: String? = null
      var id: String? = null
      var quality: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> purchaseType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // name and id use StringAdapter, unlike the other string fields, and toJson writes them with
          // the same adapter. Change the reader, the writer and the !! below together.
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> quality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws NullPointerException when the name or id key never appeared, because the
      // variable then stays at its initial null. No adapter in this file catches it, so it ends
      // the read of the whole response, not just this plan.
      return ProductsByTitleIdsQuery.OrderablePricingPlan(
          price = price,
          purchaseType = purchaseType,
          name = name!!,
          id = id!!,
          quality = quality
      )
    }

    /**
     * name and id go to StringAdapter, which takes a non-null String, so the value's types already
     * rule out null here and no check is needed.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductsByTitleIdsQuery.OrderablePricingPlan
    ) {
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("purchaseType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("quality")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.quality)
    }
  }

  /**
   * Reads the grandparent level. Its eleven keys and their adapters match the first eleven of
   * Item, but it builds Rating1, Images1 and TitleDetail1, and it has no description, parent or
   * orderablePricingPlan. That missing parent field is where the nesting ends.
   */
  object Parent1 : Adapter<ProductsByTitleIdsQuery.Parent1> {
    val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "number", "type",
        "releaseYear", "duration", "studios", "studioSubLabel", "rating", "images",
        "titleDetails")

    /**
     * Works like Item.fromJson: every local starts null, a later duplicate key overwrites an
     * earlier one, and any unmatched selectName result ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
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
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> releaseYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> studios =
              NullableStringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          7 -> studioSubLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> rating = Rating1.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> images = Images1.obj().nullable().fromJson(reader, customScalarAdapters)
          // Same two-level nullability as in Item: the array and each element may be null
          // independently.
          10 -> titleDetails = TitleDetail1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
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

    /**
     * Writes the same eleven keys that fromJson reads, in the same order, with nulls written out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductsByTitleIdsQuery.Parent1
    ) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("releaseYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)
      writer.name("duration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("studios")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.studios)
      writer.name("studioSubLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)
      writer.name("rating")
      Rating1.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
      writer.name("images")
      Images1.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("titleDetails")
      TitleDetail1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
    }
  }

  /**
   * TitleDetail and TitleDetail1 read the same two keys in the same way; each builds its own type,
   * for Item and Parent1 respectively.
   */
  object TitleDetail : Adapter<ProductsByTitleIdsQuery.TitleDetail> {
    val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByTitleIdsQuery.TitleDetail {
      var redboxTitleId: String? = null
      var mediumType: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both values are free-form nullable strings; nothing here checks their contents.
      return ProductsByTitleIdsQuery.TitleDetail(
          redboxTitleId = redboxTitleId,
          mediumType = mediumType
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductsByTitleIdsQuery.TitleDetail
    ) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  /**
   * Mirror of TitleDetail for Parent1 entries; a change to one key list does not carry over to the
   * other.
   */
  object TitleDetail1 : Adapter<ProductsByTitleIdsQuery.TitleDetail1> {
    val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByTitleIdsQuery.TitleDetail1 {
      var redboxTitleId: String? = null
      var mediumType: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.TitleDetail1(
          redboxTitleId = redboxTitleId,
          mediumType = mediumType
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductsByTitleIdsQuery.TitleDetail1
    ) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  /**
   * Single-key object; a rating given as {} gives Rating(name = null), while a JSON null rating
   * never reaches this adapter, because the nullable() wrapper in Item returns null first.
   */
  object Rating : Adapter<ProductsByTitleIdsQuery.Rating> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByTitleIdsQuery.Rating {
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.Rating(
          name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductsByTitleIdsQuery.Rating
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Same reading as Rating, but builds Rating1 for Parent1 entries.
   */
  object Rating1 : Adapter<ProductsByTitleIdsQuery.Rating1> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByTitleIdsQuery.Rating1 {
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.Rating1(
          name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductsByTitleIdsQuery.Rating1
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Two image strings, read and written as plain nullable strings with no format checks.
   */
  object Images : Adapter<ProductsByTitleIdsQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf("stillFrameHome", "boxArtLarge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByTitleIdsQuery.Images {
      var stillFrameHome: String? = null
      var boxArtLarge: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> stillFrameHome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> boxArtLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.Images(
          stillFrameHome = stillFrameHome,
          boxArtLarge = boxArtLarge
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductsByTitleIdsQuery.Images
    ) {
      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
      writer.name("boxArtLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)
    }
  }

  /**
   * Mirror of Images for Parent1 entries; keep both key lists in step if the image fields change.
   */
  object Images1 : Adapter<ProductsByTitleIdsQuery.Images1> {
    val RESPONSE_NAMES: List<String> = listOf("stillFrameHome", "boxArtLarge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductsByTitleIdsQuery.Images1 {
      var stillFrameHome: String? = null
      var boxArtLarge: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> stillFrameHome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> boxArtLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductsByTitleIdsQuery.Images1(
          stillFrameHome = stillFrameHome,
          boxArtLarge = boxArtLarge
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductsByTitleIdsQuery.Images1
    ) {
      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
      writer.name("boxArtLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)
    }
  }
}
