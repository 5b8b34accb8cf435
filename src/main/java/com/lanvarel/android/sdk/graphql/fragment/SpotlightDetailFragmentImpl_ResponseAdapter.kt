/*
 * Converts the JSON of a SpotlightDetailFragment object to and from its Kotlin model, using one
 * Apollo Adapter object per nested selection. Reading starts in SpotlightDetailFragment.fromJson,
 * which collects the shared fields first. It then uses __typename to pick the branches
 * (OnProductWidgetItem, OnUrlWidgetItem and the rest) that apply, and for each one it rewinds the
 * reader and reads the same object again. Each branch descends through obj(), list() and
 * nullable() wrappers into leaf adapters such as Product, Channel and OnNow. Writing runs the
 * other way, emitting the shared fields and then flattening each non-null branch into the same
 * JSON object.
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
 * Holds one adapter per model type of the fragment, and the adapters refer to one another by name.
 * SpotlightDetailFragment uses Image and the On... branches, and OnProductWidgetItem uses Product.
 * Product uses Description, TitleDetail, Images, OrderablePricingPlan and Progress, while Channel
 * uses Images1 and OnNow. Renaming one means updating each caller.
 */
object SpotlightDetailFragmentImpl_ResponseAdapter {
  /**
   * Top-level adapter that reads and writes the members of an object whose braces its caller opens
   * and closes, such as an obj() wrapper. It handles the fields every typename shares and
   * dispatches the typename-specific branches.
   */
  object SpotlightDetailFragment : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment> {
    /**
     * An index in this list is the case number in fromJson's when, so reordering entries without
     * renumbering the branches would store values in the wrong variables. Only these four shared
     * keys are matched on the first pass; branch keys are skipped then and read after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "buttonText", "image")

    /**
     * Reads in two phases: a loop collects the shared fields, then for each matching typename the
     * reader is rewound and a branch adapter reads the same members for its own keys. Fields
     * absent from the JSON stay null, and a key that appears twice keeps its later value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment {
      // Starts null so the check after the loop can tell whether the key was present at all.
      var __typename: String? = null
      var id: String? = null
      var buttonText: String? = null
      var image: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Image? = null
      // Holds one variable per possible branch, and all start null. For a given typename at most
      // one is set, because each possibleTypes check below names a single, distinct type.
      var onProductWidgetItem: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductWidgetItem? = null
      var onProductReelWidgetItem: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductReelWidgetItem? = null
      var onProductReelsCollectionWidgetItem: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductReelsCollectionWidgetItem? = null
      var onFreeLiveTvChannelWidgetItem: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnFreeLiveTvChannelWidgetItem? = null
      var onFreeLiveTvReelWidgetItem: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnFreeLiveTvReelWidgetItem? = null
      var onUrlWidgetItem: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnUrlWidgetItem? = null
      var onStoreFrontWidgetItem: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnStoreFrontWidgetItem? = null
      // selectName matches the next key against RESPONSE_NAMES and returns its index, skipping the
      // values of unlisted keys. Once the object has no keys left it returns -1, which reaches
      // else and ends the loop. The reader then sits past the object's last member, which is why
      // each branch below must rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses the non-null StringAdapter, so a JSON null under "__typename" fails here rather
          // than at the check below.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // id and buttonText are optional, so a JSON null and a missing key both leave them null
          // and the model cannot tell the two apart.
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> buttonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() handles the braces of the nested image object, and nullable() turns a JSON null
          // into a null image instead of failing.
          3 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Runs after the loop, so __typename may appear anywhere among the keys. If the key never
      // appeared, check throws IllegalStateException with this message and no model is built.
      check(__typename != null) {
        "__typename was not found"
      }
      // True when __typename is in the one-name set given to possibleTypes. For example,
      // "ProductWidgetItem" takes this branch, while "UrlWidgetItem" skips it and matches a check
      // further down.
      if (possibleTypes("ProductWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
        // Moves back to the start of this object's members. Without it, the branch adapter would
        // begin at the end, match nothing and return a branch whose fields are all null.
        reader.rewind()
        
        // The branch adapter walks the whole object again but keeps only its own key ("product"),
        // so the shared keys read above are skipped this time.
        onProductWidgetItem = OnProductWidgetItem.fromJson(reader, customScalarAdapters)
      }
      // Each branch is a separate if, not an else-if, so every check runs regardless of earlier
      // matches, and each matching one rewinds and re-reads the object.
      if (possibleTypes("ProductReelWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        
        onProductReelWidgetItem = OnProductReelWidgetItem.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ProductReelsCollectionWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        
        onProductReelsCollectionWidgetItem = OnProductReelsCollectionWidgetItem.fromJson(reader, customScalarAdapters)
      }
      // For example, __typename "FreeLiveTvChannelWidgetItem" fails the three checks above,
      // matches here and fills onFreeLiveTvChannelWidgetItem from the "channel" key.
      if (possibleTypes("FreeLiveTvChannelWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        
        onFreeLiveTvChannelWidgetItem = OnFreeLiveTvChannelWidgetItem.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("FreeLiveTvReelWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        
        onFreeLiveTvReelWidgetItem = OnFreeLiveTvReelWidgetItem.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("UrlWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        
        onUrlWidgetItem = OnUrlWidgetItem.fromJson(reader, customScalarAdapters)
      }
      // This is the last of the seven checks. Their order does not change the result, because each
      // check fills only its own variable.
      if (possibleTypes("StoreFrontWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        
        onStoreFrontWidgetItem = OnStoreFrontWidgetItem.fromJson(reader, customScalarAdapters)
      }
      // The !! cannot throw here because the check above already passed. A typename that matches
      // none of the seven names still yields a model, with every branch field null.
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment(
        __typename = __typename!!,
        id = id,
        buttonText = buttonText,
        image = image,
        onProductWidgetItem = onProductWidgetItem,
        onProductReelWidgetItem = onProductReelWidgetItem,
        onProductReelsCollectionWidgetItem = onProductReelsCollectionWidgetItem,
        onFreeLiveTvChannelWidgetItem = onFreeLiveTvChannelWidgetItem,
        onFreeLiveTvReelWidgetItem = onFreeLiveTvReelWidgetItem,
        onUrlWidgetItem = onUrlWidgetItem,
        onStoreFrontWidgetItem = onStoreFrontWidgetItem
      )
    }

    /**
     * Writes members into an object the caller has already opened, starting with the four shared
     * fields in RESPONSE_NAMES order. It then writes the fields of each non-null branch directly
     * beside them, with no nested object. fromJson can read such output back as long as __typename
     * names that branch, since branch adapters look for their keys on the same level.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment,
    ) {
      writer.name("__typename")
      // Uses the non-null StringAdapter because the model's __typename is non-null, matching how
      // fromJson read it.
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("buttonText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
      writer.name("image")
      // A null image is written as JSON null under "image" rather than omitted, so the key is
      // always present in the output.
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      // Branches are written only when set, so a null branch contributes no keys at all. The
      // shared fields, by contrast, are written even when null.
      if (value.onProductWidgetItem != null) {
        OnProductWidgetItem.toJson(writer, customScalarAdapters, value.onProductWidgetItem)
      }
      if (value.onProductReelWidgetItem != null) {
        OnProductReelWidgetItem.toJson(writer, customScalarAdapters, value.onProductReelWidgetItem)
      }
      if (value.onProductReelsCollectionWidgetItem != null) {
        OnProductReelsCollectionWidgetItem.toJson(writer, customScalarAdapters, value.onProductReelsCollectionWidgetItem)
      }
      if (value.onFreeLiveTvChannelWidgetItem != null) {
        OnFreeLiveTvChannelWidgetItem.toJson(writer, customScalarAdapters, value.onFreeLiveTvChannelWidgetItem)
      }
      if (value.onFreeLiveTvReelWidgetItem != null) {
        OnFreeLiveTvReelWidgetItem.toJson(writer, customScalarAdapters, value.onFreeLiveTvReelWidgetItem)
      }
      if (value.onUrlWidgetItem != null) {
        OnUrlWidgetItem.toJson(writer, customScalarAdapters, value.onUrlWidgetItem)
      }
      if (value.onStoreFrontWidgetItem != null) {
        OnStoreFrontWidgetItem.toJson(writer, customScalarAdapters, value.onStoreFrontWidgetItem)
      }
    }
  }

  /**
   * Reads the object under "reel" in OnProductReelWidgetItem; both fields are optional, and absent
   * keys leave them null.
   */
  object Reel : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Reel> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name")

