/*
 * Converts the JSON of one GraphQL fragment result into SpotlightSingleItemFragment values and
 * back, using one stateless Adapter object per level of the selection. Reading starts in the outer
 * adapter, which takes __typename and then rewinds. It hands the same object to
 * OnProductWidgetItem only when the type check passes. That adapter passes the product object to
 * Product, which passes each nested object or list to the smaller adapters below it. Every
 * fromJson walks keys with selectName against its own RESPONSE_NAMES, and every toJson writes the
 * same keys in the same order, so those lists and the when branches must stay in step.
 */
package com.lanvarel.android.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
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
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter

/**
 * Groups the adapters so that each one can name its siblings by their short object names, such as
 * Product or Images.
 */
object SpotlightSingleItemFragmentImpl_ResponseAdapter {
  /**
   * Adapter for the fragment's root object; it does not open or close the JSON object itself, so
   * the caller must already be positioned inside it.
   */
  object SpotlightSingleItemFragment : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment> {
    /**
     * Only __typename is read here; the product field is read later by OnProductWidgetItem, from
     * the same object after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment {
      // Both start null; onProductWidgetItem stays null unless the type check below passes.
      var __typename: String? = null
      var onProductWidgetItem: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.OnProductWidgetItem? = null
      // Keeps asking for the next matching key; the loop ends as soon as selectName returns an
      // index with no branch.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // __typename is non-null in the result, so a response without it fails here instead of
      // producing a half-built fragment.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The inline fragment is only read when the object's type is ProductWidgetItem
      if (possibleTypes("ProductWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
        // Puts the reader back at the start of the current object so the second adapter can scan
        // its keys from the beginning, including any it would otherwise have passed while looking
        // for __typename.
        reader.rewind()
        // Reads the inline fragment's fields from the rewound object; its own loop looks only for
        // "product".
        onProductWidgetItem = OnProductWidgetItem.fromJson(reader, customScalarAdapters)
      }

      // The !! is guaranteed by the throw above, because __typename cannot become null after that
      // check.
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment(
        __typename = __typename!!,
        onProductWidgetItem = onProductWidgetItem
      )
    }

    /**
     * Writes one flat object: __typename first, then, if present, the inline fragment's "product"
     * key into the same object, with no nested object for the fragment.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When the type check failed on reading, this value is null, so only __typename is written
      // and no product key appears at all.
      value.onProductWidgetItem?.let {
        OnProductWidgetItem.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  /**
   * Adapter for the fields selected only when the object is a ProductWidgetItem; its one field is
   * product.
   */
  object OnProductWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.OnProductWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("product")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.OnProductWidgetItem {
      var product: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Product? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the product object's braces, and nullable() maps a JSON null to a null
          // product instead of passing it to Product.fromJson.
          0 -> product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.OnProductWidgetItem(
        product = product
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.OnProductWidgetItem) {
      writer.name("product")
      // A null product is written as a JSON null value under the key, not left out.
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }
  }

