/*
 * Converts a widget item's JSON to and from the CollectionDetailFragment model and its nested
 * types, with one stateless Adapter object per type. The top adapter first reads the shared keys
 * __typename, id and image. For each inline-fragment adapter whose type condition matches
 * __typename, it rewinds and reads the same object again, so the type-specific fields come from a
 * second pass over the same JSON. Nested values are read by composing adapters with obj(), list()
 * and nullable(). Every adapter's toJson writes its keys in RESPONSE_NAMES order, and null values
 * are written as explicit JSON nulls.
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
 * Groups the adapters so that each one can refer to its siblings by short name, for example Image,
 * Product and OnNow, when it builds composed adapters such as Image.obj().nullable().
 */
object CollectionDetailFragmentImpl_ResponseAdapter {

  /**
   * Reads and writes the fields of an object that is already open: fromJson starts at the first
   * name, and toJson never begins or ends an object. The caller must supply the surrounding
   * braces, as this file does for its nested adapters through obj().
   */
  object CollectionDetailFragment : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment> {
    /**
     * Only the shared keys are listed here, so the first pass skips keys that belong to inline
     * fragments, such as url or product. The index of each name must match its when branch, so
     * reordering this list means renumbering the branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "image")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment {
      var __typename: String? = null
      var id: String? = null
      var image: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Image? = null
      var onProductWidgetItem: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductWidgetItem? = null
      var onProductReelWidgetItem: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelWidgetItem? = null
      var onProductReelsCollectionWidgetItem: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelsCollectionWidgetItem? = null
      var onFreeLiveTvChannelWidgetItem: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvChannelWidgetItem? = null
      var onFreeLiveTvReelWidgetItem: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvReelWidgetItem? = null
      var onUrlWidgetItem: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnUrlWidgetItem? = null
      var onStoreFrontWidgetItem: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnStoreFrontWidgetItem? = null
      // selectName returns the index of the next key found in RESPONSE_NAMES and skips the values
      // of other keys. It returns -1 once the object has no more keys, which reaches else and ends
      // the loop. For {"__typename":"UrlWidgetItem","url":"u","id":"7"} it returns 0, skips url,
      // returns 1, then returns -1.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter reads a non-null string, so a JSON null here fails at this call, before
          // the check below is reached.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null image, and obj() opens and closes the nested
          // object around Image.fromJson. If the key is absent, image stays null.
          2 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response that lacks __typename throws IllegalStateException with this message. This must
      // happen before the type tests below, which need the name, and it also lets __typename pass
      // as a non-null String to the constructor.
      check(__typename != null) { "__typename was not found" }
      // Each inline fragment whose type condition matches __typename is read again from the start of the object
      if (possibleTypes("ProductWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The first loop read to the end of the object, so without this rewind the inline adapter
        // would find no keys and return a value with every field null.
        reader.rewind()
        // On this pass, the inline adapter's own name list makes it skip __typename, id and image
        // and pick out only its type-specific key.
        onProductWidgetItem = OnProductWidgetItem.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ProductReelWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onProductReelWidgetItem = OnProductReelWidgetItem.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ProductReelsCollectionWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onProductReelsCollectionWidgetItem = OnProductReelsCollectionWidgetItem.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("FreeLiveTvChannelWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onFreeLiveTvChannelWidgetItem = OnFreeLiveTvChannelWidgetItem.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("FreeLiveTvReelWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onFreeLiveTvReelWidgetItem = OnFreeLiveTvReelWidgetItem.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("UrlWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onUrlWidgetItem = OnUrlWidgetItem.fromJson(reader, customScalarAdapters)
      }
      // OnStoreFrontWidgetItem lists "id", the key the first loop already read, so after the
      // rewind its id is read from the same JSON value as the top-level id.
      if (possibleTypes("StoreFrontWidgetItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onStoreFrontWidgetItem = OnStoreFrontWidgetItem.fromJson(reader, customScalarAdapters)
      }
      // If __typename matches none of the seven names, the object is still built with all seven
      // fragment fields null. Only __typename is guaranteed non-null.
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment(
          __typename = __typename,
          id = id,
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
     * Writes the fields in the same flat shape that fromJson reads. The shared keys come first,
     * and then the keys of each non-null fragment follow in the same object, with no nesting of
     * their own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      // A null id is written as an explicit null, so a key that was absent from the input appears
      // as "id": null on output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      // Fragments that were not read stay null and add nothing. For a UrlWidgetItem with url "u",
      // the output keys are __typename, id, image and url.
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
   * Reads the object under OnFreeLiveTvChannelWidgetItem's "channel" key. Here onNow is an
   * ordinary key that holds a nested object read by the OnNow adapter; it is not a
   * type-conditional fragment.
   */
  object Channel : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Channel> {
    val RESPONSE_NAMES: List<String> = listOf("channelId", "url", "images", "onNow")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Channel {
      var channelId: String? = null
      var url: String? = null
      var images: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Images? = null
      var onNow: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnNow? = null
      // The loop works as in the top adapter: unknown keys are skipped, and any listed key that is
      // missing leaves its variable null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> channelId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          // A JSON null or a missing onNow key both give a null onNow, so the model cannot tell
          // the two cases apart.
          3 -> onNow = OnNow.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Channel(
          channelId = channelId,
          url = url,
          images = images,
          onNow = onNow
      )
    }

