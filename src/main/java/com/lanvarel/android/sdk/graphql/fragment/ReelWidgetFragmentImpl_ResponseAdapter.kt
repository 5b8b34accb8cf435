/*
 * Converts the ReelWidgetFragment model to and from JSON, in both directions, with one Apollo
 * Adapter for each object type in the fragment. Parsing starts in the ReelWidgetFragment adapter.
 * It reads the shared fields __typename, id and image, then uses __typename to pick which
 * inline-fragment adapter, if any, rewinds the reader and reads the same JSON object again. Nested
 * objects pass through obj(), nullable() and list() wrappers, which handle braces, nulls and
 * arrays, so each fromJson sees only field names. Writing mirrors this: each toJson emits its
 * fields in RESPONSE_NAMES order, and each non-null inline-fragment value adds its fields to the
 * parent's object.
 */
package com.lanvarel.android.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Holds every adapter for the fragment as a nested object. The adapters refer to each other by
 * simple name (Image, Product, Reel and so on), so those names resolve to the adapters here and
 * not to the model classes, which this file spells out fully qualified.
 */
internal object ReelWidgetFragmentImpl_ResponseAdapter {
    /**
     * Entry adapter for the whole fragment. Its fromJson expects the reader to be inside the
     * fragment's JSON object already, and it calls neither beginObject nor endObject, so the
     * caller opens and closes that object. rewind() also needs a reader that can return to the
     * start of that object.
     */
    internal object ReelWidgetFragment : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment> {
        /**
         * Lists only the fields read for every concrete type. The index that selectName returns is
         * the position in this list, so the order must stay in step with the 0, 1 and 2 branches
         * below. Inline-fragment fields such as product or reel are not listed here; their own
         * adapters read them later.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "image")

        /**
         * Makes two kinds of pass over one object. The loop reads the shared fields once. Then
         * each matching type check rewinds the reader and lets that inline fragment's adapter read
         * the object again from its first name. Either way the reader ends with no names left, so
         * the caller can close the object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment {
            // Stays null until the name loop sees __typename; the check after the loop turns a
            // missing type into an error.
            var __typename: String? = null
            var id: String? = null
            var image: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Image? = null
            // These six stay null unless the matching type check below succeeds, which is how a
            // caller tells which inline fragment applied.
            var onProductWidgetItem: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductWidgetItem? = null
            var onProductReelWidgetItem: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductReelWidgetItem? = null
            var onProductReelsCollectionWidgetItem: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductReelsCollectionWidgetItem? = null
            var onFreeLiveTvChannelWidgetItem: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnFreeLiveTvChannelWidgetItem? = null
            var onFreeLiveTvReelWidgetItem: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnFreeLiveTvReelWidgetItem? = null
            var onStoreFrontWidgetItem: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnStoreFrontWidgetItem? = null
            // Each pass asks the reader for the next field name it knows, and the reader skips
            // names not in RESPONSE_NAMES. A known index reads that value. Any other result, such
            // as the -1 returned once the object has no more names, ends the loop. Field order in
            // the JSON does not matter, and a repeated name overwrites the earlier value.
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter fails on a JSON null, so a null __typename stops parsing here,
                // before the check below.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // id may be absent or JSON null; in both cases it stays null.
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into null without calling Image. Otherwise obj()
                // enters the nested object, lets Image read its names and then leaves that object,
                // so the loop continues with the parent's next name.
                2 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Example: {"id": "w1"} with no __typename ends the loop with __typename still null,
            // and this check throws IllegalStateException with the message below. The type checks
            // that follow need a known type, so parsing cannot continue without one.
            check(__typename != null) {
                "__typename was not found"
            }
            // Rewind and parse every inline fragment whose type condition matches __typename
            if (possibleTypes("ProductWidgetItem").evaluate(
                    customScalarAdapters.adapterContext.variables(),
                    __typename, customScalarAdapters.adapterContext, null)) {
              // The name loop above has already consumed the object's names. Without this rewind,
              // OnProductWidgetItem would find no names and return a value with product null.
              reader.rewind()
              // Called directly, not through obj(), because its field product sits in this same
              // JSON object beside __typename and id, not in a nested object.
              onProductWidgetItem = OnProductWidgetItem.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("ProductReelWidgetItem").evaluate(
                    customScalarAdapters.adapterContext.variables(),
                    __typename, customScalarAdapters.adapterContext, null)) {
              reader.rewind()
              // Reads reel and focusMetadata from the rewound object. The shared names __typename,
              // id and image are skipped by its own name loop because they are not in its
              // RESPONSE_NAMES.
              onProductReelWidgetItem = OnProductReelWidgetItem.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("ProductReelsCollectionWidgetItem").evaluate(
                    customScalarAdapters.adapterContext.variables(),
                    __typename, customScalarAdapters.adapterContext, null)) {
              reader.rewind()
              // Reads collection from the rewound object, with the same rewind-then-read order as
              // the checks above.
              onProductReelsCollectionWidgetItem = OnProductReelsCollectionWidgetItem.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("FreeLiveTvChannelWidgetItem").evaluate(
                    customScalarAdapters.adapterContext.variables(),
                    __typename, customScalarAdapters.adapterContext, null)) {
              reader.rewind()
              // Reads channel from the rewound object; the nested onNow inside it carries the Long
              // start and end times.
              onFreeLiveTvChannelWidgetItem = OnFreeLiveTvChannelWidgetItem.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("FreeLiveTvReelWidgetItem").evaluate(
                    customScalarAdapters.adapterContext.variables(),
                    __typename, customScalarAdapters.adapterContext, null)) {
              reader.rewind()
              // Reads freeLiveTvReel from the rewound object.
              onFreeLiveTvReelWidgetItem = OnFreeLiveTvReelWidgetItem.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("StoreFrontWidgetItem").evaluate(
                    customScalarAdapters.adapterContext.variables(),
                    __typename, customScalarAdapters.adapterContext, null)) {
              reader.rewind()
              // Reads id a second time from the rewound object, so for this type the parent's id
              // and onStoreFrontWidgetItem.id come from the same JSON value.
              onStoreFrontWidgetItem = OnStoreFrontWidgetItem.fromJson(reader, customScalarAdapters)
            }
            // The !! cannot throw here, because the check above has already ruled out null.
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment(
              __typename = __typename!!,
              id = id,
              image = image,
              onProductWidgetItem = onProductWidgetItem,
              onProductReelWidgetItem = onProductReelWidgetItem,
              onProductReelsCollectionWidgetItem = onProductReelsCollectionWidgetItem,
              onFreeLiveTvChannelWidgetItem = onFreeLiveTvChannelWidgetItem,
              onFreeLiveTvReelWidgetItem = onFreeLiveTvReelWidgetItem,
              onStoreFrontWidgetItem = onStoreFrontWidgetItem
            )
          }

        /**
         * Writes the shared fields and then any inline-fragment fields as names and values of one
         * object. The caller must open the object before this call and close it after, because no
         * beginObject or endObject happens here.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment,
        ) {
            // Written first to keep the RESPONSE_NAMES order. On reading back, order does not
            // matter, because fromJson matches names by index.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            // Image.obj() wraps the image's fields in their own nested object, and nullable()
            // writes a JSON null when value.image is null.
            writer.name("image")
            Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
            // Inline-fragment adapters are called without obj(), so their fields (here product)
            // join this object's names instead of forming a nested object. A null on* value writes
            // nothing, not even a null.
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
            // The checks run in the same order as in fromJson; if more than one on* value were
            // set, each would add its fields in turn.
            if (value.onStoreFrontWidgetItem != null) {
              OnStoreFrontWidgetItem.toJson(writer, customScalarAdapters, value.onStoreFrontWidgetItem)
            }
          }
    }

    /**
     * Reads and writes the object nested under the fragment's image field. It is reached only
     * through Image.obj(), which handles the braces.
     */
    internal object Image : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Image> {
        val RESPONSE_NAMES: List<String> = listOf("imageUrl", "alt")