    /**
     * Like every adapter below, expects the reader already inside the object, opened by obj() at
     * the call site. It loops over selectName until selectName returns -1.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Reel {
      var id: String? = null
      var name: String? = null
      // Accepts keys in any order because selectName returns each key's index, so
      // {"name":"a","id":"b"} still fills both fields.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Reel(
        id = id,
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Reel,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the shared "image" object of SpotlightDetailFragment; any key other than imageUrl or alt
   * is skipped by selectName.
   */
  object Image : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Image> {
    val RESPONSE_NAMES: List<String> = listOf("imageUrl", "alt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Image {
      var imageUrl: String? = null
      var alt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> alt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds the result even when both keys were missing, so an empty {} yields an Image with
      // both fields null rather than a null image.
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Image(
        imageUrl = imageUrl,
        alt = alt
      )
    }

    /**
     * Writes both keys even when their values are null, so the output always has exactly these two
     * members.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Image,
    ) {
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("alt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.alt)
    }
  }

  /**
   * Reads the "product" object inside OnProductWidgetItem. It has the most keys of any adapter
   * here, and it alone reads an enum, lists and nested objects.
   */
  object Product : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Product> {
    /**
     * Ten names, indexed 0 to 9 in the when below. Index 7, "images", is Product's own image
     * object and is read by Images, while Channel's "images" key is read by Images1.
     */
    val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "type",
        "studios", "studioSubLabel", "description", "titleDetails", "images", "orderablePricingPlan",
        "progress")