    /**
     * All four keys are always written, including those holding null, so a Channel read from
     * {"url":"u"} is written back with channelId, images and onNow as nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Channel) {
      writer.name("channelId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelId)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("onNow")
      OnNow.obj().nullable().toJson(writer, customScalarAdapters, value.onNow)
    }
  }

  /**
   * Reads the object under the top-level "image" key; its single field is independently nullable.
   */
  object Image : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Image> {
    val RESPONSE_NAMES: List<String> = listOf("imageUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Image {
      var imageUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Image(
          imageUrl = imageUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Image) {
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    }
  }

  /**
   * Reads the object under Channel's "images" key. Each of the three strings may be missing or
   * null on its own.
   */
  object Images : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Images> {
    val RESPONSE_NAMES: List<String> = listOf("mono", "channelChangeLogo", "stylized")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Images {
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
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Images(
          mono = mono,
          channelChangeLogo = channelChangeLogo,
          stylized = stylized
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Images) {
      writer.name("mono")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mono)
      writer.name("channelChangeLogo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelChangeLogo)
      writer.name("stylized")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stylized)
    }
  }

  /**
   * Reads the object under OnProductWidgetItem's "product" key.
   */
  object Product : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Product> {
    val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "titleDetails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Product {
      var productGroupId: String? = null
      var name: String? = null
      var titleDetails: List<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.TitleDetail>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // list() wraps the element adapter and nullable() wraps the list: a JSON null gives a
          // null list and [] gives an empty list. The elements are not wrapped in nullable(), so
          // each array entry must be an object.
          2 -> titleDetails = TitleDetail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Product(
          productGroupId = productGroupId,
          name = name,
          titleDetails = titleDetails
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Product) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("titleDetails")
      // The list is written through the same composed adapter used for reading, so a null list is
      // written as null and an empty list as [].
      TitleDetail.obj().list().nullable().toJson(writer, customScalarAdapters, value.titleDetails)
    }
  }

  /**
   * Reads the object under OnProductReelWidgetItem's "reel" key; both fields are independently
   * nullable.
   */
  object Reel : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Reel> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Reel {
      var id: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Reel(
          id = id,
          name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Reel) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads each element of Product's titleDetails array; one key, kept as a nullable string.
   */
  object TitleDetail : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.TitleDetail> {
    val RESPONSE_NAMES: List<String> = listOf("redboxTitleId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.TitleDetail {
      var redboxTitleId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.TitleDetail(
          redboxTitleId = redboxTitleId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.TitleDetail) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
    }
  }