        /**
         * Both fields are optional: a missing name and a JSON null both leave the value null, and
         * the loop ends when no names remain.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Image {
            var imageUrl: String? = null
            var alt: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> alt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Image(
              imageUrl = imageUrl,
              alt = alt
            )
          }

        /**
         * Writes both names every time, using JSON null for missing values, so a value parsed from
         * an empty object comes back out as {"imageUrl": null, "alt": null}.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Image,
        ) {
            writer.name("imageUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
            writer.name("alt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.alt)
          }
    }

    /**
     * Reads the ProductWidgetItem part of the fragment from the parent's own object, after the
     * parent rewinds the reader. Names it does not list, such as __typename and id, are skipped by
     * selectName.
     */
    internal object OnProductWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductWidgetItem> {
        val RESPONSE_NAMES: List<String> = listOf("product")

        /**
         * Its loop stops when the object has no names left. It does not call endObject, which
         * leaves the reader where the parent expects it.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductWidgetItem {
            var product: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Product? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // product is a nested object, so this field goes through obj(); a JSON null
                // product gives null rather than an empty Product.
                0 -> product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductWidgetItem(
              product = product
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductWidgetItem,
        ) {
            // Adds product to the parent's object, which is still open when
            // ReelWidgetFragment.toJson calls this.
            writer.name("product")
            Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
          }
    }

    /**
     * Reads the object nested under product, with ten optional fields.
     */
    internal object Product : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Product> {
        /**
         * Indexes 0 to 9 in this list map one-to-one onto the branches below, so inserting a name
         * means renumbering every later branch.
         */
        val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "releaseYear", "duration", "studios", "studioSubLabel", "rating", "description", "titleDetails", "images")

