package com.lanvarel.android.sdk.graphql.fragment

import s.b_2
import s.d_2
import s.m_2
import s.z_2
import w.f_2
import w.g_2

/**
 * Each object in this holder pairs a fromJson with a toJson for one type nested in
 * CollectionDetailFragment. Both halves of a pair must use the same keys and the same adapter
 * expressions, or a value written by toJson will not read back as the same value.
 */
object CollectionDetailFragmentImpl_ResponseAdapter {

  /**
   * Adapter for the top-level fragment. It carries __typename, id and image, plus one optional
   * field for each inline fragment type (product, reel, reels collection, live TV channel, live TV
   * reel, url, store front).
   */
  object CollectionDetailFragment : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment> {
    /**
     * A name's position in this list is the number its when branch in fromJson matches on:
     * "__typename" is 0, "id" is 1 and "image" is 2. Reordering or inserting names means
     * renumbering the branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "image")

    /**
     * Fields that never match a branch stay null. Only __typename is required; id, image and every
     * on* field may be null in the result.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment {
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
      // Any result other than 0, 1 or 2 ends the loop. If the same index comes back twice, the
      // later read overwrites the earlier value.
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a_4.fromJson(reader, customScalarAdapters)
          1 -> id = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> image = d_2.b(d_2.d(Image, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails here with IllegalStateException("__typename was not found"). It
      // has to run before the type checks below, because every check passes __typename in.
      check(__typename != null) { "__typename was not found" }
      // Each inline fragment whose type condition matches __typename is read again from the start of the object
      if (m_2.a(m_2.c("ProductWidgetItem"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
        reader.E()
        onProductWidgetItem = OnProductWidgetItem.fromJson(reader, customScalarAdapters)
      }
      if (m_2.a(m_2.c("ProductReelWidgetItem"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
        reader.E()
        onProductReelWidgetItem = OnProductReelWidgetItem.fromJson(reader, customScalarAdapters)
      }
      if (m_2.a(m_2.c("ProductReelsCollectionWidgetItem"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
        reader.E()
        onProductReelsCollectionWidgetItem = OnProductReelsCollectionWidgetItem.fromJson(reader, customScalarAdapters)
      }
      if (m_2.a(m_2.c("FreeLiveTvChannelWidgetItem"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
        reader.E()
        onFreeLiveTvChannelWidgetItem = OnFreeLiveTvChannelWidgetItem.fromJson(reader, customScalarAdapters)
      }
      if (m_2.a(m_2.c("FreeLiveTvReelWidgetItem"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
        reader.E()
        onFreeLiveTvReelWidgetItem = OnFreeLiveTvReelWidgetItem.fromJson(reader, customScalarAdapters)
      }
      if (m_2.a(m_2.c("UrlWidgetItem"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
        reader.E()
        onUrlWidgetItem = OnUrlWidgetItem.fromJson(reader, customScalarAdapters)
      }
      if (m_2.a(m_2.c("StoreFrontWidgetItem"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
        reader.E()
        onStoreFrontWidgetItem = OnStoreFrontWidgetItem.fromJson(reader, customScalarAdapters)
      }
      // The returned __typename is always non-null because the check above would have thrown
      // otherwise.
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
     * Writes "__typename", "id" and "image" in that fixed order, then the present fragments. The
     * key order matches RESPONSE_NAMES.
     */
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment) {
      writer.g0("__typename")
      d_2.a_4.toJson(writer, customScalarAdapters, value.__typename)
      writer.g0("id")
      d_2.i.toJson(writer, customScalarAdapters, value.id)
      writer.g0("image")
      d_2.b(d_2.d(Image, false)).toJson(writer, customScalarAdapters, value.image)
      // Fragment fields get no key of their own. Their keys are written at the same level as
      // __typename, which is why fromJson reads them from that same object. Null fragments write
      // nothing.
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
   * Adapter for the channel reached through OnFreeLiveTvChannelWidgetItem. Any of channelId, url,
   * images and onNow left unmatched in the loop stays null.
   */
  object Channel : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Channel> {
    val RESPONSE_NAMES: List<String> = listOf("channelId", "url", "images", "onNow")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Channel {
      var channelId: String? = null
      var url: String? = null
      var images: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Images? = null
      var onNow: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnNow? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> channelId = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> url = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> images = d_2.b(d_2.d(Images, false)).fromJson(reader, customScalarAdapters)
          // onNow nests a second object adapter, so one channel read recurses into OnNow and may
          // hold up to eight more fields.
          3 -> onNow = d_2.b(d_2.d(OnNow, false)).fromJson(reader, customScalarAdapters)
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

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Channel) {
      writer.g0("channelId")
      d_2.i.toJson(writer, customScalarAdapters, value.channelId)
      writer.g0("url")
      d_2.i.toJson(writer, customScalarAdapters, value.url)
      writer.g0("images")
      d_2.b(d_2.d(Images, false)).toJson(writer, customScalarAdapters, value.images)
      writer.g0("onNow")
      d_2.b(d_2.d(OnNow, false)).toJson(writer, customScalarAdapters, value.onNow)
    }
  }

  /**
   * Adapter for the single-key image object used by the top-level fragment's "image" field. An
   * object without "imageUrl" yields an Image whose imageUrl is null.
   */
  object Image : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Image> {
    val RESPONSE_NAMES: List<String> = listOf("imageUrl")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Image {
      var imageUrl: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> imageUrl = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Image(
          imageUrl = imageUrl
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Image) {
      writer.g0("imageUrl")
      d_2.i.toJson(writer, customScalarAdapters, value.imageUrl)
    }
  }

  /**
   * Adapter for a channel's images. Each of mono, channelChangeLogo and stylized is read with the
   * same String adapter and is independently null when unmatched.
   */
  object Images : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Images> {
    val RESPONSE_NAMES: List<String> = listOf("mono", "channelChangeLogo", "stylized")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Images {
      var mono: String? = null
      var channelChangeLogo: String? = null
      var stylized: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> mono = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> channelChangeLogo = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> stylized = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Images(
          mono = mono,
          channelChangeLogo = channelChangeLogo,
          stylized = stylized
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Images) {
      writer.g0("mono")
      d_2.i.toJson(writer, customScalarAdapters, value.mono)
      writer.g0("channelChangeLogo")
      d_2.i.toJson(writer, customScalarAdapters, value.channelChangeLogo)
      writer.g0("stylized")
      d_2.i.toJson(writer, customScalarAdapters, value.stylized)
    }
  }

  /**
   * Adapter for the product behind OnProductWidgetItem. titleDetails is typed as a nullable list
   * of nullable TitleDetail, so both the list and its entries can be null.
   */
  object Product : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Product> {
    val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "titleDetails")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Product {
      var productGroupId: String? = null
      var name: String? = null
      var titleDetails: List<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.TitleDetail?>? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> productGroupId = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          // The nesting follows the declared type from the outside in: a nullable list of nullable
          // TitleDetail objects. Example: an array of three entries with the middle one null gives
          // a list of size 3 whose second element is null.
          2 -> titleDetails = d_2.b(d_2.a(d_2.b(d_2.d(TitleDetail, false)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Product(
          productGroupId = productGroupId,
          name = name,
          titleDetails = titleDetails
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Product) {
      writer.g0("productGroupId")
      d_2.i.toJson(writer, customScalarAdapters, value.productGroupId)
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g0("titleDetails")
      // This must stay the same expression as the one in fromJson, so a list with null entries
      // writes and reads back the same way.
      d_2.b(d_2.a(d_2.b(d_2.d(TitleDetail, false)))).toJson(writer, customScalarAdapters, value.titleDetails)
    }
  }

  /**
   * Adapter for the reel behind OnProductReelWidgetItem. "id" is index 0 and "name" is index 1.
   */
  object Reel : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Reel> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Reel {
      var id: String? = null
      var name: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> id = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Reel(
          id = id,
          name = name
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Reel) {
      writer.g0("id")
      d_2.i.toJson(writer, customScalarAdapters, value.id)
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Adapter for one entry of Product.titleDetails. It holds only redboxTitleId, which may be null.
   */
  object TitleDetail : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.TitleDetail> {
    val RESPONSE_NAMES: List<String> = listOf("redboxTitleId")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.TitleDetail {
      var redboxTitleId: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> redboxTitleId = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.TitleDetail(
          redboxTitleId = redboxTitleId
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.TitleDetail) {
      writer.g0("redboxTitleId")
      d_2.i.toJson(writer, customScalarAdapters, value.redboxTitleId)
    }
  }

  /**
   * Adapter for what a channel shows now. Six of its fields are Strings; startTime and endTime are
   * Long.
   */
  object OnNow : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnNow> {
    /**
     * Eight names map to indices 0 through 7. startTime is 2 and endTime is 3, and those two
     * branches use the Long scalar expression instead of the String adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "startTime", "endTime", "contentType", "rating", "description", "studio")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnNow {
      var id: String? = null
      var title: String? = null
      var startTime: Long? = null
      var endTime: Long? = null
      var contentType: String? = null
      var rating: String? = null
      var description: String? = null
      var studio: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> id = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> title = d_2.i.fromJson(reader, customScalarAdapters)
          // Unlike the String fields, startTime and endTime depend on customScalarAdapters and
          // com.lanvarel.android.sdk.graphql.type.Long.type. The same expression is used again in
          // toJson, so a written time reads back as the same Long.
          2 -> startTime = d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).fromJson(reader, customScalarAdapters)
          3 -> endTime = d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).fromJson(reader, customScalarAdapters)
          4 -> contentType = d_2.i.fromJson(reader, customScalarAdapters)
          5 -> rating = d_2.i.fromJson(reader, customScalarAdapters)
          6 -> description = d_2.i.fromJson(reader, customScalarAdapters)
          7 -> studio = d_2.i.fromJson(reader, customScalarAdapters)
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

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnNow) {
      writer.g0("id")
      d_2.i.toJson(writer, customScalarAdapters, value.id)
      writer.g0("title")
      d_2.i.toJson(writer, customScalarAdapters, value.title)
      writer.g0("startTime")
      // This must match the expression used for startTime and endTime in fromJson. Switching it to
      // the String adapter would write a form that fromJson does not read as Long.
      d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).toJson(writer, customScalarAdapters, value.startTime)
      writer.g0("endTime")
      d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).toJson(writer, customScalarAdapters, value.endTime)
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

  /**
   * Adapter for the reel behind OnFreeLiveTvReelWidgetItem. Its only field is name, which may be
   * null.
   */
  object FreeLiveTvReel : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.FreeLiveTvReel> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.FreeLiveTvReel {
      var name: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.FreeLiveTvReel(
          name = name
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.FreeLiveTvReel) {
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Adapter for the collection behind OnProductReelsCollectionWidgetItem. "collectionId" is index
   * 0 and "name" is index 1.
   */
  object Collection : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Collection> {
    val RESPONSE_NAMES: List<String> = listOf("collectionId", "name")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Collection {
      var collectionId: String? = null
      var name: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> collectionId = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Collection(
          collectionId = collectionId,
          name = name
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Collection) {
      writer.g0("collectionId")
      d_2.i.toJson(writer, customScalarAdapters, value.collectionId)
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Filled only when __typename matches "ProductWidgetItem". Its one field, product, stays null if
   * "product" is never matched.
   */
  object OnProductWidgetItem : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("product")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductWidgetItem {
      var product: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Product? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> product = d_2.b(d_2.d(Product, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductWidgetItem(
          product = product
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductWidgetItem) {
      writer.g0("product")
      d_2.b(d_2.d(Product, false)).toJson(writer, customScalarAdapters, value.product)
    }
  }

  /**
   * Filled only when __typename matches "ProductReelWidgetItem". It holds a single nullable reel.
   */
  object OnProductReelWidgetItem : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("reel")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelWidgetItem {
      var reel: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Reel? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> reel = d_2.b(d_2.d(Reel, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelWidgetItem(
          reel = reel
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelWidgetItem) {
      writer.g0("reel")
      d_2.b(d_2.d(Reel, false)).toJson(writer, customScalarAdapters, value.reel)
    }
  }

  /**
   * Filled only when __typename matches "ProductReelsCollectionWidgetItem". It holds a single
   * nullable collection.
   */
  object OnProductReelsCollectionWidgetItem : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelsCollectionWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("collection")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelsCollectionWidgetItem {
      var collection: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Collection? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> collection = d_2.b(d_2.d(Collection, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelsCollectionWidgetItem(
          collection = collection
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnProductReelsCollectionWidgetItem) {
      writer.g0("collection")
      d_2.b(d_2.d(Collection, false)).toJson(writer, customScalarAdapters, value.collection)
    }
  }

  /**
   * Filled only when __typename matches "FreeLiveTvChannelWidgetItem". It holds a single nullable
   * channel, whose own adapter may in turn read an OnNow.
   */
  object OnFreeLiveTvChannelWidgetItem : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvChannelWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvChannelWidgetItem {
      var channel: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.Channel? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> channel = d_2.b(d_2.d(Channel, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvChannelWidgetItem(
          channel = channel
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvChannelWidgetItem) {
      writer.g0("channel")
      d_2.b(d_2.d(Channel, false)).toJson(writer, customScalarAdapters, value.channel)
    }
  }

  /**
   * Filled only when __typename matches "FreeLiveTvReelWidgetItem". It holds a single nullable
   * freeLiveTvReel.
   */
  object OnFreeLiveTvReelWidgetItem : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvReelWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("freeLiveTvReel")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvReelWidgetItem {
      var freeLiveTvReel: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.FreeLiveTvReel? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> freeLiveTvReel = d_2.b(d_2.d(FreeLiveTvReel, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvReelWidgetItem(
          freeLiveTvReel = freeLiveTvReel
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnFreeLiveTvReelWidgetItem) {
      writer.g0("freeLiveTvReel")
      d_2.b(d_2.d(FreeLiveTvReel, false)).toJson(writer, customScalarAdapters, value.freeLiveTvReel)
    }
  }

  /**
   * Filled only when __typename matches "UrlWidgetItem". The url read here is separate from
   * Channel.url, although both use the key "url".
   */
  object OnUrlWidgetItem : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnUrlWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnUrlWidgetItem {
      var url: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> url = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnUrlWidgetItem(
          url = url
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnUrlWidgetItem) {
      writer.g0("url")
      d_2.i.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Filled only when __typename matches "StoreFrontWidgetItem". Its id is read in a separate pass
   * over the object from the top-level id, even though both use the key "id".
   */
  object OnStoreFrontWidgetItem : b_2<com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnStoreFrontWidgetItem> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnStoreFrontWidgetItem {
      var id: String? = null
      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> id = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnStoreFrontWidgetItem(
          id = id
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragment.OnStoreFrontWidgetItem) {
      writer.g0("id")
      d_2.i.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