  /**
   * Adapter for the product object; all ten fields are nullable, so any absent or null key simply
   * yields null.
   */
  object Product : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Product> {
    /**
     * The position of each name here is the index selectName returns and the when branch below
     * uses: for example "images" is 4 and goes to Images. Adding or reordering a name means
     * changing both.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "type", "studios", "studioSubLabel", "images", "description", "orderablePricingPlan", "progress", "lockerContext", "titleDetails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Product {
      // Each local stays null unless its key is met; if a key appears twice, the later value
      // overwrites the earlier one.
      var name: String? = null
      var type: ProductTypeEnum? = null
      var studios: List<String?>? = null
      var studioSubLabel: String? = null
      var images: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Images? = null
      var description: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Description? = null
      var orderablePricingPlan: List<com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.OrderablePricingPlan?>? = null
      var progress: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Progress? = null
      var lockerContext: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.LockerContext? = null
      var titleDetails: List<com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.TitleDetail?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The enum is decoded by ProductTypeEnum_ResponseAdapter, and nullable() lets a JSON
          // null through as null.
          1 -> type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Both the list and its elements may be null: ["A", null] gives listOf("A", null), and a
          // JSON null gives a null list.
          2 -> studios = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          3 -> studioSubLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Nested objects go through obj() so that Images opens and closes its own JSON object.
          4 -> images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> description = Description.obj().nullable().fromJson(reader, customScalarAdapters)
          // Reads a nullable list of nullable plan objects; each non-null element is decoded by
          // OrderablePricingPlan, so [{"purchaseType":"x"}, null] gives one plan followed by a
          // null.
          6 -> orderablePricingPlan = OrderablePricingPlan.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> progress = Progress.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> lockerContext = LockerContext.obj().nullable().fromJson(reader, customScalarAdapters)
          // Same shape as orderablePricingPlan: a nullable list whose elements are nullable
          // TitleDetail objects.
          9 -> titleDetails = TitleDetail.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Fields whose keys never appeared are passed as null; nothing here makes any of them
      // required.
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Product(
        name = name,
        type = type,
        studios = studios,
        studioSubLabel = studioSubLabel,
        images = images,
        description = description,
        orderablePricingPlan = orderablePricingPlan,
        progress = progress,
        lockerContext = lockerContext,
        titleDetails = titleDetails
      )
    }

    /**
     * Writes every one of the ten keys in RESPONSE_NAMES order, with null values written as JSON
     * null rather than skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Product) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("studios")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.studios)
      writer.name("studioSubLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)
      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("description")
      Description.obj().nullable().toJson(writer, customScalarAdapters, value.description)
      writer.name("orderablePricingPlan")
      // The wrapper order must mirror the read side: nullable element, then list, then nullable
      // list.
      OrderablePricingPlan.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.orderablePricingPlan)
      writer.name("progress")
      Progress.obj().nullable().toJson(writer, customScalarAdapters, value.progress)
      writer.name("lockerContext")
      LockerContext.obj().nullable().toJson(writer, customScalarAdapters, value.lockerContext)
      writer.name("titleDetails")
      TitleDetail.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
    }
  }

  /**
   * Adapter for the product's images object, which carries only stillFrameHome as a nullable
   * string.
   */
  object Images : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Images> {
    val RESPONSE_NAMES: List<String> = listOf("stillFrameHome")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Images {
      var stillFrameHome: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> stillFrameHome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Images(
        stillFrameHome = stillFrameHome
      )
    }

    /**
     * Writes stillFrameHome even when it is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Images) {
      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }

  /**
   * Adapter for the description object; shortDesc is its only key and may be null.
   */
  object Description : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Description> {
    val RESPONSE_NAMES: List<String> = listOf("shortDesc")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Description {
      var shortDesc: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shortDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Description(
        shortDesc = shortDesc
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Description) {
      writer.name("shortDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDesc)
    }
  }

  /**
   * Adapter for each element of orderablePricingPlan; it is called once per non-null element by
   * the list wrapper in Product.
   */
  object OrderablePricingPlan : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.OrderablePricingPlan> {
    val RESPONSE_NAMES: List<String> = listOf("purchaseType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.OrderablePricingPlan {
      var purchaseType: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // purchaseType is kept as a plain nullable string, not an enum, so any text value is
          // accepted.
          0 -> purchaseType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.OrderablePricingPlan(
        purchaseType = purchaseType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.OrderablePricingPlan) {
      writer.name("purchaseType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
    }
  }

  /**
   * Adapter for the progress object, holding one nullable integer.
   */
  object Progress : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Progress> {
    /**
     * progressSeconds is read and written as a JSON integer through NullableIntAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("progressSeconds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Progress {
      var progressSeconds: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or a missing key both leave progressSeconds null.
          0 -> progressSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Progress(
        progressSeconds = progressSeconds
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.Progress) {
      writer.name("progressSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressSeconds)
    }
  }

  /**
   * Adapter for lockerContext; entitlementType is read as a nullable string.
   */
  object LockerContext : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.LockerContext> {
    val RESPONSE_NAMES: List<String> = listOf("entitlementType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.LockerContext {
      var entitlementType: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> entitlementType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.LockerContext(
        entitlementType = entitlementType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.LockerContext) {
      writer.name("entitlementType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.entitlementType)
    }
  }

  /**
   * Adapter for each element of titleDetails; unlike the other nested adapters it has two keys.
   */
  object TitleDetail : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.TitleDetail> {
    /**
     * Index 0 is the title id and index 1 is mediumType, which matches the two when branches
     * below.
     */
    val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.TitleDetail {
      var redboxTitleId: String? = null
      var mediumType: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.TitleDetail(
        redboxTitleId = redboxTitleId,
        mediumType = mediumType
      )
    }

    /**
     * Writes both keys in RESPONSE_NAMES order, null or not.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragment.TitleDetail) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }
}