        /**
         * All ten locals start null, so a Product parsed from {} has every field null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Product {
            var productGroupId: String? = null
            var name: String? = null
            var releaseYear: String? = null
            var duration: String? = null
            var studios: List<String>? = null
            var studioSubLabel: String? = null
            var rating: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Rating? = null
            var description: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Description? = null
            var titleDetails: List<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.TitleDetail>? = null
            var images: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Images? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> releaseYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The list itself may be null, but each element uses StringAdapter, so an array
                // with a null entry such as ["A", null] fails instead of keeping the null.
                4 -> studios = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                5 -> studioSubLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> rating = Rating.obj().nullable().fromJson(reader, customScalarAdapters)
                7 -> description = Description.obj().nullable().fromJson(reader, customScalarAdapters)
                // obj() applies to each element and list() to the array, so every array entry must
                // be an object. The whole array may be null, but its entries may not.
                8 -> titleDetails = TitleDetail.obj().list().nullable().fromJson(reader, customScalarAdapters)
                // images is read as one nested object, not as an array.
                9 -> images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Product(
              productGroupId = productGroupId,
              name = name,
              releaseYear = releaseYear,
              duration = duration,
              studios = studios,
              studioSubLabel = studioSubLabel,
              rating = rating,
              description = description,
              titleDetails = titleDetails,
              images = images
            )
          }

        /**
         * Writes all ten names in RESPONSE_NAMES order; null scalars, a null studios list and null
         * nested objects each become a JSON null.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Product,
        ) {
            writer.name("productGroupId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("releaseYear")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)
            writer.name("duration")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
            writer.name("studios")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.studios)
            writer.name("studioSubLabel")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)
            writer.name("rating")
            Rating.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
            writer.name("description")
            Description.obj().nullable().toJson(writer, customScalarAdapters, value.description)
            writer.name("titleDetails")
            TitleDetail.obj().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
            writer.name("images")
            Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
          }
    }

    /**
     * Nested rating object with a single optional name; Product reaches it through
     * Rating.obj().nullable().
     */
    internal object Rating : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Rating> {
        val RESPONSE_NAMES: List<String> = listOf("name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Rating {
            var name: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Rating(
              name = name
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Rating,
        ) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
          }
    }

    /**
     * Nested description object holding the two optional text fields shorterDesc and longDesc.
     */
    internal object Description : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Description> {
        val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Description {
            var shorterDesc: String? = null
            var longDesc: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> shorterDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Description(
              shorterDesc = shorterDesc,
              longDesc = longDesc
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Description,
        ) {
            writer.name("shorterDesc")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)
            writer.name("longDesc")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
          }
    }

