/*
 * Converts the JSON of a product-details query response to and from nested Kotlin value types,
 * with one Adapter object for each JSON object shape. Reading starts at Data, whose single product
 * key hands off to Product. Each object adapter passes its nested fields to sibling adapters
 * through obj(), nullable() and list() wrappers. Item and Item1 repeat the pattern one and two
 * productList levels deeper. Every fromJson collects values in locals chosen by the key's position
 * in its RESPONSE_NAMES, then builds the value. Every toJson writes the same keys back in list
 * order, and no adapter keeps state between calls.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.ProductDetailsQuery
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.LicenceType
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.adapter.LicenceType_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.PurchaseTypeEnum_ResponseAdapter
import java.util.Date

/**
 * Reads and writes the JSON of the ProductDetailsQuery response, one adapter per selection set.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantModalityModifier", "RedundantVisibilityModifier", "MemberVisibilityCanBePrivate")
object ProductDetailsQuery_ResponseAdapter {
    /**
     * Maps the product object, the widest shape in the file. Strings, booleans and string lists
     * are read directly. Nested objects and arrays go to Rating, Images, Description, TitleDetail,
     * Credit, LockerContext, OrderablePricingPlan, Progress and ProductList. Date fields go
     * through the DateTime adapter held in customScalarAdapters.
     */
    object Product : Adapter<ProductDetailsQuery.Product> {
    /**
     * A key's position here is its branch number in fromJson: "name" is 0, "type" is 8 and
     * "productList" is 25. Inserting a key in the middle shifts every later index, so each when
     * branch after it must be renumbered. Appending a key instead needs a branch at 26, a new
     * local and a new constructor argument.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "productGroupId", "productPage", "studios",
        "studioSubLabel", "trailers", "genres", "duration", "type", "releaseYear", "redboxReleaseDate",
        "physicalTitleMessage", "canPurchasePhysical", "originalLanguages", "soundFormats", "closedCaptions",
        "screenFormats", "rating", "images", "description", "titleDetails", "credits", "lockerContext",
        "orderablePricingPlan", "progress", "productList")

      /**
       * Starts with the reader already inside the object, because callers reach it through obj(),
       * which consumes the opening and closing braces. Each key is matched by name, so the input's
       * key order does not matter. For example, {"type": …, "name": "A"} takes branch 8 first and
       * then branch 0. A key that never appears leaves its local at null, and that null goes
       * straight into the constructor.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Product {
        // There is one local per selected key, each starting at null, with types that mirror the
        // constructor's parameters. An omitted key and a key sent as JSON null therefore give the
        // same result: the field stays null.
        var __name: String? = null
        var __productGroupId: String? = null
        var __productPage: String? = null
        var __studios: List<String>? = null
        var __studioSubLabel: String? = null
        var __trailers: List<String>? = null
        var __genres: List<String?>? = null
        var __duration: String? = null
        var __type: ProductTypeEnum? = null
        var __releaseYear: String? = null
        var __redboxReleaseDate: Date? = null
        var __physicalTitleMessage: String? = null
        var __canPurchasePhysical: Boolean? = null
        var __originalLanguages: List<String?>? = null
        var __soundFormats: List<String?>? = null
        var __closedCaptions: Boolean? = null
        var __screenFormats: List<String?>? = null
        var __rating: ProductDetailsQuery.Rating? = null
        var __images: ProductDetailsQuery.Images? = null
        var __description: ProductDetailsQuery.Description? = null
        var __titleDetails: List<ProductDetailsQuery.TitleDetail?>? = null
        var __credits: List<ProductDetailsQuery.Credit?>? = null
        var __lockerContext: ProductDetailsQuery.LockerContext? = null
        var __orderablePricingPlan: List<ProductDetailsQuery.OrderablePricingPlan>? = null
        var __progress: ProductDetailsQuery.Progress? = null
        var __productList: ProductDetailsQuery.ProductList? = null
        // The loop keeps reading until reader.selectName gives a value that no branch handles. If the same
        // position comes back twice, the later value overwrites the earlier one.
        while (true) {
          // The returned index picks the branch. The adapter on that branch consumes the whole
          // value, including any nested object or array, so the next selectName call starts at the
          // following key.
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						1 -> __productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						2 -> __productPage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						// Wrapping StringAdapter in list() makes every element non-null, so the
						// type is List<String> and only the list as a whole may be null. Compare
						// genres below, whose elements go through NullableStringAdapter: ["Drama",
						// null] becomes a two-element List<String?> that keeps its null.
						3 -> __studios = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
						4 -> __studioSubLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						5 -> __trailers = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
						// originalLanguages, soundFormats and screenFormats below use this same
						// nullable-element chain. trailers above uses the non-null-element chain,
						// like studios.
						6 -> __genres = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
						7 -> __duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						8 -> __type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
						9 -> __releaseYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						// The Date conversion is not built into this file. It is whichever adapter
						// is registered for the DateTime scalar in customScalarAdapters, looked up
						// again on every read. Changing that registration changes how every date
						// field in this file is parsed and written.
						10 -> __redboxReleaseDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
						11 -> __physicalTitleMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						12 -> __canPurchasePhysical = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
						13 -> __originalLanguages = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
						14 -> __soundFormats = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
						15 -> __closedCaptions = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
						16 -> __screenFormats = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
						// From here on, nested objects are read by the sibling adapters. obj()
						// opens and closes the nested JSON object around their fromJson, and
						// nullable() turns a JSON null into a Kotlin null without calling them at
						// all.
						17 -> __rating = Rating.obj().nullable().fromJson(reader, customScalarAdapters)
						18 -> __images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
						19 -> __description = Description.obj().nullable().fromJson(reader, customScalarAdapters)
						// There are two nullable() layers. The inner one, before list(), lets
						// single array entries be null. The outer one lets the whole array be
						// null. So [null, {…}] yields a two-element list whose first entry is
						// null, while a missing or null titleDetails key yields a null list.
						20 -> __titleDetails = TitleDetail.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
						21 -> __credits = Credit.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
						22 -> __lockerContext = LockerContext.obj().nullable().fromJson(reader, customScalarAdapters)
						// Unlike titleDetails and credits, the elements here are not wrapped in
						// nullable(), so the element type is the non-null OrderablePricingPlan and
						// each array entry is read as an object. Only the whole list may be null.
						// Item and Item1 read the same key with the nullable-element form.
						23 -> __orderablePricingPlan = OrderablePricingPlan.obj().list().nullable().fromJson(reader, customScalarAdapters)
						24 -> __progress = Progress.obj().nullable().fromJson(reader, customScalarAdapters)
						// The tree recurses here. ProductList reads Item, Item's own productList
						// goes to ProductList1 and Item1, and Item1 selects no productList key. So
						// the depth is fixed at Data, Product, ProductList, Item, ProductList1,
						// Item1.
						25 -> __productList = ProductList.obj().nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        // Runs only after the loop has ended, so every matching key in the object has been read.
        // All 26 arguments are nullable and none is checked here, so an empty object {} produces a
        // Product with every field null.
        return ProductDetailsQuery.Product(
                    name = __name,
                    productGroupId = __productGroupId,
                    productPage = __productPage,
                    studios = __studios,
                    studioSubLabel = __studioSubLabel,
                    trailers = __trailers,
                    genres = __genres,
                    duration = __duration,
                    type = __type,
                    releaseYear = __releaseYear,
                    redboxReleaseDate = __redboxReleaseDate,
                    physicalTitleMessage = __physicalTitleMessage,
                    canPurchasePhysical = __canPurchasePhysical,
                    originalLanguages = __originalLanguages,
                    soundFormats = __soundFormats,
                    closedCaptions = __closedCaptions,
                    screenFormats = __screenFormats,
                    rating = __rating,
                    images = __images,
                    description = __description,
                    titleDetails = __titleDetails,
                    credits = __credits,
                    lockerContext = __lockerContext,
                    orderablePricingPlan = __orderablePricingPlan,
                    progress = __progress,
                    productList = __productList)
      }
    
      /**
       * Writes all 26 fields in the order of RESPONSE_NAMES. Every key is passed to writer.name even
       * when its value is null, so no field is skipped here.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Product
      ) {
						// Each writer.name call must be followed by exactly one value write before
						// the next name. The nullable() wrappers write an explicit JSON null for a
						// null field, which keeps that pairing intact. The braces around these
						// pairs come from obj() at the call site.
						writer.name("name")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
						writer.name("productGroupId")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
						writer.name("productPage")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.productPage)
						writer.name("studios")
						StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.studios)
						writer.name("studioSubLabel")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)
						writer.name("trailers")
						StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.trailers)
						writer.name("genres")
						NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)
						writer.name("duration")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
						writer.name("type")
						ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
						writer.name("releaseYear")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)
						writer.name("redboxReleaseDate")
						(customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.redboxReleaseDate)
						writer.name("physicalTitleMessage")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.physicalTitleMessage)
						writer.name("canPurchasePhysical")
						NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canPurchasePhysical)
						writer.name("originalLanguages")
						NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.originalLanguages)
						writer.name("soundFormats")
						NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.soundFormats)
						writer.name("closedCaptions")
						NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.closedCaptions)
						writer.name("screenFormats")
						NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.screenFormats)
						writer.name("rating")
						// Nested values are written through the same wrapper chains that fromJson
						// reads them with, so output from this method parses back into the same
						// fields. Changing a chain on only one side breaks that round trip.
						Rating.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
						writer.name("images")
						Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
						writer.name("description")
						Description.obj().nullable().toJson(writer, customScalarAdapters, value.description)
						writer.name("titleDetails")
						TitleDetail.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
						writer.name("credits")
						Credit.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.credits)
						writer.name("lockerContext")
						LockerContext.obj().nullable().toJson(writer, customScalarAdapters, value.lockerContext)
						writer.name("orderablePricingPlan")
						// The non-null element type is kept on output as well. Each list entry is
						// written as an object, and only a null list is written as null.
						OrderablePricingPlan.obj().list().nullable().toJson(writer, customScalarAdapters, value.orderablePricingPlan)
						writer.name("progress")
						Progress.obj().nullable().toJson(writer, customScalarAdapters, value.progress)
						writer.name("productList")
						ProductList.obj().nullable().toJson(writer, customScalarAdapters, value.productList)
      }
    }
  

    /**
     * An object with a single optional name string. Rating1 and Rating2 are the same shape for the
     * Item and Item1 levels, but they are separate Kotlin types. A change to the rating selection
     * has to be repeated in all three for the levels to stay alike.
     */
    object Rating : Adapter<ProductDetailsQuery.Rating> {
    val RESPONSE_NAMES: List<String> = listOf("name")

      /**
       * An object without a "name" key, including an empty {}, yields Rating(name = null).
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Rating {
        var __name: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Rating(
                    name = __name)
      }
    
      /**
       * Writes just the one key. As with every toJson in this file, the object braces are added by
       * obj() in the parent adapter, not here.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Rating
      ) {
						writer.name("name")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      }
    }
  

    /**
     * Image keys of the top-level product. Images1 and Images2 at the deeper levels select
     * different keys, and boxArtSmall appears only in those two, so the three shapes cannot stand
     * in for one another.
     */
    object Images : Adapter<ProductDetailsQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf("boxArtVertical", "boxArtLarge", "stillFrameHome")

      /**
       * All three keys are optional strings filled by position. For example, {"boxArtLarge": "a"}
       * takes branch 1 only and yields Images(boxArtVertical = null, boxArtLarge = "a",
       * stillFrameHome = null).
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Images {
        var __boxArtVertical: String? = null
        var __boxArtLarge: String? = null
        var __stillFrameHome: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						1 -> __boxArtLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						2 -> __stillFrameHome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Images(
                    boxArtVertical = __boxArtVertical,
                    boxArtLarge = __boxArtLarge,
                    stillFrameHome = __stillFrameHome)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Images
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
     * Holds only longDesc at this level. Description1 is identical, while Description2 under Item1
     * adds shorterDesc at index 1.
     */
    object Description : Adapter<ProductDetailsQuery.Description> {
    val RESPONSE_NAMES: List<String> = listOf("longDesc")

      /**
       * An absent longDesc and a JSON null longDesc both leave the field null. Nothing
       * distinguishes the two after reading.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Description {
        var __longDesc: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Description(
                    longDesc = __longDesc)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Description
      ) {
						writer.name("longDesc")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
      }
    }
  

    /**
     * Per-title details for the top-level product. It selects six keys, three more than
     * TitleDetail1 and TitleDetail2: comingSoon, isRedboxPlusEligible and subtitles. Its
     * redemption plans go to PerksRedemptionPlan rather than to the numbered variants.
     */
    object TitleDetail : Adapter<ProductDetailsQuery.TitleDetail> {
    val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType", "comingSoon",
        "isRedboxPlusEligible", "subtitles", "perksRedemptionPlans")

      /**
       * Three of the six fields are arrays, and all three accept both a null array and null
       * entries. For example, "subtitles": ["en", null] keeps its null entry as the second
       * element.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.TitleDetail {
        var __redboxTitleId: String? = null
        var __mediumType: String? = null
        var __comingSoon: List<ProductDetailsQuery.ComingSoon?>? = null
        var __isRedboxPlusEligible: Boolean? = null
        var __subtitles: List<String?>? = null
        var __perksRedemptionPlans: List<ProductDetailsQuery.PerksRedemptionPlan?>? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						1 -> __mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						// A null comingSoon leaves the field null, but an empty array [] gives an
						// empty list. Callers can therefore tell "no data" apart from "no
						// entries".
						2 -> __comingSoon = ComingSoon.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
						3 -> __isRedboxPlusEligible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
						4 -> __subtitles = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
						// An entry that is present but lacks purchaseType or redemptionTypeId
						// makes PerksRedemptionPlan.fromJson throw. That exception leaves this
						// fromJson and every enclosing one. A null entry does not reach
						// PerksRedemptionPlan, because the inner nullable() returns null for it
						// first.
						5 -> __perksRedemptionPlans = PerksRedemptionPlan.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        // Every field here is nullable, so this constructor call never throws. Any failure from a
        // required field nested inside perksRedemptionPlans has already happened in the loop
        // above.
        return ProductDetailsQuery.TitleDetail(
                    redboxTitleId = __redboxTitleId,
                    mediumType = __mediumType,
                    comingSoon = __comingSoon,
                    isRedboxPlusEligible = __isRedboxPlusEligible,
                    subtitles = __subtitles,
                    perksRedemptionPlans = __perksRedemptionPlans)
      }
    
      /**
       * Writes the six keys in list order. The two nested arrays are written through the same
       * double-nullable chains used for reading, so null arrays and null entries both come out as
       * JSON null.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.TitleDetail
      ) {
						writer.name("redboxTitleId")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
						writer.name("mediumType")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
						writer.name("comingSoon")
						ComingSoon.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.comingSoon)
						writer.name("isRedboxPlusEligible")
						NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRedboxPlusEligible)
						writer.name("subtitles")
						NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.subtitles)
						writer.name("perksRedemptionPlans")
						PerksRedemptionPlan.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.perksRedemptionPlans)
      }
    }
  

    /**
     * Pairs a purchase type with a release date, and both are optional. Contrast this with the
     * redemption plan shapes, where purchaseType is required and read without nullable().
     */
    object ComingSoon : Adapter<ProductDetailsQuery.ComingSoon> {
    val RESPONSE_NAMES: List<String> = listOf("purchaseType", "redboxReleaseDate")

      /**
       * An empty entry {} in a comingSoon array yields ComingSoon(purchaseType = null,
       * redboxReleaseDate = null) rather than failing.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.ComingSoon {
        var __purchaseType: PurchaseTypeEnum? = null
        var __redboxReleaseDate: Date? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						// Wrapped in IntAdapter, unlike the same enum in the redemption plan adapters,
						// and the result may stay null.
						0 -> __purchaseType = PurchaseTypeEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
						// Uses the same DateTime lookup as the product's redboxReleaseDate, so
						// both dates are parsed by the one adapter registered in
						// customScalarAdapters.
						1 -> __redboxReleaseDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        // Both arguments may be null, so building the value never fails here.
        return ProductDetailsQuery.ComingSoon(
                    purchaseType = __purchaseType,
                    redboxReleaseDate = __redboxReleaseDate)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.ComingSoon
      ) {
						// nullable() writes JSON null when purchaseType is null, so the enum
						// adapter only ever receives a real value.
						writer.name("purchaseType")
						PurchaseTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.purchaseType)
						writer.name("redboxReleaseDate")
						(customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.redboxReleaseDate)
      }
    }
  

    /**
     * One redemption plan of a top-level title detail. It is the shape with a required enum and a
     * required string. PerksRedemptionPlan1 and PerksRedemptionPlan2 read and write the same three
     * keys in the same way for the deeper levels.
     */
    object PerksRedemptionPlan : Adapter<ProductDetailsQuery.PerksRedemptionPlan> {
    val RESPONSE_NAMES: List<String> = listOf("purchaseType", "redemptionTypeId", "quality")

      /**
       * Required fields are checked only after the loop. __purchaseType and __redemptionTypeId
       * start null, and the !! in the return throws NullPointerException if either key never
       * appeared. For redemptionTypeId, a JSON null fails earlier, inside StringAdapter.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.PerksRedemptionPlan {
        var __purchaseType: PurchaseTypeEnum? = null
        var __redemptionTypeId: String? = null
        var __quality: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						// Unlike ComingSoon, the enum adapter is called directly here, without the
						// IntAdapter wrapping the optional fields go through. This matches the non-null
						// result built below.
						0 -> __purchaseType = PurchaseTypeEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
						// StringAdapter is used only for the fields that are forced non-null later (this
						// id here, and id and name in the pricing plans). Optional strings use
						// NullableStringAdapter instead.
						1 -> __redemptionTypeId = StringAdapter.fromJson(reader, customScalarAdapters)
						2 -> __quality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        // Example: {"redemptionTypeId": "r1"} with no purchaseType reaches here with
        // __purchaseType still null, and the first !! throws. Adding a purchaseType value lets the
        // plan build, with quality null.
        return ProductDetailsQuery.PerksRedemptionPlan(
                    purchaseType = __purchaseType!!,
                    redemptionTypeId = __redemptionTypeId!!,
                    quality = __quality)
      }
    
      /**
       * purchaseType and redemptionTypeId are passed straight to their adapters with no IntAdapter
       * wrapping, mirroring fromJson, so the value's fields are taken as non-null.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.PerksRedemptionPlan
      ) {
						writer.name("purchaseType")
						PurchaseTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
						writer.name("redemptionTypeId")
						StringAdapter.toJson(writer, customScalarAdapters, value.redemptionTypeId)
						writer.name("quality")
						// quality is the plan's only optional field, and it is the only one of the
						// three written through NullableStringAdapter.
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.quality)
      }
    }
  

    /**
     * A name and type pair for one credit, both optional strings. Credit1 is the identical shape
     * used under Item, and Item1 selects no credits at all.
     */
    object Credit : Adapter<ProductDetailsQuery.Credit> {
    val RESPONSE_NAMES: List<String> = listOf("name", "type")

      /**
       * Only indexes 0 and 1 have branches. The loop stops at the first selectName result that is
       * neither, and the two locals keep whatever was read before that point.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Credit {
        var __name: String? = null
        var __type: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						1 -> __type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Credit(
                    name = __name,
                    type = __type)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Credit
      ) {
						writer.name("name")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
						writer.name("type")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      }
    }
  

    /**
     * Viewing and entitlement state for the top-level product: two Int progress counters, two
     * dates, a flag, two strings and a TitleConcurrency object. LockerContext1 and LockerContext2
     * carry smaller, reordered subsets. For example, expirationDate is index 6 here but index 0 in
     * both variants.
     */
    object LockerContext : Adapter<ProductDetailsQuery.LockerContext> {
    val RESPONSE_NAMES: List<String> = listOf("progressPercentage", "progressSeconds", "firstViewDate",
        "viewingComplete", "entitlementType", "entitlementQuality", "expirationDate", "titleConcurrency")

      /**
       * Eight locals, filled in whatever order the keys arrive. An empty object gives a
       * LockerContext with all eight fields null.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.LockerContext {
        var __progressPercentage: Int? = null
        var __progressSeconds: Int? = null
        var __firstViewDate: Date? = null
        var __viewingComplete: Boolean? = null
        var __entitlementType: String? = null
        var __entitlementQuality: String? = null
        var __expirationDate: Date? = null
        var __titleConcurrency: ProductDetailsQuery.TitleConcurrency? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						// NullableIntAdapter reads a JSON number into Int?. progressPercentage and
						// progressSeconds are stored side by side, and this code does not derive
						// either one from the other.
						0 -> __progressPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
						1 -> __progressSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
						// firstViewDate and expirationDate, at index 6, both go through the
						// DateTime adapter from customScalarAdapters. An absent or null date gives
						// null.
						2 -> __firstViewDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
						3 -> __viewingComplete = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
						4 -> __entitlementType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						5 -> __entitlementQuality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						6 -> __expirationDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
						// Only this top-level LockerContext selects titleConcurrency.
						// LockerContext1 and LockerContext2 have no such key, so concurrency data
						// exists only for the product itself.
						7 -> __titleConcurrency = TitleConcurrency.obj().nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.LockerContext(
                    progressPercentage = __progressPercentage,
                    progressSeconds = __progressSeconds,
                    firstViewDate = __firstViewDate,
                    viewingComplete = __viewingComplete,
                    entitlementType = __entitlementType,
                    entitlementQuality = __entitlementQuality,
                    expirationDate = __expirationDate,
                    titleConcurrency = __titleConcurrency)
      }
    
      /**
       * Writes all eight keys in list order, so titleConcurrency is always last and is written as
       * a nested object or as JSON null.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.LockerContext
      ) {
						writer.name("progressPercentage")
						NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressPercentage)
						writer.name("progressSeconds")
						NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressSeconds)
						writer.name("firstViewDate")
						(customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.firstViewDate)
						writer.name("viewingComplete")
						NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.viewingComplete)
						writer.name("entitlementType")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.entitlementType)
						writer.name("entitlementQuality")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.entitlementQuality)
						writer.name("expirationDate")
						(customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.expirationDate)
						writer.name("titleConcurrency")
						TitleConcurrency.obj().nullable().toJson(writer, customScalarAdapters, value.titleConcurrency)
      }
    }
  

    /**
     * Download and stream flags, plus a list of device usages. Each usage pairs a Device object
     * with a LicenceType value.
     */
    object TitleConcurrency : Adapter<ProductDetailsQuery.TitleConcurrency> {
    val RESPONSE_NAMES: List<String> = listOf("canDownload", "canStream", "deviceUsage")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.TitleConcurrency {
        var __canDownload: Boolean? = null
        var __canStream: Boolean? = null
        var __deviceUsage: List<ProductDetailsQuery.DeviceUsage?>? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __canDownload = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
						1 -> __canStream = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
						// The list and its entries may both be null. For example, "deviceUsage":
						// [null] yields a one-element list holding null.
						2 -> __deviceUsage = DeviceUsage.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.TitleConcurrency(
                    canDownload = __canDownload,
                    canStream = __canStream,
                    deviceUsage = __deviceUsage)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.TitleConcurrency
      ) {
						writer.name("canDownload")
						NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canDownload)
						writer.name("canStream")
						NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canStream)
						writer.name("deviceUsage")
						DeviceUsage.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.deviceUsage)
      }
    }
  

    /**
     * Pairs the device object with a licence usage value. Both fields are optional.
     */
    object DeviceUsage : Adapter<ProductDetailsQuery.DeviceUsage> {
    val RESPONSE_NAMES: List<String> = listOf("device", "usage")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.DeviceUsage {
        var __device: ProductDetailsQuery.Device? = null
        var __usage: LicenceType? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __device = Device.obj().nullable().fromJson(reader, customScalarAdapters)
						// The generated LicenceType enum adapter sits inside nullable(), so a JSON
						// null stays null and never reaches the enum adapter.
						1 -> __usage = LicenceType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.DeviceUsage(
                    device = __device,
                    usage = __usage)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.DeviceUsage
      ) {
						writer.name("device")
						Device.obj().nullable().toJson(writer, customScalarAdapters, value.device)
						writer.name("usage")
						LicenceType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.usage)
      }
    }
  

    /**
     * A registered device with three optional strings and a registration date. Its id is optional,
     * unlike the pricing plans' id, which goes through StringAdapter and !!.
     */
    object Device : Adapter<ProductDetailsQuery.Device> {
    val RESPONSE_NAMES: List<String> = listOf("deviceType", "id", "nickName", "registeredDate")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Device {
        var __deviceType: String? = null
        // id is read with NullableStringAdapter, so a missing or null device id is accepted and
        // simply stays null.
        var __id: String? = null
        var __nickName: String? = null
        var __registeredDate: Date? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __deviceType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						1 -> __id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						2 -> __nickName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						3 -> __registeredDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Device(
                    deviceType = __deviceType,
                    id = __id,
                    nickName = __nickName,
                    registeredDate = __registeredDate)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Device
      ) {
						writer.name("deviceType")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceType)
						writer.name("id")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
						writer.name("nickName")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickName)
						writer.name("registeredDate")
						(customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.registeredDate)
      }
    }
  

    /**
     * Uses the same four keys in the same order as Progress1 and Progress2, so indexes 0 to 3 mean
     * the same fields in all three. LockerContext also carries progress fields, but lists
     * progressPercentage first, so its indexes differ.
     */
    object Progress : Adapter<ProductDetailsQuery.Progress> {
    val RESPONSE_NAMES: List<String> = listOf("progressSeconds", "progressPercentage", "firstViewDate",
        "viewingComplete")

      /**
       * An empty progress object gives all four fields null. viewingComplete is read independently
       * and is not computed from the counters.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Progress {
        var __progressSeconds: Int? = null
        var __progressPercentage: Int? = null
        var __firstViewDate: Date? = null
        var __viewingComplete: Boolean? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __progressSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
						1 -> __progressPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
						2 -> __firstViewDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
						3 -> __viewingComplete = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Progress(
                    progressSeconds = __progressSeconds,
                    progressPercentage = __progressPercentage,
                    firstViewDate = __firstViewDate,
                    viewingComplete = __viewingComplete)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Progress
      ) {
						writer.name("progressSeconds")
						NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressSeconds)
						writer.name("progressPercentage")
						NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressPercentage)
						writer.name("firstViewDate")
						(customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.firstViewDate)
						writer.name("viewingComplete")
						NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.viewingComplete)
      }
    }
  

    /**
     * basePrice and price are Double values read with NullableDoubleAdapter, while id and name are required
     * strings.
     */
    object OrderablePricingPlan : Adapter<ProductDetailsQuery.OrderablePricingPlan> {
    /**
     * id and name sit at indexes 1 and 2, the two branches below that use StringAdapter. The other
     * four keys go through nullable adapters.
     */
    val RESPONSE_NAMES: List<String> = listOf("basePrice", "id", "name", "price", "purchaseType", "quality")

      /**
       * Example: {"id": "p1", "name": "Rent", "price": 3.99} gives basePrice null, price 3.99, and
       * purchaseType and quality null. If "id" is absent, the loop still finishes, and the !! on
       * __id in the return throws NullPointerException.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.OrderablePricingPlan {
        var __basePrice: Double? = null
        var __id: String? = null
        var __name: String? = null
        var __price: Double? = null
        // purchaseType here is a plain String?, not the PurchaseTypeEnum used by ComingSoon and
        // the redemption plans, so no enum adapter is involved for pricing plans.
        var __purchaseType: String? = null
        var __quality: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __basePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
						1 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
						2 -> __name = StringAdapter.fromJson(reader, customScalarAdapters)
						3 -> __price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
						4 -> __purchaseType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						5 -> __quality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        // Only id and name carry !!, so they are the only fields whose absence stops the build.
        // The four other arguments pass through as read, null included.
        return ProductDetailsQuery.OrderablePricingPlan(
                    basePrice = __basePrice,
                    id = __id!!,
                    name = __name!!,
                    price = __price,
                    purchaseType = __purchaseType,
                    quality = __quality)
      }
    
      /**
       * Writes the six keys in list order. id and name go through StringAdapter, matching fromJson.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.OrderablePricingPlan
      ) {
						writer.name("basePrice")
						NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.basePrice)
						writer.name("id")
						StringAdapter.toJson(writer, customScalarAdapters, value.id)
						writer.name("name")
						StringAdapter.toJson(writer, customScalarAdapters, value.name)
						writer.name("price")
						NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
						writer.name("purchaseType")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
						writer.name("quality")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.quality)
      }
    }
  

    /**
     * Wraps the items array for the first productList level. ProductList1 is the same shape one
     * level deeper, holding Item1 instead of Item.
     */
    object ProductList : Adapter<ProductDetailsQuery.ProductList> {
    val RESPONSE_NAMES: List<String> = listOf("items")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.ProductList {
        var __items: List<ProductDetailsQuery.Item?>? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						// A null entry in items stays null in the list, and an absent items key
						// leaves the whole list null.
						0 -> __items = Item.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.ProductList(
                    items = __items)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.ProductList
      ) {
						writer.name("items")
						Item.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
      }
    }
  

    /**
     * One entry of the top-level productList. Its selection overlaps the product's but uses the
     * numbered adapters (Rating1, TitleDetail1 and so on) for nested objects. It adds airDate and
     * number and drops keys such as studios and trailers.
     */
    object Item : Adapter<ProductDetailsQuery.Item> {
    /**
     * Sixteen keys at indexes 0 to 15. "productList" is last, at 15, and it is the only route into
     * ProductList1 and Item1.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "releaseYear", "duration", "productGroupId", "airDate",
        "genres", "number", "rating", "titleDetails", "description", "credits", "orderablePricingPlan",
        "lockerContext", "progress", "images", "productList")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Item {
        var __name: String? = null
        var __releaseYear: String? = null
        var __duration: String? = null
        var __productGroupId: String? = null
        var __airDate: Date? = null
        var __genres: List<String?>? = null
        // number is read with NullableIntAdapter as an Int?. No other Item field depends on it.
        var __number: Int? = null
        var __rating: ProductDetailsQuery.Rating1? = null
        var __titleDetails: List<ProductDetailsQuery.TitleDetail1?>? = null
        var __description: ProductDetailsQuery.Description1? = null
        var __credits: List<ProductDetailsQuery.Credit1?>? = null
        var __orderablePricingPlan: List<ProductDetailsQuery.OrderablePricingPlan1?>? = null
        var __lockerContext: ProductDetailsQuery.LockerContext1? = null
        var __progress: ProductDetailsQuery.Progress1? = null
        var __images: ProductDetailsQuery.Images1? = null
        var __productList: ProductDetailsQuery.ProductList1? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						1 -> __releaseYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						2 -> __duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						3 -> __productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						4 -> __airDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
						5 -> __genres = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
						6 -> __number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
						7 -> __rating = Rating1.obj().nullable().fromJson(reader, customScalarAdapters)
						8 -> __titleDetails = TitleDetail1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
						9 -> __description = Description1.obj().nullable().fromJson(reader, customScalarAdapters)
						10 -> __credits = Credit1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
						// Unlike Product's pricing plans, entries here may be null.
						// OrderablePricingPlan1.obj() is wrapped in nullable() before list(), so
						// the element type is OrderablePricingPlan1? and [null] is accepted.
						11 -> __orderablePricingPlan = OrderablePricingPlan1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
						12 -> __lockerContext = LockerContext1.obj().nullable().fromJson(reader, customScalarAdapters)
						13 -> __progress = Progress1.obj().nullable().fromJson(reader, customScalarAdapters)
						14 -> __images = Images1.obj().nullable().fromJson(reader, customScalarAdapters)
						// This is the second level of nesting. ProductList1 reads Item1, which
						// selects no productList, so the tree goes no deeper.
						15 -> __productList = ProductList1.obj().nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        // All sixteen arguments are nullable. Required checks happen only inside the nested
        // pricing and redemption plan adapters, during the loop.
        return ProductDetailsQuery.Item(
                    name = __name,
                    releaseYear = __releaseYear,
                    duration = __duration,
                    productGroupId = __productGroupId,
                    airDate = __airDate,
                    genres = __genres,
                    number = __number,
                    rating = __rating,
                    titleDetails = __titleDetails,
                    description = __description,
                    credits = __credits,
                    orderablePricingPlan = __orderablePricingPlan,
                    lockerContext = __lockerContext,
                    progress = __progress,
                    images = __images,
                    productList = __productList)
      }
    
      /**
       * Writes the sixteen keys in list order, ending with productList. For a non-null value, that
       * key writes the whole ProductList1 subtree in place.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Item
      ) {
						writer.name("name")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
						writer.name("releaseYear")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)
						writer.name("duration")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
						writer.name("productGroupId")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
						writer.name("airDate")
						(customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.airDate)
						writer.name("genres")
						NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)
						writer.name("number")
						NullableIntAdapter.toJson(writer, customScalarAdapters, value.number)
						writer.name("rating")
						Rating1.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
						writer.name("titleDetails")
						TitleDetail1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
						writer.name("description")
						Description1.obj().nullable().toJson(writer, customScalarAdapters, value.description)
						writer.name("credits")
						Credit1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.credits)
						writer.name("orderablePricingPlan")
						OrderablePricingPlan1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.orderablePricingPlan)
						writer.name("lockerContext")
						LockerContext1.obj().nullable().toJson(writer, customScalarAdapters, value.lockerContext)
						writer.name("progress")
						Progress1.obj().nullable().toJson(writer, customScalarAdapters, value.progress)
						writer.name("images")
						Images1.obj().nullable().toJson(writer, customScalarAdapters, value.images)
						writer.name("productList")
						ProductList1.obj().nullable().toJson(writer, customScalarAdapters, value.productList)
      }
    }
  

    /**
     * Same single-key shape as Rating, as its own Kotlin type for Item entries.
     */
    object Rating1 : Adapter<ProductDetailsQuery.Rating1> {
    val RESPONSE_NAMES: List<String> = listOf("name")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Rating1 {
        var __name: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Rating1(
                    name = __name)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Rating1
      ) {
						writer.name("name")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      }
    }
  

    /**
     * A three-key subset of TitleDetail, with redemption plans going to PerksRedemptionPlan1.
     * TitleDetail2 under Item1 is the same shape, using PerksRedemptionPlan2.
     */
    object TitleDetail1 : Adapter<ProductDetailsQuery.TitleDetail1> {
    val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType", "perksRedemptionPlans")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.TitleDetail1 {
        var __redboxTitleId: String? = null
        var __mediumType: String? = null
        var __perksRedemptionPlans: List<ProductDetailsQuery.PerksRedemptionPlan1?>? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						1 -> __mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						2 -> __perksRedemptionPlans = PerksRedemptionPlan1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.TitleDetail1(
                    redboxTitleId = __redboxTitleId,
                    mediumType = __mediumType,
                    perksRedemptionPlans = __perksRedemptionPlans)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.TitleDetail1
      ) {
						writer.name("redboxTitleId")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
						writer.name("mediumType")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
						writer.name("perksRedemptionPlans")
						PerksRedemptionPlan1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.perksRedemptionPlans)
      }
    }
  

    /**
     * Same single longDesc key as Description. The shorterDesc key exists only in Description2.
     */
    object Description1 : Adapter<ProductDetailsQuery.Description1> {
    val RESPONSE_NAMES: List<String> = listOf("longDesc")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Description1 {
        var __longDesc: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Description1(
                    longDesc = __longDesc)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Description1
      ) {
						writer.name("longDesc")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
      }
    }
  

    /**
     * Same two-key shape as Credit, for Item entries. Both keys are optional strings.
     */
    object Credit1 : Adapter<ProductDetailsQuery.Credit1> {
    val RESPONSE_NAMES: List<String> = listOf("name", "type")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Credit1 {
        var __name: String? = null
        var __type: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						1 -> __type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Credit1(
                    name = __name,
                    type = __type)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Credit1
      ) {
						writer.name("name")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
						writer.name("type")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      }
    }
  

    /**
     * Only expiry and entitlement are selected at this level: there are no progress counters,
     * first-view date or concurrency. An empty object yields all three fields null.
     */
    object LockerContext1 : Adapter<ProductDetailsQuery.LockerContext1> {
    val RESPONSE_NAMES: List<String> = listOf("expirationDate", "entitlementType", "entitlementQuality")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.LockerContext1 {
        var __expirationDate: Date? = null
        var __entitlementType: String? = null
        var __entitlementQuality: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __expirationDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
						1 -> __entitlementType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						2 -> __entitlementQuality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.LockerContext1(
                    expirationDate = __expirationDate,
                    entitlementType = __entitlementType,
                    entitlementQuality = __entitlementQuality)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.LockerContext1
      ) {
						writer.name("expirationDate")
						(customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.expirationDate)
						writer.name("entitlementType")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.entitlementType)
						writer.name("entitlementQuality")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.entitlementQuality)
      }
    }
  

    /**
     * Same four keys, order and adapters as Progress. The separate Kotlin type is what ties it to
     * the Item level.
     */
    object Progress1 : Adapter<ProductDetailsQuery.Progress1> {
    val RESPONSE_NAMES: List<String> = listOf("progressSeconds", "progressPercentage", "firstViewDate",
        "viewingComplete")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Progress1 {
        var __progressSeconds: Int? = null
        var __progressPercentage: Int? = null
        var __firstViewDate: Date? = null
        var __viewingComplete: Boolean? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __progressSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
						1 -> __progressPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
						2 -> __firstViewDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
						3 -> __viewingComplete = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Progress1(
                    progressSeconds = __progressSeconds,
                    progressPercentage = __progressPercentage,
                    firstViewDate = __firstViewDate,
                    viewingComplete = __viewingComplete)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Progress1
      ) {
						writer.name("progressSeconds")
						NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressSeconds)
						writer.name("progressPercentage")
						NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressPercentage)
						writer.name("firstViewDate")
						(customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.firstViewDate)
						writer.name("viewingComplete")
						NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.viewingComplete)
      }
    }
  

    /**
     * Same keys, adapters and required id and name as OrderablePricingPlan, under a separate
     * Kotlin type for the Item level. A change to pricing fields needs the same edit in all three
     * pricing adapters to keep the shapes alike.
     */
    object OrderablePricingPlan1 : Adapter<ProductDetailsQuery.OrderablePricingPlan1> {
    val RESPONSE_NAMES: List<String> = listOf("basePrice", "id", "name", "price", "purchaseType", "quality")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.OrderablePricingPlan1 {
        var __basePrice: Double? = null
        var __id: String? = null
        var __name: String? = null
        var __price: Double? = null
        var __purchaseType: String? = null
        var __quality: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __basePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
						1 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
						2 -> __name = StringAdapter.fromJson(reader, customScalarAdapters)
						3 -> __price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
						4 -> __purchaseType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						5 -> __quality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.OrderablePricingPlan1(
                    basePrice = __basePrice,
                    id = __id!!,
                    name = __name!!,
                    price = __price,
                    purchaseType = __purchaseType,
                    quality = __quality)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.OrderablePricingPlan1
      ) {
						writer.name("basePrice")
						NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.basePrice)
						writer.name("id")
						StringAdapter.toJson(writer, customScalarAdapters, value.id)
						writer.name("name")
						StringAdapter.toJson(writer, customScalarAdapters, value.name)
						writer.name("price")
						NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
						writer.name("purchaseType")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
						writer.name("quality")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.quality)
      }
    }
  

    /**
     * Four image keys, starting with boxArtSmall. The order differs from Images, so boxArtVertical
     * is index 3 here but index 0 there.
     */
    object Images1 : Adapter<ProductDetailsQuery.Images1> {
    val RESPONSE_NAMES: List<String> = listOf("boxArtSmall", "boxArtLarge", "stillFrameHome", "boxArtVertical")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Images1 {
        var __boxArtSmall: String? = null
        var __boxArtLarge: String? = null
        var __stillFrameHome: String? = null
        var __boxArtVertical: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __boxArtSmall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						1 -> __boxArtLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						2 -> __stillFrameHome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						3 -> __boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Images1(
                    boxArtSmall = __boxArtSmall,
                    boxArtLarge = __boxArtLarge,
                    stillFrameHome = __stillFrameHome,
                    boxArtVertical = __boxArtVertical)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Images1
      ) {
						writer.name("boxArtSmall")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtSmall)
						writer.name("boxArtLarge")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)
						writer.name("stillFrameHome")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
						writer.name("boxArtVertical")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
      }
    }
  

    /**
     * Holds the second-level items array. Each entry is read by Item1, and null entries are kept
     * as null.
     */
    object ProductList1 : Adapter<ProductDetailsQuery.ProductList1> {
    val RESPONSE_NAMES: List<String> = listOf("items")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.ProductList1 {
        var __items: List<ProductDetailsQuery.Item1?>? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __items = Item1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.ProductList1(
                    items = __items)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.ProductList1
      ) {
						writer.name("items")
						Item1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
      }
    }
  

    /**
     * An entry of the second-level productList. Its key order starts with titleDetails, and of the
     * two Item shapes only this one selects closedCaptions. It selects neither credits nor
     * productList, so it ends the recursion.
     */
    object Item1 : Adapter<ProductDetailsQuery.Item1> {
    val RESPONSE_NAMES: List<String> = listOf("titleDetails", "number", "name", "releaseYear", "genres",
        "rating", "images", "description", "duration", "airDate", "closedCaptions", "orderablePricingPlan",
        "lockerContext", "progress")

      /**
       * Example: {"number": 3, "name": "Ep 3"} takes branches 1 and 2 and leaves the other twelve
       * fields null.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Item1 {
        var __titleDetails: List<ProductDetailsQuery.TitleDetail2?>? = null
        var __number: Int? = null
        var __name: String? = null
        var __releaseYear: String? = null
        var __genres: List<String?>? = null
        var __rating: ProductDetailsQuery.Rating2? = null
        var __images: ProductDetailsQuery.Images2? = null
        var __description: ProductDetailsQuery.Description2? = null
        var __duration: String? = null
        var __airDate: Date? = null
        var __closedCaptions: Boolean? = null
        var __orderablePricingPlan: List<ProductDetailsQuery.OrderablePricingPlan2?>? = null
        var __lockerContext: ProductDetailsQuery.LockerContext2? = null
        var __progress: ProductDetailsQuery.Progress2? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						// titleDetails is index 0 here, unlike Item where it is index 8, so branch
						// numbers cannot be copied between the two Item adapters.
						0 -> __titleDetails = TitleDetail2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
						1 -> __number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
						2 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						3 -> __releaseYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						4 -> __genres = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
						5 -> __rating = Rating2.obj().nullable().fromJson(reader, customScalarAdapters)
						6 -> __images = Images2.obj().nullable().fromJson(reader, customScalarAdapters)
						7 -> __description = Description2.obj().nullable().fromJson(reader, customScalarAdapters)
						8 -> __duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						9 -> __airDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
						10 -> __closedCaptions = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
						11 -> __orderablePricingPlan = OrderablePricingPlan2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
						12 -> __lockerContext = LockerContext2.obj().nullable().fromJson(reader, customScalarAdapters)
						13 -> __progress = Progress2.obj().nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Item1(
                    titleDetails = __titleDetails,
                    number = __number,
                    name = __name,
                    releaseYear = __releaseYear,
                    genres = __genres,
                    rating = __rating,
                    images = __images,
                    description = __description,
                    duration = __duration,
                    airDate = __airDate,
                    closedCaptions = __closedCaptions,
                    orderablePricingPlan = __orderablePricingPlan,
                    lockerContext = __lockerContext,
                    progress = __progress)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Item1
      ) {
						writer.name("titleDetails")
						TitleDetail2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
						writer.name("number")
						NullableIntAdapter.toJson(writer, customScalarAdapters, value.number)
						writer.name("name")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
						writer.name("releaseYear")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)
						writer.name("genres")
						NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)
						writer.name("rating")
						Rating2.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
						writer.name("images")
						Images2.obj().nullable().toJson(writer, customScalarAdapters, value.images)
						writer.name("description")
						Description2.obj().nullable().toJson(writer, customScalarAdapters, value.description)
						writer.name("duration")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
						writer.name("airDate")
						(customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.airDate)
						writer.name("closedCaptions")
						NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.closedCaptions)
						writer.name("orderablePricingPlan")
						OrderablePricingPlan2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.orderablePricingPlan)
						writer.name("lockerContext")
						LockerContext2.obj().nullable().toJson(writer, customScalarAdapters, value.lockerContext)
						writer.name("progress")
						Progress2.obj().nullable().toJson(writer, customScalarAdapters, value.progress)
      }
    }
  

    /**
     * Same single-key shape as Rating and Rating1, used for Item1 entries.
     */
    object Rating2 : Adapter<ProductDetailsQuery.Rating2> {
    val RESPONSE_NAMES: List<String> = listOf("name")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Rating2 {
        var __name: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Rating2(
                    name = __name)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Rating2
      ) {
						writer.name("name")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      }
    }
  

    /**
     * The same three keys as TitleDetail1. Its plans go to PerksRedemptionPlan2, which has the
     * same required purchaseType and redemptionTypeId rules.
     */
    object TitleDetail2 : Adapter<ProductDetailsQuery.TitleDetail2> {
    val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType", "perksRedemptionPlans")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.TitleDetail2 {
        var __redboxTitleId: String? = null
        var __mediumType: String? = null
        var __perksRedemptionPlans: List<ProductDetailsQuery.PerksRedemptionPlan2?>? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						1 -> __mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						2 -> __perksRedemptionPlans = PerksRedemptionPlan2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.TitleDetail2(
                    redboxTitleId = __redboxTitleId,
                    mediumType = __mediumType,
                    perksRedemptionPlans = __perksRedemptionPlans)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.TitleDetail2
      ) {
						writer.name("redboxTitleId")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
						writer.name("mediumType")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
						writer.name("perksRedemptionPlans")
						PerksRedemptionPlan2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.perksRedemptionPlans)
      }
    }
  

    /**
     * Only two image keys at this depth, boxArtSmall and stillFrameHome. There is no large or
     * vertical art for Item1 entries.
     */
    object Images2 : Adapter<ProductDetailsQuery.Images2> {
    val RESPONSE_NAMES: List<String> = listOf("boxArtSmall", "stillFrameHome")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Images2 {
        var __boxArtSmall: String? = null
        var __stillFrameHome: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __boxArtSmall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						1 -> __stillFrameHome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Images2(
                    boxArtSmall = __boxArtSmall,
                    stillFrameHome = __stillFrameHome)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Images2
      ) {
						writer.name("boxArtSmall")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtSmall)
						writer.name("stillFrameHome")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
      }
    }
  

    /**
     * The only description shape with two keys. longDesc stays at index 0 as in the others, and
     * shorterDesc is added at index 1.
     */
    object Description2 : Adapter<ProductDetailsQuery.Description2> {
    val RESPONSE_NAMES: List<String> = listOf("longDesc", "shorterDesc")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Description2 {
        var __longDesc: String? = null
        var __shorterDesc: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						// shorterDesc is optional and independent of longDesc. Either one can be
						// null while the other is set.
						1 -> __shorterDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Description2(
                    longDesc = __longDesc,
                    shorterDesc = __shorterDesc)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Description2
      ) {
						writer.name("longDesc")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
						writer.name("shorterDesc")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)
      }
    }
  

    /**
     * Six keys: the expiration and first-view dates, both progress counters and the two
     * entitlement strings. Unlike LockerContext, there is no viewingComplete or titleConcurrency.
     */
    object LockerContext2 : Adapter<ProductDetailsQuery.LockerContext2> {
    val RESPONSE_NAMES: List<String> = listOf("expirationDate", "progressPercentage", "progressSeconds",
        "entitlementType", "entitlementQuality", "firstViewDate")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.LockerContext2 {
        var __expirationDate: Date? = null
        var __progressPercentage: Int? = null
        var __progressSeconds: Int? = null
        var __entitlementType: String? = null
        var __entitlementQuality: String? = null
        var __firstViewDate: Date? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __expirationDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
						1 -> __progressPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
						2 -> __progressSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
						3 -> __entitlementType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						4 -> __entitlementQuality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						5 -> __firstViewDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.LockerContext2(
                    expirationDate = __expirationDate,
                    progressPercentage = __progressPercentage,
                    progressSeconds = __progressSeconds,
                    entitlementType = __entitlementType,
                    entitlementQuality = __entitlementQuality,
                    firstViewDate = __firstViewDate)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.LockerContext2
      ) {
						writer.name("expirationDate")
						(customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.expirationDate)
						writer.name("progressPercentage")
						NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressPercentage)
						writer.name("progressSeconds")
						NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressSeconds)
						writer.name("entitlementType")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.entitlementType)
						writer.name("entitlementQuality")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.entitlementQuality)
						writer.name("firstViewDate")
						(customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.firstViewDate)
      }
    }
  

    /**
     * Same four-key progress shape for Item1 entries. Indexes match Progress and Progress1.
     */
    object Progress2 : Adapter<ProductDetailsQuery.Progress2> {
    val RESPONSE_NAMES: List<String> = listOf("progressSeconds", "progressPercentage", "firstViewDate",
        "viewingComplete")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Progress2 {
        var __progressSeconds: Int? = null
        var __progressPercentage: Int? = null
        var __firstViewDate: Date? = null
        var __viewingComplete: Boolean? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __progressSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
						1 -> __progressPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
						2 -> __firstViewDate = (customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().fromJson(reader, customScalarAdapters)
						3 -> __viewingComplete = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Progress2(
                    progressSeconds = __progressSeconds,
                    progressPercentage = __progressPercentage,
                    firstViewDate = __firstViewDate,
                    viewingComplete = __viewingComplete)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Progress2
      ) {
						writer.name("progressSeconds")
						NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressSeconds)
						writer.name("progressPercentage")
						NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressPercentage)
						writer.name("firstViewDate")
						(customScalarAdapters.responseAdapterFor<Date>(DateTime.type)).nullable().toJson(writer, customScalarAdapters, value.firstViewDate)
						writer.name("viewingComplete")
						NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.viewingComplete)
      }
    }
  

    /**
     * The third copy of the pricing-plan shape, for Item1. id and name are required exactly as in
     * the other two.
     */
    object OrderablePricingPlan2 : Adapter<ProductDetailsQuery.OrderablePricingPlan2> {
    val RESPONSE_NAMES: List<String> = listOf("basePrice", "id", "name", "price", "purchaseType", "quality")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.OrderablePricingPlan2 {
        var __basePrice: Double? = null
        var __id: String? = null
        var __name: String? = null
        var __price: Double? = null
        var __purchaseType: String? = null
        var __quality: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __basePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
						1 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
						2 -> __name = StringAdapter.fromJson(reader, customScalarAdapters)
						3 -> __price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
						4 -> __purchaseType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						5 -> __quality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.OrderablePricingPlan2(
                    basePrice = __basePrice,
                    id = __id!!,
                    name = __name!!,
                    price = __price,
                    purchaseType = __purchaseType,
                    quality = __quality)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.OrderablePricingPlan2
      ) {
						writer.name("basePrice")
						NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.basePrice)
						writer.name("id")
						StringAdapter.toJson(writer, customScalarAdapters, value.id)
						writer.name("name")
						StringAdapter.toJson(writer, customScalarAdapters, value.name)
						writer.name("price")
						NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
						writer.name("purchaseType")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
						writer.name("quality")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.quality)
      }
    }
  

    /**
     * Same required purchaseType and redemptionTypeId as PerksRedemptionPlan, reached from
     * TitleDetail1.
     */
    object PerksRedemptionPlan1 : Adapter<ProductDetailsQuery.PerksRedemptionPlan1> {
    val RESPONSE_NAMES: List<String> = listOf("purchaseType", "redemptionTypeId", "quality")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.PerksRedemptionPlan1 {
        var __purchaseType: PurchaseTypeEnum? = null
        var __redemptionTypeId: String? = null
        var __quality: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __purchaseType = PurchaseTypeEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
						1 -> __redemptionTypeId = StringAdapter.fromJson(reader, customScalarAdapters)
						2 -> __quality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.PerksRedemptionPlan1(
                    purchaseType = __purchaseType!!,
                    redemptionTypeId = __redemptionTypeId!!,
                    quality = __quality)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.PerksRedemptionPlan1
      ) {
						writer.name("purchaseType")
						PurchaseTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
						writer.name("redemptionTypeId")
						StringAdapter.toJson(writer, customScalarAdapters, value.redemptionTypeId)
						writer.name("quality")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.quality)
      }
    }
  

    /**
     * Same shape again, reached from TitleDetail2 under Item1. A missing required key here fails
     * the whole read, just as at the upper levels.
     */
    object PerksRedemptionPlan2 : Adapter<ProductDetailsQuery.PerksRedemptionPlan2> {
    val RESPONSE_NAMES: List<String> = listOf("purchaseType", "redemptionTypeId", "quality")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.PerksRedemptionPlan2 {
        var __purchaseType: PurchaseTypeEnum? = null
        var __redemptionTypeId: String? = null
        var __quality: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						0 -> __purchaseType = PurchaseTypeEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
						1 -> __redemptionTypeId = StringAdapter.fromJson(reader, customScalarAdapters)
						2 -> __quality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.PerksRedemptionPlan2(
                    purchaseType = __purchaseType!!,
                    redemptionTypeId = __redemptionTypeId!!,
                    quality = __quality)
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.PerksRedemptionPlan2
      ) {
						writer.name("purchaseType")
						PurchaseTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.purchaseType)
						writer.name("redemptionTypeId")
						StringAdapter.toJson(writer, customScalarAdapters, value.redemptionTypeId)
						writer.name("quality")
						NullableStringAdapter.toJson(writer, customScalarAdapters, value.quality)
      }
    }
  

    /**
     * The outermost shape in this file: one product key whose object goes to Product. Data whose
     * product is null, or which has no product key, yields Data(product = null) rather than an
     * error.
     */
    object Data : Adapter<ProductDetailsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("product")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailsQuery.Data {
        var __product: ProductDetailsQuery.Product? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
						// Everything below product is read through this one call, so an exception
						// from any required field deeper in the tree comes out of here.
						0 -> __product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
						else -> break
          }
        }
        return ProductDetailsQuery.Data(
                    product = __product)
      }
    
      /**
       * Passes value.product through the same IntAdapter and FloatAdapter chain used in fromJson.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductDetailsQuery.Data
      ) {
						writer.name("product")
						// A null product is written as "product": null by nullable(). Otherwise
						// Product.toJson writes all 26 keys inside the braces that obj() adds.
						Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
      }
    }
  
}