    /**
     * Each field uses the wrapper chain that fits its type: nullable() for a value that may be
     * JSON null, list() for an array and obj() for a nested object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Product {
      var productGroupId: String? = null
      var name: String? = null
      var type: ProductTypeEnum? = null
      var studios: List<String>? = null
      var studioSubLabel: String? = null
      var description: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Description? = null
      var titleDetails: List<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.TitleDetail>? = null
      var images: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Images? = null
      var orderablePricingPlan: List<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OrderablePricingPlan>? = null
      var progress: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Progress? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The enum's own adapter turns the JSON value into a ProductTypeEnum, and nullable()
          // lets a JSON null leave type null.
          2 -> type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The list itself may be null, but list() wraps the non-null StringAdapter, so a null
          // element inside the array fails the read.
          3 -> studios = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> studioSubLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> description = Description.obj().nullable().fromJson(reader, customScalarAdapters)
          // Wrapper order matters: obj() applies to each element, list() to the array and
          // nullable() to the whole value. For example, [{"mediumType":"x"}] yields one
          // TitleDetail whose redboxTitleId is null.
          6 -> titleDetails = TitleDetail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          // Has the same shape as titleDetails: a nullable array of non-null objects, each read by
          // OrderablePricingPlan.
          8 -> orderablePricingPlan = OrderablePricingPlan.obj().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> progress = Progress.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Product(
        productGroupId = productGroupId,
        name = name,
        type = type,
        studios = studios,
        studioSubLabel = studioSubLabel,
        description = description,
        titleDetails = titleDetails,
        images = images,
        orderablePricingPlan = orderablePricingPlan,
        progress = progress
      )
    }

    /**
     * Writes all ten keys in RESPONSE_NAMES order, using the same wrapper chains as fromJson so
     * that fromJson can read the output back into the same fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Product,
    ) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("studios")
      // Mirrors the read: a null list is written as JSON null, while each element goes through the
      // non-null StringAdapter.
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.studios)
      writer.name("studioSubLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)
      writer.name("description")
      Description.obj().nullable().toJson(writer, customScalarAdapters, value.description)
      writer.name("titleDetails")
      TitleDetail.obj().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("orderablePricingPlan")
      OrderablePricingPlan.obj().list().nullable().toJson(writer, customScalarAdapters, value.orderablePricingPlan)
      writer.name("progress")
      Progress.obj().nullable().toJson(writer, customScalarAdapters, value.progress)
    }
  }

  /**
   * Single-field adapter for Product's "description" object; an object without "shortDesc" still
   * yields a Description, with shortDesc null.
   */
  object Description : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Description> {
    val RESPONSE_NAMES: List<String> = listOf("shortDesc")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Description {
      var shortDesc: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shortDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Description(
        shortDesc = shortDesc
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Description,
    ) {
      writer.name("shortDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDesc)
    }
  }

  /**
   * Reads each element of Product's "titleDetails" array; both keys are optional strings.
   */
  object TitleDetail : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.TitleDetail> {
    val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.TitleDetail {
      var redboxTitleId: String? = null
      var mediumType: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.TitleDetail(
        redboxTitleId = redboxTitleId,
        mediumType = mediumType
      )
    }

    /**
     * Writes one element; the surrounding array brackets and the object braces come from the
     * list() and obj() wrappers at the call site.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.TitleDetail,
    ) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  /**
   * Reads Product's "images" object; the three keys are independent, and any of them may be
   * missing or null.
   */
  object Images : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Images> {
    val RESPONSE_NAMES: List<String> = listOf("boxArtVertical", "boxArtLarge", "stillFrameHome")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Images {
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
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Images(
        boxArtVertical = boxArtVertical,
        boxArtLarge = boxArtLarge,
        stillFrameHome = stillFrameHome
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Images,
    ) {
      writer.name("boxArtVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
      writer.name("boxArtLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)
      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }

  /**
   * Reads each element of Product's "orderablePricingPlan" array; only purchaseType is kept, as a
   * plain string.
   */
  object OrderablePricingPlan : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OrderablePricingPlan> {
    val RESPONSE_NAMES: List<String> = listOf("purchaseType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OrderablePricingPlan {
      var purchaseType: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> purchaseType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OrderablePricingPlan(
        purchaseType = purchaseType
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OrderablePricingPlan,
    ) {
      writer.name("purchaseType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
    }
  }

  /**
   * Reads Product's "progress" object, whose only field is numeric rather than a string.
   */
  object Progress : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Progress> {
    val RESPONSE_NAMES: List<String> = listOf("progressSeconds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Progress {
      var progressSeconds: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses NullableIntAdapter, so the value is read into an Int?, and a JSON null leaves
          // progressSeconds null.
          0 -> progressSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Progress(
        progressSeconds = progressSeconds
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Progress,
    ) {
      writer.name("progressSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressSeconds)
    }
  }

  /**
   * Reads the "collection" object under OnProductReelsCollectionWidgetItem, following the same
   * two-key pattern as Reel with collectionId in place of id.
   */
  object Collection : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Collection> {
    val RESPONSE_NAMES: List<String> = listOf("collectionId", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Collection {
      var collectionId: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> collectionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Collection(
        collectionId = collectionId,
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Collection,
    ) {
      writer.name("collectionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.collectionId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the "freeLiveTvReel" object under OnFreeLiveTvReelWidgetItem, with name as its only
   * field.
   */
  object FreeLiveTvReel : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.FreeLiveTvReel> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.FreeLiveTvReel {
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.FreeLiveTvReel(
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.FreeLiveTvReel,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the "channel" object under OnFreeLiveTvChannelWidgetItem. It is the only adapter here
   * besides Product that nests further objects, Images1 and OnNow.
   */
  object Channel : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Channel> {
    val RESPONSE_NAMES: List<String> = listOf("channelId", "url", "images", "onNow")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Channel {
      var channelId: String? = null
      var url: String? = null
      var images: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Images1? = null
      var onNow: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnNow? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> channelId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Uses Images1 rather than Images, because the channel's image keys (mono,
          // channelChangeLogo, stylized) differ from those under Product.
          2 -> images = Images1.obj().nullable().fromJson(reader, customScalarAdapters)
          // onNow is a plain nested object read by the OnNow adapter, not a type-condition branch
          // like the On...WidgetItem adapters.
          3 -> onNow = OnNow.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Channel(
        channelId = channelId,
        url = url,
        images = images,
        onNow = onNow
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Channel,
    ) {
      writer.name("channelId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelId)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("images")
      Images1.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("onNow")
      OnNow.obj().nullable().toJson(writer, customScalarAdapters, value.onNow)
    }
  }

  /**
   * Reads the channel's "onNow" object: six string fields plus two Long fields, startTime and
   * endTime.
   */
  object OnNow : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnNow> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "startTime", "endTime",
        "contentType", "rating", "description", "studio")

    /**
     * Fills eight variables by index 0 to 7 in the same order as RESPONSE_NAMES; keys absent from
     * the JSON leave their variables null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnNow {
      var id: String? = null
      var title: String? = null
      var startTime: Long? = null
      var endTime: Long? = null
      var contentType: String? = null
      var rating: String? = null
      var description: String? = null
      var studio: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Looks up the custom scalar's adapter in customScalarAdapters by
          // com.lanvarel.android.sdk.graphql.type.Long.type, so how the value is decoded depends
          // on what the caller's CustomScalarAdapters provides. The result is a Kotlin Long, and
          // nullable() keeps a JSON null as null.
          2 -> startTime = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
          // The lookup runs afresh on every call, just as it does for startTime and for both
          // fields in toJson.
          3 -> endTime = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> rating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> studio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnNow(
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
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnNow,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("startTime")
      // Uses the same lookup as fromJson, so reading and writing produce matching JSON only when
      // both run with CustomScalarAdapters that supply the same adapter for this scalar.
      customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer, customScalarAdapters,
          value.startTime)
      writer.name("endTime")
      customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer, customScalarAdapters,
          value.endTime)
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

  /**
   * Branch adapter for typename FreeLiveTvChannelWidgetItem. SpotlightDetailFragment.fromJson
   * calls it after a rewind, so the reader sits inside the widget item object itself.
   */
  object OnFreeLiveTvChannelWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnFreeLiveTvChannelWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("channel")

    /**
     * Like every branch adapter, ignores the shared keys (__typename, id, buttonText, image)
     * because they are not in its list, and selectName skips them. The branch is built whenever
     * the typename matched, even if its own key is missing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnFreeLiveTvChannelWidgetItem {
      var channel: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnFreeLiveTvChannelWidgetItem(
        channel = channel
      )
    }

    /**
     * Writes "channel" into the object already opened by SpotlightDetailFragment.toJson, so the
     * key lands beside the shared keys rather than in a nested object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnFreeLiveTvChannelWidgetItem,
    ) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  /**
   * Branch adapter for typename ProductReelsCollectionWidgetItem; after the rewind it reads the
   * widget item's "collection" key.
   */
  object OnProductReelsCollectionWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductReelsCollectionWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("collection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductReelsCollectionWidgetItem {
      var collection: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Collection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> collection = Collection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductReelsCollectionWidgetItem(
        collection = collection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductReelsCollectionWidgetItem,
    ) {
      writer.name("collection")
      Collection.obj().nullable().toJson(writer, customScalarAdapters, value.collection)
    }
  }

  /**
   * Branch adapter for typename FreeLiveTvReelWidgetItem; it reads the widget item's
   * "freeLiveTvReel" key.
   */
  object OnFreeLiveTvReelWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnFreeLiveTvReelWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("freeLiveTvReel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnFreeLiveTvReelWidgetItem {
      var freeLiveTvReel: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.FreeLiveTvReel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> freeLiveTvReel = FreeLiveTvReel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnFreeLiveTvReelWidgetItem(
        freeLiveTvReel = freeLiveTvReel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnFreeLiveTvReelWidgetItem,
    ) {
      writer.name("freeLiveTvReel")
      FreeLiveTvReel.obj().nullable().toJson(writer, customScalarAdapters,
          value.freeLiveTvReel)
    }
  }

  /**
   * Branch adapter for typename UrlWidgetItem. Its url is a plain string on the widget item
   * itself, so no nested adapter is involved.
   */
  object OnUrlWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnUrlWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnUrlWidgetItem {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnUrlWidgetItem(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnUrlWidgetItem,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Branch adapter for typename StoreFrontWidgetItem. Its one key, "id", is also a shared name, so
   * the same JSON member fills both the shared id and this branch's id.
   */
  object OnStoreFrontWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnStoreFrontWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnStoreFrontWidgetItem {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnStoreFrontWidgetItem(
        id = id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnStoreFrontWidgetItem,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Branch adapter for typename ProductReelWidgetItem; it reads the widget item's "reel" object
   * through Reel.
   */
  object OnProductReelWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductReelWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("reel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductReelWidgetItem {
      var reel: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Reel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> reel = Reel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductReelWidgetItem(
        reel = reel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductReelWidgetItem,
    ) {
      writer.name("reel")
      Reel.obj().nullable().toJson(writer, customScalarAdapters, value.reel)
    }
  }

  /**
   * Reads the "images" object under Channel, whose keys differ from those Images reads under
   * Product.
   */
  object Images1 : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Images1> {
    val RESPONSE_NAMES: List<String> = listOf("mono", "channelChangeLogo", "stylized")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Images1 {
      var mono: String? = null
      var channelChangeLogo: String? = null
      var stylized: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> mono = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> channelChangeLogo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> stylized = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Images1(
        mono = mono,
        channelChangeLogo = channelChangeLogo,
        stylized = stylized
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Images1,
    ) {
      writer.name("mono")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mono)
      writer.name("channelChangeLogo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelChangeLogo)
      writer.name("stylized")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stylized)
    }
  }

  /**
   * Branch adapter for typename ProductWidgetItem. It is the first branch
   * SpotlightDetailFragment.fromJson checks and the deepest, reaching through Product into its
   * nested objects and lists.
   */
  object OnProductWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("product")

    /**
     * Because Product is wrapped in obj().nullable(), a widget item whose "product" is null or
     * missing yields an OnProductWidgetItem with product null, not a null branch.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductWidgetItem {
      var product: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.Product? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductWidgetItem(
        product = product
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragment.OnProductWidgetItem,
    ) {
      // Writes "product" as a nested object, or as JSON null when value.product is null, beside
      // the shared keys of the widget item.
      writer.name("product")
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }
  }
}