    /**
     * Adapter for one element of Product's titleDetails array; list() calls it, through obj(),
     * once per array entry.
     */
    internal object TitleDetail : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.TitleDetail> {
        val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.TitleDetail {
            var redboxTitleId: String? = null
            var mediumType: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.TitleDetail(
              redboxTitleId = redboxTitleId,
              mediumType = mediumType
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.TitleDetail,
        ) {
            writer.name("redboxTitleId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
            writer.name("mediumType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
          }
    }

    /**
     * Nested images object. Only stillFrameHome is read, and the reader skips any other name
     * inside it.
     */
    internal object Images : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Images> {
        val RESPONSE_NAMES: List<String> = listOf("stillFrameHome")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Images {
            var stillFrameHome: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> stillFrameHome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Images(
              stillFrameHome = stillFrameHome
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Images,
        ) {
            writer.name("stillFrameHome")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
          }
    }

    /**
     * Reads the ProductReelWidgetItem part of the fragment from the parent's rewound object: two
     * nested objects, reel and focusMetadata, either of which may be null.
     */
    internal object OnProductReelWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductReelWidgetItem> {
        val RESPONSE_NAMES: List<String> = listOf("reel", "focusMetadata")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductReelWidgetItem {
            var reel: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Reel? = null
            var focusMetadata: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FocusMetadata? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> reel = Reel.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> focusMetadata = FocusMetadata.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductReelWidgetItem(
              reel = reel,
              focusMetadata = focusMetadata
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductReelWidgetItem,
        ) {
            writer.name("reel")
            Reel.obj().nullable().toJson(writer, customScalarAdapters, value.reel)
            writer.name("focusMetadata")
            FocusMetadata.obj().nullable().toJson(writer, customScalarAdapters, value.focusMetadata)
          }
    }

    /**
     * Nested reel object with optional id and name. This id belongs to the reel and is separate
     * from the fragment-level id read by the parent.
     */
    internal object Reel : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Reel> {
        val RESPONSE_NAMES: List<String> = listOf("id", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Reel {
            var id: String? = null
            var name: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Reel(
              id = id,
              name = name
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Reel,
        ) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
          }
    }

    /**
     * Nested focusMetadata object: two optional strings plus a focusImage object.
     */
    internal object FocusMetadata : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FocusMetadata> {
        val RESPONSE_NAMES: List<String> = listOf("focusHeadline", "focusSubHeadline", "focusImage")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FocusMetadata {
            var focusHeadline: String? = null
            var focusSubHeadline: String? = null
            var focusImage: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FocusImage? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> focusHeadline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> focusSubHeadline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // focusImage goes through FocusImage, not Image, even though both read imageUrl
                // and alt, because the two places produce different model types.
                2 -> focusImage = FocusImage.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FocusMetadata(
              focusHeadline = focusHeadline,
              focusSubHeadline = focusSubHeadline,
              focusImage = focusImage
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FocusMetadata,
        ) {
            writer.name("focusHeadline")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.focusHeadline)
            writer.name("focusSubHeadline")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.focusSubHeadline)
            writer.name("focusImage")
            FocusImage.obj().nullable().toJson(writer, customScalarAdapters, value.focusImage)
          }
    }

    /**
     * Same shape as Image (imageUrl and alt) but builds a FocusImage, so a change to one of the
     * two adapters does not carry over to the other.
     */
    internal object FocusImage : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FocusImage> {
        val RESPONSE_NAMES: List<String> = listOf("imageUrl", "alt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FocusImage {
            var imageUrl: String? = null
            var alt: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> alt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FocusImage(
              imageUrl = imageUrl,
              alt = alt
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FocusImage,
        ) {
            writer.name("imageUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
            writer.name("alt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.alt)
          }
    }

    /**
     * Reads the ProductReelsCollectionWidgetItem part of the fragment from the parent's rewound
     * object; its one field, collection, is a nested object.
     */
    internal object OnProductReelsCollectionWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductReelsCollectionWidgetItem> {
        val RESPONSE_NAMES: List<String> = listOf("collection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductReelsCollectionWidgetItem {
            var collection: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Collection? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> collection = Collection.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductReelsCollectionWidgetItem(
              collection = collection
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnProductReelsCollectionWidgetItem,
        ) {
            writer.name("collection")
            Collection.obj().nullable().toJson(writer, customScalarAdapters, value.collection)
          }
    }

    /**
     * Nested collection object with optional collectionId and name.
     */
    internal object Collection : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Collection> {
        val RESPONSE_NAMES: List<String> = listOf("collectionId", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Collection {
            var collectionId: String? = null
            var name: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> collectionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Collection(
              collectionId = collectionId,
              name = name
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Collection,
        ) {
            writer.name("collectionId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.collectionId)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
          }
    }

    /**
     * Reads the FreeLiveTvChannelWidgetItem part of the fragment from the parent's rewound object;
     * its one field, channel, is a nested object.
     */
    internal object OnFreeLiveTvChannelWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnFreeLiveTvChannelWidgetItem> {
        val RESPONSE_NAMES: List<String> = listOf("channel")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnFreeLiveTvChannelWidgetItem {
            var channel: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Channel? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnFreeLiveTvChannelWidgetItem(
              channel = channel
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnFreeLiveTvChannelWidgetItem,
        ) {
            writer.name("channel")
            Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
          }
    }

    /**
     * Nested channel object: channelId and url are strings, and onNow is a further nested object.
     */
    internal object Channel : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Channel> {
        val RESPONSE_NAMES: List<String> = listOf("channelId", "onNow", "url")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Channel {
            var channelId: String? = null
            var onNow: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnNow? = null
            var url: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> channelId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // onNow sits between the two strings in RESPONSE_NAMES, so it is index 1 and url
                // is index 2.
                1 -> onNow = OnNow.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Channel(
              channelId = channelId,
              onNow = onNow,
              url = url
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.Channel,
        ) {
            writer.name("channelId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelId)
            writer.name("onNow")
            OnNow.obj().nullable().toJson(writer, customScalarAdapters, value.onNow)
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
          }
    }

    /**
     * Nested onNow object. startTime and endTime are the file's only fields read through a custom
     * scalar adapter; the rest are nullable strings.
     */
    internal object OnNow : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnNow> {
        /**
         * Eight names, indexes 0 to 7. Here rating and description are plain strings, unlike
         * Product's rating and description, which are nested objects.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "title", "startTime", "endTime", "contentType", "rating", "description", "studio")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnNow {
            var id: String? = null
            var title: String? = null
            var startTime: Long? = null
            var endTime: Long? = null
            var contentType: String? = null
            var rating: String? = null
            var description: String? = null
            var studio: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The adapter is looked up in customScalarAdapters for the schema scalar Long on
                // every call, and nullable() lets a JSON null keep the time null. The adapter
                // registered for that scalar must produce a Kotlin Long, since the result is
                // stored in a Long? variable.
                2 -> startTime = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
                // endTime uses the same lookup as startTime; nothing here checks that endTime
                // comes after startTime.
                3 -> endTime = customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
                4 -> contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> rating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> studio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnNow(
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
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnNow,
        ) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("startTime")
            // Writing uses the same scalar lookup as reading, so the JSON form that adapter
            // produces for a Long is what appears here; a null time writes a JSON null.
            customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer, customScalarAdapters, value.startTime)
            writer.name("endTime")
            customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer, customScalarAdapters, value.endTime)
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
     * Reads the FreeLiveTvReelWidgetItem part of the fragment from the parent's rewound object;
     * freeLiveTvReel is a nested object holding only a name.
     */
    internal object OnFreeLiveTvReelWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnFreeLiveTvReelWidgetItem> {
        val RESPONSE_NAMES: List<String> = listOf("freeLiveTvReel")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnFreeLiveTvReelWidgetItem {
            var freeLiveTvReel: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FreeLiveTvReel? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> freeLiveTvReel = FreeLiveTvReel.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnFreeLiveTvReelWidgetItem(
              freeLiveTvReel = freeLiveTvReel
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnFreeLiveTvReelWidgetItem,
        ) {
            writer.name("freeLiveTvReel")
            FreeLiveTvReel.obj().nullable().toJson(writer, customScalarAdapters, value.freeLiveTvReel)
          }
    }

    /**
     * Nested freeLiveTvReel object with one optional name.
     */
    internal object FreeLiveTvReel : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FreeLiveTvReel> {
        val RESPONSE_NAMES: List<String> = listOf("name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FreeLiveTvReel {
            var name: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FreeLiveTvReel(
              name = name
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.FreeLiveTvReel,
        ) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
          }
    }

    /**
     * Reads the StoreFrontWidgetItem part of the fragment. Its only field is id, which sits in the
     * parent's object, so after the rewind it reads the same id value the parent already read.
     */
    internal object OnStoreFrontWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnStoreFrontWidgetItem> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnStoreFrontWidgetItem {
            var id: String? = null
            while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnStoreFrontWidgetItem(
              id = id
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragment.OnStoreFrontWidgetItem,
        ) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
          }
    }
}