  /**
   * Reads the object under Channel's "onNow" key. Six of its fields are strings, and startTime and
   * endTime go through the custom scalar adapter.
   */
  object OnNow : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnNow> {
    /**
     * Index order drives the when branches below, from 0 for id to 7 for studio; startTime and
     * endTime are at 2 and 3.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "startTime", "endTime", "contentType", "rating", "description", "studio")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnNow {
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
          // Unlike the String fields, startTime and endTime depend on customScalarAdapters and
          // com.lanvarel.android.sdk.graphql.type.Long.type. The same expression is used again in
          // toJson, so a written time reads back as the same Long.
          2 -> startTime = (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().fromJson(reader, customScalarAdapters)
          3 -> endTime = (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().fromJson(reader, customScalarAdapters)
          4 -> contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> rating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> studio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnNow(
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

    /**
     * Writes all eight keys in list order. For the two time keys it looks up the scalar adapter
     * again, matching the lookup done in fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnNow) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("startTime")
      (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().toJson(writer, customScalarAdapters, value.startTime)
      writer.name("endTime")
      (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().toJson(writer, customScalarAdapters, value.endTime)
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
   * Reads the object under OnFreeLiveTvReelWidgetItem's "freeLiveTvReel" key; its single field is
   * a nullable name.
   */
  object FreeLiveTvReel : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.FreeLiveTvReel> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.FreeLiveTvReel {
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.FreeLiveTvReel(
          name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.FreeLiveTvReel) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the object under OnProductReelsCollectionWidgetItem's "collection" key.
   */
  object Collection : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Collection> {
    val RESPONSE_NAMES: List<String> = listOf("collectionId", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Collection {
      var collectionId: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> collectionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Collection(
          collectionId = collectionId,
          name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Collection) {
      writer.name("collectionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.collectionId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Runs on the rewound top-level object only when __typename is ProductWidgetItem. It recognises
   * only "product" and skips every other key in that object.
   */
  object OnProductWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("product")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductWidgetItem {
      var product: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Product? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductWidgetItem(
          product = product
      )
    }

    /**
     * Writes "product" into the top-level object that is already open, next to __typename, because
     * the top adapter calls this method directly and not through obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductWidgetItem) {
      writer.name("product")
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }
  }

  /**
   * Runs on the rewound top-level object when __typename is ProductReelWidgetItem; it keeps only
   * the "reel" key.
   */
  object OnProductReelWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("reel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelWidgetItem {
      var reel: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Reel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> reel = Reel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelWidgetItem(
          reel = reel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelWidgetItem) {
      writer.name("reel")
      Reel.obj().nullable().toJson(writer, customScalarAdapters, value.reel)
    }
  }

  /**
   * Runs on the rewound top-level object when __typename is ProductReelsCollectionWidgetItem; it
   * keeps only the "collection" key.
   */
  object OnProductReelsCollectionWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelsCollectionWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("collection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelsCollectionWidgetItem {
      var collection: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Collection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> collection = Collection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelsCollectionWidgetItem(
          collection = collection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelsCollectionWidgetItem) {
      writer.name("collection")
      Collection.obj().nullable().toJson(writer, customScalarAdapters, value.collection)
    }
  }

  /**
   * Runs on the rewound top-level object when __typename is FreeLiveTvChannelWidgetItem; the
   * "channel" value is read by the Channel adapter.
   */
  object OnFreeLiveTvChannelWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvChannelWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvChannelWidgetItem {
      var channel: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvChannelWidgetItem(
          channel = channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvChannelWidgetItem) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  /**
   * Runs on the rewound top-level object when __typename is FreeLiveTvReelWidgetItem; it keeps
   * only the "freeLiveTvReel" key.
   */
  object OnFreeLiveTvReelWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvReelWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("freeLiveTvReel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvReelWidgetItem {
      var freeLiveTvReel: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.FreeLiveTvReel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> freeLiveTvReel = FreeLiveTvReel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvReelWidgetItem(
          freeLiveTvReel = freeLiveTvReel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvReelWidgetItem) {
      writer.name("freeLiveTvReel")
      FreeLiveTvReel.obj().nullable().toJson(writer, customScalarAdapters, value.freeLiveTvReel)
    }
  }

  /**
   * Runs on the rewound top-level object when __typename is UrlWidgetItem; url is a plain nullable
   * string read from the top-level object.
   */
  object OnUrlWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnUrlWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnUrlWidgetItem {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnUrlWidgetItem(
          url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnUrlWidgetItem) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Runs on the rewound top-level object when __typename is StoreFrontWidgetItem. Its "id" is the
   * top-level id key read a second time, not a separate nested value.
   */
  object OnStoreFrontWidgetItem : Adapter<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnStoreFrontWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnStoreFrontWidgetItem {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnStoreFrontWidgetItem(
          id = id
      )
    }

    /**
     * Writes a second "id" name into the top-level object, after the one the top adapter has
     * already written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnStoreFrontWidgetItem) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
