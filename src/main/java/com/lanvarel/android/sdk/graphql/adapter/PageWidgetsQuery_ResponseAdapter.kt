/*
 * Maps the JSON response of PageWidgetsQuery to its Kotlin model and back, with one stateless
 * adapter object per model class. Reading starts at Data and goes down through StoreFront,
 * PagedWidgets and each widget Item into reels, products, channels and progress entries. Along the
 * way the obj(), list() and nullable() wrappers decide where null is allowed. Each fromJson
 * gathers fields in a selectName loop and builds the model when the object ends, and each toJson
 * writes the keys in RESPONSE_NAMES order. Adapters that hold fragments read __typename, rewind,
 * and let the fragment read the object again, so they are used only through obj(true).
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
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
import com.lanvarel.android.sdk.graphql.PageWidgetsQuery
import com.lanvarel.android.sdk.graphql.fragment.CollectionDetailFragmentImpl_ResponseAdapter
import com.lanvarel.android.sdk.graphql.fragment.ReelWidgetFragmentImpl_ResponseAdapter
import com.lanvarel.android.sdk.graphql.fragment.SpotlightDetailFragmentImpl_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.graphql.type.adapter.ProductTypeEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.PurchaseTypeEnum_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.StreamAvailabilityType_ResponseAdapter
import java.util.Date

/**
 * Serves only as a namespace and holds no fields of its own. Its nested objects refer to each
 * other by simple name, so renaming one means changing every parent that wraps it, in both its
 * fromJson and its toJson.
 */
public object PageWidgetsQuery_ResponseAdapter {
  /**
   * Reads the background image of the custom spotlight widget as two optional strings. Each field
   * is left null when its key is absent or its JSON value is null.
   */
  public object BackgroundImage : Adapter<PageWidgetsQuery.BackgroundImage> {
    /**
     * The index in this list is the number selectName returns, so the when branches below depend
     * on this exact order. Adding a key means adding a branch with its new index, and reordering
     * the list without renumbering the branches would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("imageUrl", "alt")

    /**
     * Expects the reader to be inside the object already. The obj() wrapper that
     * OnSpotlightCustomWidget puts around this adapter opens and closes the braces, so this method
     * only walks the names and values.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageWidgetsQuery.BackgroundImage {
      var _imageUrl: String? = null
      var _alt: String? = null
      // selectName skips keys that are not in RESPONSE_NAMES and returns -1 once the object has no
      // names left, and the else branch turns that into the exit from the loop. For
      // {"imageUrl":"a","x":1}, the loop sets _imageUrl to "a", skips x, and then stops.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A key that appears twice overwrites the earlier value, so the last occurrence wins.
          0 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _alt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Keys that never appeared stay null. An empty object {} therefore yields a model with both
      // fields null rather than an error.
      return PageWidgetsQuery.BackgroundImage(
        imageUrl = _imageUrl,
        alt = _alt
      )
    }

    /**
     * Writes only names and values, because the enclosing obj() wrapper emits the braces. A null
     * field is written as an explicit JSON null rather than left out, so the output always carries
     * both keys.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PageWidgetsQuery.BackgroundImage,
    ) {
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("alt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.alt)
    }
  }

  /**
   * Has the same two-string shape as BackgroundImage but belongs to the single-spotlight widget,
   * which has its own model class, BackgroundImage1.
   */
  public object BackgroundImage1 : Adapter<PageWidgetsQuery.BackgroundImage1> {
    public val RESPONSE_NAMES: List<String> = listOf("imageUrl", "alt")

    /**
     * Accepts the two keys in any order, and a missing key gives null for that field.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageWidgetsQuery.BackgroundImage1 {
      var _imageUrl: String? = null
      var _alt: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _alt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.BackgroundImage1(
        imageUrl = _imageUrl,
        alt = _alt
      )
    }

    /**
     * Mirrors fromJson by writing imageUrl before alt, which keeps the written order equal to
     * RESPONSE_NAMES.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PageWidgetsQuery.BackgroundImage1,
    ) {
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("alt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.alt)
    }
  }

  /**
   * Reads the background image of the triple-spotlight widget exactly like the other two image
   * adapters, but produces BackgroundImage2.
   */
  public object BackgroundImage2 : Adapter<PageWidgetsQuery.BackgroundImage2> {
    public val RESPONSE_NAMES: List<String> = listOf("imageUrl", "alt")

    /**
     * Does not inspect either string, so an empty imageUrl is kept exactly as given.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageWidgetsQuery.BackgroundImage2 {
      var _imageUrl: String? = null
      var _alt: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _alt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.BackgroundImage2(
        imageUrl = _imageUrl,
        alt = _alt
      )
    }

    /**
     * A null alt is written as JSON null rather than omitted, so reading the output back gives the
     * same model.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PageWidgetsQuery.BackgroundImage2,
    ) {
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("alt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.alt)
    }
  }

  /**
   * Reads the channel page inside FreeLiveTvReel: an optional hasMore flag plus the channel
   * entries, each of which is read by Item4.
   */
  public object ChannelList : Adapter<PageWidgetsQuery.ChannelList> {
    public val RESPONSE_NAMES: List<String> = listOf("hasMore", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.ChannelList {
      var _hasMore: Boolean? = null
      var _items: List<PageWidgetsQuery.Item4>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasMore is nullable here, so a missing or null flag simply stays null. ProductList, by
          // contrast, requires its flag.
          0 -> _hasMore = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Each item is a non-null element inside a nullable list. "items": null gives null, but
          // a null entry such as [null] reaches Item4's object wrapper and fails instead of being
          // kept.
          1 -> _items = Item4.obj().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.ChannelList(
        hasMore = _hasMore,
        items = _items
      )
    }

    /**
     * Writes items through the same wrapper chain that fromJson reads with, so a list written here
     * reads back into the same shape.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.ChannelList,
    ) {
      writer.name("hasMore")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)

      writer.name("items")
      Item4.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.items)
    }
  }

  /**
   * Entry of OnSpotlightTripleWidget.children. Every field besides __typename comes from
   * SpotlightDetailFragment, which re-reads the object after a rewind. For that reason Child is
   * referenced only as Child.obj(true).
   */
  public object Child : Adapter<PageWidgetsQuery.Child> {
    /**
     * Names only __typename. The first pass skips every other key, and the fragment reads those
     * keys after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Child {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter rejects a JSON null, so __typename must be a string whenever it is
          // present.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      // Without the rewind, the reader would stand at the end of the object, and the fragment's
      // own loop would end at once with every field unset. The rewind can go back because
      // obj(true) first reads the whole object into memory.
      val spotlightDetailFragment =
          SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.fromJson(reader,
          customScalarAdapters)
      // __typename!! throws if the key never appeared, so a child without __typename cannot be
      // parsed even when the fragment found all its fields.
      return PageWidgetsQuery.Child(
        __typename = __typename!!,
        spotlightDetailFragment = spotlightDetailFragment
      )
    }

    /**
     * Writes __typename first and then lets the fragment adapter add its fields to the same
     * object. Writing needs no rewind and no buffering.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Child,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.toJson(writer,
          customScalarAdapters, value.spotlightDetailFragment)
    }
  }

  /**
   * Reads the collection of a reel-collection widget: an optional queryId and the ReelsPage that
   * holds its reels.
   */
  public object Collection : Adapter<PageWidgetsQuery.Collection> {
    public val RESPONSE_NAMES: List<String> = listOf("queryId", "reelsPage")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Collection {
      var _queryId: String? = null
      var _reelsPage: PageWidgetsQuery.ReelsPage? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _queryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null or a missing reelsPage gives null, while a present object is handed to
          // ReelsPage inside obj().
          1 -> _reelsPage = ReelsPage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Collection(
        queryId = _queryId,
        reelsPage = _reelsPage
      )
    }

    /**
     * Writes queryId and reelsPage in the order that fromJson lists them, with null values written
     * out.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Collection,
    ) {
      writer.name("queryId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.queryId)

      writer.name("reelsPage")
      ReelsPage.obj().nullable().toJson(writer, customScalarAdapters, value.reelsPage)
    }
  }

  /**
   * Is the root of the response model in this file. storeFront is the only key it reads, and every
   * widget adapter below is reached from there.
   */
  public object Data : Adapter<PageWidgetsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("storeFront")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Data {
      // storeFront may be null or absent, and either case gives a Data whose storeFront is null.
      var _storeFront: PageWidgetsQuery.StoreFront? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _storeFront = StoreFront.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Data(
        storeFront = _storeFront
      )
    }

    /**
     * Writes the single storeFront key, with a null written out explicitly.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Data,
    ) {
      writer.name("storeFront")
      StoreFront.obj().nullable().toJson(writer, customScalarAdapters, value.storeFront)
    }
  }

  /**
   * Holds the short and long description strings of an Item3 product. Description1, Description2
   * and Description3 use the same two keys for TitleInfo, OnProduct and Product1.
   */
  public object Description : Adapter<PageWidgetsQuery.Description> {
    public val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Description {
      var _shorterDesc: String? = null
      var _longDesc: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shorterDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both strings may be null, and the adapter never fills one from the other.
      return PageWidgetsQuery.Description(
        shorterDesc = _shorterDesc,
        longDesc = _longDesc
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Description,
    ) {
      writer.name("shorterDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)

      writer.name("longDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  /**
   * Reads the description of the title in TitleInfo, using the same two keys as Description.
   */
  public object Description1 : Adapter<PageWidgetsQuery.Description1> {
    public val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

    /**
     * selectName skips unknown keys inside the object, so extra description fields do not break
     * parsing.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Description1 {
      var _shorterDesc: String? = null
      var _longDesc: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shorterDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Description1(
        shorterDesc = _shorterDesc,
        longDesc = _longDesc
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Description1,
    ) {
      writer.name("shorterDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)

      writer.name("longDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  /**
   * Reads the description of an OnProduct entry. It has the same shape as Description but its own
   * model class.
   */
  public object Description2 : Adapter<PageWidgetsQuery.Description2> {
    public val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Description2 {
      var _shorterDesc: String? = null
      var _longDesc: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shorterDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Description2(
        shorterDesc = _shorterDesc,
        longDesc = _longDesc
      )
    }

    /**
     * Writes shorterDesc before longDesc, matching RESPONSE_NAMES.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Description2,
    ) {
      writer.name("shorterDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)

      writer.name("longDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  /**
   * Reads the description of the product inside a wishlist entry (Product1).
   */
  public object Description3 : Adapter<PageWidgetsQuery.Description3> {
    public val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

    /**
     * An empty object gives a Description3 with both fields null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Description3 {
      var _shorterDesc: String? = null
      var _longDesc: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shorterDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Description3(
        shorterDesc = _shorterDesc,
        longDesc = _longDesc
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Description3,
    ) {
      writer.name("shorterDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)

      writer.name("longDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  /**
   * detail of OnSpotlightCustomWidget. As with Child, everything but __typename comes from
   * SpotlightDetailFragment read after a rewind, so Detail is used only as Detail.obj(* true).
   */
  public object Detail : Adapter<PageWidgetsQuery.Detail> {
    /**
     * The first pass reads only __typename, and SpotlightDetailFragment sees the full object after
     * the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Detail {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      // The fragment adapter receives the same customScalarAdapters, so any custom scalars inside
      // the fragment use the same registered adapters.
      val spotlightDetailFragment =
          SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.fromJson(reader,
          customScalarAdapters)
      // __typename!! fails if the first pass did not see the key, even though the fragment has
      // already been read by then.
      return PageWidgetsQuery.Detail(
        __typename = __typename!!,
        spotlightDetailFragment = spotlightDetailFragment
      )
    }

    /**
     * Produces one flat object, with __typename followed by the fragment's fields rather than a
     * nested fragment object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Detail,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.toJson(writer,
          customScalarAdapters, value.spotlightDetailFragment)
    }
  }

  /**
   * detail of OnSpotlightSingleWidget, read the same way as Detail and used only as
   * Detail1.obj(true).
   */
  public object Detail1 : Adapter<PageWidgetsQuery.Detail1> {
    /**
     * Runs the same single-name first pass as Detail, but this adapter belongs to the
     * single-spotlight widget.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the object twice: once for __typename, and once more, after the rewind, inside
     * SpotlightDetailFragment's adapter.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Detail1 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      val spotlightDetailFragment =
          SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.fromJson(reader,
          customScalarAdapters)
      return PageWidgetsQuery.Detail1(
        __typename = __typename!!,
        spotlightDetailFragment = spotlightDetailFragment
      )
    }

    /**
     * Writes nothing for the fragment beyond what SpotlightDetailFragment's own toJson emits.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Detail1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.toJson(writer,
          customScalarAdapters, value.spotlightDetailFragment)
    }
  }

  /**
   * detail of OnSpotlightTripleWidget, read the same way as Detail and used only as
   * Detail2.obj(true).
   */
  public object Detail2 : Adapter<PageWidgetsQuery.Detail2> {
    /**
     * Reads the detail of the triple-spotlight widget in two passes, like Detail.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Detail2 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      // A failure inside the fragment adapter propagates out of this method, so no partial Detail2
      // is built.
      val spotlightDetailFragment =
          SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.fromJson(reader,
          customScalarAdapters)
      return PageWidgetsQuery.Detail2(
        __typename = __typename!!,
        spotlightDetailFragment = spotlightDetailFragment
      )
    }

    /**
     * The fragment's fields follow __typename in the same object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Detail2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.toJson(writer,
          customScalarAdapters, value.spotlightDetailFragment)
    }
  }

  /**
   * Reads the entitlement of a resume-watching entry (Item5). availability is required, while the
   * expiry date and the purchase type are optional.
   */
  public object Entitlement : Adapter<PageWidgetsQuery.Entitlement> {
    public val RESPONSE_NAMES: List<String> = listOf("availability", "expirationDate",
        "purchaseType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Entitlement {
      var _availability: StreamAvailabilityType? = null
      var _expirationDate: Date? = null
      var _purchaseType: PurchaseTypeEnum? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike purchaseType, this adapter is not wrapped in nullable, since
          // availability is non-null in the model.
          0 -> _availability = StreamAvailabilityType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // expirationDate is a DateTime custom scalar, so the Date comes from whatever adapter
          // customScalarAdapters holds for DateTime, and that adapter decides the accepted text.
          // nullable() passes a JSON null through without calling it.
          1 -> _expirationDate = customScalarAdapters.responseAdapterFor<java.util.Date>(DateTime.type).nullable().fromJson(reader,
              customScalarAdapters)
          // purchaseType is wrapped in nullable, so a null value or a missing key leaves it null.
          2 -> _purchaseType = PurchaseTypeEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // _availability!! throws when the key never appeared, because the first branch is the only
      // one that sets it.
      return PageWidgetsQuery.Entitlement(
        availability = _availability!!,
        expirationDate = _expirationDate,
        purchaseType = _purchaseType
      )
    }

    /**
     * Writes availability with the bare enum adapter, since the model guarantees it is set, and
     * writes the two optional fields with null allowed.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Entitlement,
    ) {
      writer.name("availability")
      StreamAvailabilityType_ResponseAdapter.toJson(writer, customScalarAdapters, value.availability)

      writer.name("expirationDate")
      // Uses the same DateTime adapter lookup as fromJson, so a value written here is formatted
      // the way it will be parsed back.
      customScalarAdapters.responseAdapterFor<java.util.Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters,
          value.expirationDate)

      writer.name("purchaseType")
      PurchaseTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.purchaseType)
    }
  }

  /**
   * Reads the free live TV reel of a widget: a display name and an optional ChannelList.
   */
  public object FreeLiveTvReel : Adapter<PageWidgetsQuery.FreeLiveTvReel> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "channelList")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.FreeLiveTvReel {
      var _name: String? = null
      var _channelList: PageWidgetsQuery.ChannelList? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The channel list may be null. When it is present, ChannelList reads hasMore and the
          // channel entries.
          1 -> _channelList = ChannelList.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.FreeLiveTvReel(
        name = _name,
        channelList = _channelList
      )
    }

    /**
     * Writes name and channelList, with the nested list going through the same obj().nullable()
     * chain used for reading.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.FreeLiveTvReel,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("channelList")
      ChannelList.obj().nullable().toJson(writer, customScalarAdapters,
          value.channelList)
    }
  }

  /**
   * Holds three image URLs of an Item3 product. Images2 has the same keys for Product in another
   * order, and Images3 and Images4 hold only two of them.
   */
  public object Images : Adapter<PageWidgetsQuery.Images> {
    public val RESPONSE_NAMES: List<String> = listOf("boxArtLarge", "stillFrameHome",
        "boxArtVertical")

    /**
     * Each URL is optional and read on its own, so the order of keys in the JSON does not matter.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Images {
      var _boxArtLarge: String? = null
      var _stillFrameHome: String? = null
      var _boxArtVertical: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boxArtLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stillFrameHome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Images(
        boxArtLarge = _boxArtLarge,
        stillFrameHome = _stillFrameHome,
        boxArtVertical = _boxArtVertical
      )
    }

    /**
     * Writes the three keys in RESPONSE_NAMES order, including null values.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Images,
    ) {
      writer.name("boxArtLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)

      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)

      writer.name("boxArtVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
    }
  }

  /**
   * Reads the logo URLs of a channel entry (Item4) as four optional strings.
   */
  public object Images1 : Adapter<PageWidgetsQuery.Images1> {
    public val RESPONSE_NAMES: List<String> = listOf("guideLogo", "mono", "channelChangeLogo",
        "stylized")

    /**
     * An object with only some of the logos yields a model with the rest null. For example,
     * {"mono":"m"} gives mono = "m" and three nulls.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Images1 {
      var _guideLogo: String? = null
      var _mono: String? = null
      var _channelChangeLogo: String? = null
      var _stylized: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guideLogo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mono = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _channelChangeLogo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _stylized = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Images1(
        guideLogo = _guideLogo,
        mono = _mono,
        channelChangeLogo = _channelChangeLogo,
        stylized = _stylized
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Images1,
    ) {
      writer.name("guideLogo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guideLogo)

      writer.name("mono")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mono)

      writer.name("channelChangeLogo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelChangeLogo)

      writer.name("stylized")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stylized)
    }
  }

  /**
   * Reads the images of a resume-watching Product. stillFrameHome is listed first, and toJson
   * writes the keys in that order.
   */
  public object Images2 : Adapter<PageWidgetsQuery.Images2> {
    public val RESPONSE_NAMES: List<String> = listOf("stillFrameHome", "boxArtLarge",
        "boxArtVertical")

    /**
     * Index 0 here is stillFrameHome, not boxArtLarge as in Images, so the branches must follow
     * this adapter's own list.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Images2 {
      var _stillFrameHome: String? = null
      var _boxArtLarge: String? = null
      var _boxArtVertical: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _stillFrameHome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _boxArtLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _boxArtVertical = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Images2(
        stillFrameHome = _stillFrameHome,
        boxArtLarge = _boxArtLarge,
        boxArtVertical = _boxArtVertical
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Images2,
    ) {
      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)

      writer.name("boxArtLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)

      writer.name("boxArtVertical")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
    }
  }

  /**
   * Reads the two-image set of an OnProduct entry.
   */
  public object Images3 : Adapter<PageWidgetsQuery.Images3> {
    public val RESPONSE_NAMES: List<String> = listOf("boxArtLarge", "stillFrameHome")

    /**
     * Reads boxArtLarge and stillFrameHome only, so any other image key in the object, such as
     * boxArtVertical, is skipped.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Images3 {
      var _boxArtLarge: String? = null
      var _stillFrameHome: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boxArtLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stillFrameHome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Images3(
        boxArtLarge = _boxArtLarge,
        stillFrameHome = _stillFrameHome
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Images3,
    ) {
      writer.name("boxArtLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)

      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }

  /**
   * Reads the two-image set of a wishlist Product1, which has the same shape as Images3.
   */
  public object Images4 : Adapter<PageWidgetsQuery.Images4> {
    public val RESPONSE_NAMES: List<String> = listOf("boxArtLarge", "stillFrameHome")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Images4 {
      var _boxArtLarge: String? = null
      var _stillFrameHome: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boxArtLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stillFrameHome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Images4(
        boxArtLarge = _boxArtLarge,
        stillFrameHome = _stillFrameHome
      )
    }

    /**
     * Writes both keys, including null values.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Images4,
    ) {
      writer.name("boxArtLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)

      writer.name("stillFrameHome")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }

  /**
   * Widget entry of PagedWidgets.items. Which widget fields are filled depends on __typename, as
   * described at fromJson. It is used only as Item.obj(true), since matching fragments
   * rewind the reader.
   */
  public object Item : Adapter<PageWidgetsQuery.Item> {
    /**
     * The first pass reads only __typename and id. Widget-specific keys are skipped there and read
     * by the matching inline fragment after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    /**
     * Reads the widget in up to two passes: the first for __typename and id, and the second, after
     * a rewind, by the inline fragment whose type name equals __typename. Each possibleTypes list
     * holds one distinct name, so at most one on-field is filled. For __typename "ReelWidget",
     * only onReelWidget is set and the other eleven stay null. A type name that is not listed
     * leaves all twelve null and never rewinds.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item {
      var __typename: String? = null
      var id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter rejects a JSON null for __typename, while id may be null or missing.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // These vals are declared without values, and each if/else below assigns each of them
      // exactly once, which Kotlin's definite-assignment check enforces.
      val onCollectionWidget: PageWidgetsQuery.OnCollectionWidget?
      val onSpotlightCustomWidget: PageWidgetsQuery.OnSpotlightCustomWidget?
      val onSpotlightSingleWidget: PageWidgetsQuery.OnSpotlightSingleWidget?
      val onSpotlightTripleWidget: PageWidgetsQuery.OnSpotlightTripleWidget?
      val onProductReelWidget: PageWidgetsQuery.OnProductReelWidget?
      val onFreeLiveTvReelWidget: PageWidgetsQuery.OnFreeLiveTvReelWidget?
      val onResumeWatchingReelWidget: PageWidgetsQuery.OnResumeWatchingReelWidget?
      val onReelWidget: PageWidgetsQuery.OnReelWidget?
      val onReelCollectionWidget: PageWidgetsQuery.OnReelCollectionWidget?
      val onCarouselWidget: PageWidgetsQuery.OnCarouselWidget?
      val onWishlistReelWidget: PageWidgetsQuery.OnWishlistReelWidget?
      val onPerksProgressWidget: PageWidgetsQuery.OnPerksProgressWidget?
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // Each matching inline fragment reads the same object again from its start.
      val collectionWidgetTypes = possibleTypes("CollectionWidget")
      // evaluate is true only when __typename is in the list, which here holds just
      // "CollectionWidget".
      if (collectionWidgetTypes.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinds before the fragment because the first pass has already consumed the object up to
        // its end.
        reader.rewind()
        // OnCollectionWidget reads only items, so on this second pass __typename and id are
        // skipped.
        onCollectionWidget = OnCollectionWidget.fromJson(reader, customScalarAdapters)
      } else {
        onCollectionWidget = null
      }
      // The checks are independent ifs rather than else-ifs, but with one name per list no two of
      // them can be true for the same __typename.
      val spotlightCustomWidgetTypes = possibleTypes("SpotlightCustomWidget")
      if (spotlightCustomWidgetTypes.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onSpotlightCustomWidget = OnSpotlightCustomWidget.fromJson(reader, customScalarAdapters)
      } else {
        onSpotlightCustomWidget = null
      }
      val spotlightSingleWidgetTypes = possibleTypes("SpotlightSingleWidget")
      if (spotlightSingleWidgetTypes.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onSpotlightSingleWidget = OnSpotlightSingleWidget.fromJson(reader, customScalarAdapters)
      } else {
        onSpotlightSingleWidget = null
      }
      val spotlightTripleWidgetTypes = possibleTypes("SpotlightTripleWidget")
      if (spotlightTripleWidgetTypes.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onSpotlightTripleWidget = OnSpotlightTripleWidget.fromJson(reader, customScalarAdapters)
      } else {
        onSpotlightTripleWidget = null
      }
      val productReelWidgetTypes = possibleTypes("ProductReelWidget")
      if (productReelWidgetTypes.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // OnProductReelWidget reads the reel key, and the product list is reached through Reel and
        // ProductList.
        onProductReelWidget = OnProductReelWidget.fromJson(reader, customScalarAdapters)
      } else {
        onProductReelWidget = null
      }
      val freeLiveTvReelWidgetTypes = possibleTypes("FreeLiveTvReelWidget")
      if (freeLiveTvReelWidgetTypes.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // The content of this widget type is one nested reel that carries its own paged channel
        // list.
        onFreeLiveTvReelWidget = OnFreeLiveTvReelWidget.fromJson(reader, customScalarAdapters)
      } else {
        onFreeLiveTvReelWidget = null
      }
      val resumeWatchingReelWidgetTypes = possibleTypes("ResumeWatchingReelWidget")
      if (resumeWatchingReelWidgetTypes.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // Reads the title, the availabilities and the reel of Item5 entries for this widget type.
        onResumeWatchingReelWidget =
            OnResumeWatchingReelWidget.fromJson(reader, customScalarAdapters)
      } else {
        onResumeWatchingReelWidget = null
      }
      val reelWidgetTypes = possibleTypes("ReelWidget")
      if (reelWidgetTypes.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // The Item6 entries inside this widget do their own rewind within each entry while
        // OnReelWidget reads them.
        onReelWidget = OnReelWidget.fromJson(reader, customScalarAdapters)
      } else {
        onReelWidget = null
      }
      val reelCollectionWidgetTypes = possibleTypes("ReelCollectionWidget")
      if (reelCollectionWidgetTypes.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onReelCollectionWidget = OnReelCollectionWidget.fromJson(reader, customScalarAdapters)
      } else {
        onReelCollectionWidget = null
      }
      val carouselWidgetTypes = possibleTypes("CarouselWidget")
      if (carouselWidgetTypes.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onCarouselWidget = OnCarouselWidget.fromJson(reader, customScalarAdapters)
      } else {
        onCarouselWidget = null
      }
      val wishlistReelWidgetTypes = possibleTypes("WishlistReelWidget")
      if (wishlistReelWidgetTypes.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onWishlistReelWidget = OnWishlistReelWidget.fromJson(reader, customScalarAdapters)
      } else {
        onWishlistReelWidget = null
      }
      val perksProgressWidgetTypes = possibleTypes("PerksProgressWidget")
      if (perksProgressWidgetTypes.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // OnPerksProgressWidget reads the same id key that the first pass stored in id, so both
        // end up holding the same value.
        onPerksProgressWidget = OnPerksProgressWidget.fromJson(reader, customScalarAdapters)
      } else {
        onPerksProgressWidget = null
      }
      // checkNotNull smart-casts __typename to String, so the constructor takes it without !!.
      return PageWidgetsQuery.Item(
        __typename = __typename,
        id = id,
        onCollectionWidget = onCollectionWidget,
        onSpotlightCustomWidget = onSpotlightCustomWidget,
        onSpotlightSingleWidget = onSpotlightSingleWidget,
        onSpotlightTripleWidget = onSpotlightTripleWidget,
        onProductReelWidget = onProductReelWidget,
        onFreeLiveTvReelWidget = onFreeLiveTvReelWidget,
        onResumeWatchingReelWidget = onResumeWatchingReelWidget,
        onReelWidget = onReelWidget,
        onReelCollectionWidget = onReelCollectionWidget,
        onCarouselWidget = onCarouselWidget,
        onWishlistReelWidget = onWishlistReelWidget,
        onPerksProgressWidget = onPerksProgressWidget
      )
    }

    /**
     * Writes __typename and id, then lets each non-null inline fragment append its own keys to the
     * same object, in the fixed order below.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      // ?.let skips a null fragment entirely, so no keys are written for widget types that the
      // item does not match.
      value.onCollectionWidget?.let {
        OnCollectionWidget.toJson(writer, customScalarAdapters, it)
      }

      value.onSpotlightCustomWidget?.let {
        OnSpotlightCustomWidget.toJson(writer, customScalarAdapters, it)
      }

      value.onSpotlightSingleWidget?.let {
        OnSpotlightSingleWidget.toJson(writer, customScalarAdapters, it)
      }

      value.onSpotlightTripleWidget?.let {
        OnSpotlightTripleWidget.toJson(writer, customScalarAdapters, it)
      }

      value.onProductReelWidget?.let {
        OnProductReelWidget.toJson(writer, customScalarAdapters, it)
      }

      value.onFreeLiveTvReelWidget?.let {
        OnFreeLiveTvReelWidget.toJson(writer, customScalarAdapters, it)
      }

      value.onResumeWatchingReelWidget?.let {
        OnResumeWatchingReelWidget.toJson(writer, customScalarAdapters, it)
      }

      value.onReelWidget?.let {
        OnReelWidget.toJson(writer, customScalarAdapters, it)
      }

      value.onReelCollectionWidget?.let {
        OnReelCollectionWidget.toJson(writer, customScalarAdapters, it)
      }

      value.onCarouselWidget?.let {
        OnCarouselWidget.toJson(writer, customScalarAdapters, it)
      }

      value.onWishlistReelWidget?.let {
        OnWishlistReelWidget.toJson(writer, customScalarAdapters, it)
      }

      value.onPerksProgressWidget?.let {
        OnPerksProgressWidget.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  /**
   * Entry of OnCollectionWidget.items, filled from CollectionDetailFragment after a rewind. It is
   * referenced only as Item1.obj(true).
   */
  public object Item1 : Adapter<PageWidgetsQuery.Item1> {
    /**
     * The first pass reads only __typename, and CollectionDetailFragment reads the rest after the
     * rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item1 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      // Hands the whole collection entry to CollectionDetailFragment's adapter, so this adapter
      // contributes only __typename.
      val collectionDetailFragment =
          CollectionDetailFragmentImpl_ResponseAdapter.CollectionDetailFragment.fromJson(reader,
          customScalarAdapters)
      // Fails on !! when __typename was absent, after the fragment has already been parsed.
      return PageWidgetsQuery.Item1(
        __typename = __typename!!,
        collectionDetailFragment = collectionDetailFragment
      )
    }

    /**
     * Writes __typename, then the collection fragment's keys into the same object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CollectionDetailFragmentImpl_ResponseAdapter.CollectionDetailFragment.toJson(writer,
          customScalarAdapters, value.collectionDetailFragment)
    }
  }

  /**
   * item of OnSpotlightSingleWidget, filled from SpotlightDetailFragment after a rewind. It is
   * referenced only as Item2.obj(true).
   */
  public object Item2 : Adapter<PageWidgetsQuery.Item2> {
    /**
     * Reads the item of the single spotlight in two passes, like Detail1.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item2 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      // Item2 and Detail1 in the same widget come from separate JSON keys, and each is buffered by
      // its own obj(true) for its own rewind.
      val spotlightDetailFragment =
          SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.fromJson(reader,
          customScalarAdapters)
      return PageWidgetsQuery.Item2(
        __typename = __typename!!,
        spotlightDetailFragment = spotlightDetailFragment
      )
    }

    /**
     * __typename comes first in the output, followed by the fragment's keys.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.toJson(writer,
          customScalarAdapters, value.spotlightDetailFragment)
    }
  }

  /**
   * Reads a product entry of a ProductList with twelve keys, whose indices 0 to 11 match the when
   * branches below.
   */
  public object Item3 : Adapter<PageWidgetsQuery.Item3> {
    public val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "genres", "type",
        "studios", "studioSubLabel", "releaseYear", "duration", "rating", "description",
        "titleDetails", "images")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item3 {
      var _productGroupId: String? = null
      var _name: String? = null
      var _genres: List<String>? = null
      var _type: ProductTypeEnum? = null
      var _studios: List<String>? = null
      var _studioSubLabel: String? = null
      var _releaseYear: String? = null
      var _duration: String? = null
      var _rating: PageWidgetsQuery.Rating? = null
      var _description: PageWidgetsQuery.Description? = null
      var _titleDetails: List<PageWidgetsQuery.TitleDetail>? = null
      var _images: PageWidgetsQuery.Images? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // genres uses StringAdapter inside the list, so the list may be null but a null genre
          // inside it fails. OnProduct's genres use NullableStringAdapter instead and keep null
          // entries.
          2 -> _genres = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // studios follows the same rule as genres: the list may be null, but its entries may
          // not.
          4 -> _studios = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _studioSubLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _releaseYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // rating, description and images are nested objects, each optional and each read by its
          // own adapter inside obj().
          8 -> _rating = Rating.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> _description = Description.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // titleDetails entries must be non-null here. Compare OnProduct and Product, whose
          // entries may be null.
          10 -> _titleDetails = TitleDetail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          11 -> _images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Item3(
        productGroupId = _productGroupId,
        name = _name,
        genres = _genres,
        type = _type,
        studios = _studios,
        studioSubLabel = _studioSubLabel,
        releaseYear = _releaseYear,
        duration = _duration,
        rating = _rating,
        description = _description,
        titleDetails = _titleDetails,
        images = _images
      )
    }

    /**
     * Writes all twelve keys in RESPONSE_NAMES order, with each nested object going through the
     * same wrapper chain used for reading.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item3,
    ) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("genres")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)

      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)

      writer.name("studios")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.studios)

      writer.name("studioSubLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)

      writer.name("releaseYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)

      writer.name("duration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("rating")
      Rating.obj().nullable().toJson(writer, customScalarAdapters, value.rating)

      writer.name("description")
      Description.obj().nullable().toJson(writer, customScalarAdapters, value.description)

      writer.name("titleDetails")
      TitleDetail.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.titleDetails)

      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)
    }
  }

  /**
   * Reads a channel entry of ChannelList: a numeric id, names and URLs, logos, and what is on now.
   */
  public object Item4 : Adapter<PageWidgetsQuery.Item4> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "urlId", "source", "url", "images",
        "onNow")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item4 {
      var _id: Int? = null
      var _name: String? = null
      var _urlId: String? = null
      var _source: String? = null
      var _url: String? = null
      var _images: PageWidgetsQuery.Images1? = null
      var _onNow: PageWidgetsQuery.OnNow? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read as an Int, unlike the string ids of the other adapters in this file.
          0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _urlId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _images = Images1.obj().nullable().fromJson(reader, customScalarAdapters)
          // onNow is an ordinary nested object key read by OnNow, not an inline fragment, so no
          // rewind happens here.
          6 -> _onNow = OnNow.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Item4(
        id = _id,
        name = _name,
        urlId = _urlId,
        source = _source,
        url = _url,
        images = _images,
        onNow = _onNow
      )
    }

    /**
     * Writes the seven keys in order, with the nested Images1 and OnNow objects written through
     * obj().nullable().
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item4,
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("urlId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlId)

      writer.name("source")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.source)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("images")
      Images1.obj().nullable().toJson(writer, customScalarAdapters, value.images)

      writer.name("onNow")
      OnNow.obj().nullable().toJson(writer, customScalarAdapters, value.onNow)
    }
  }

  /**
   * Reads a resume-watching entry: its entitlement, its product and its viewing progress, each an
   * optional object.
   */
  public object Item5 : Adapter<PageWidgetsQuery.Item5> {
    public val RESPONSE_NAMES: List<String> = listOf("entitlement", "product", "titleProgress")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item5 {
      var _entitlement: PageWidgetsQuery.Entitlement? = null
      var _product: PageWidgetsQuery.Product? = null
      var _titleProgress: PageWidgetsQuery.TitleProgress? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Entitlement requires availability, so a present entitlement object without it makes
          // the whole entry fail.
          0 -> _entitlement = Entitlement.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _titleProgress = TitleProgress.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Item5(
        entitlement = _entitlement,
        product = _product,
        titleProgress = _titleProgress
      )
    }

    /**
     * Writes the three nested objects in order, with null ones written as JSON null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item5,
    ) {
      writer.name("entitlement")
      Entitlement.obj().nullable().toJson(writer, customScalarAdapters, value.entitlement)

      writer.name("product")
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)

      writer.name("titleProgress")
      TitleProgress.obj().nullable().toJson(writer, customScalarAdapters,
          value.titleProgress)
    }
  }

  /**
   * Entry of OnReelWidget.items, filled from ReelWidgetFragment after a rewind. It is referenced
   * only as Item6.obj(true).
   */
  public object Item6 : Adapter<PageWidgetsQuery.Item6> {
    /**
     * Runs a single-name first pass, and ReelWidgetFragment reads the entry after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item6 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      // The fragment adapter sees the entry from its first key, __typename included.
      val reelWidgetFragment =
          ReelWidgetFragmentImpl_ResponseAdapter.ReelWidgetFragment.fromJson(reader,
          customScalarAdapters)
      return PageWidgetsQuery.Item6(
        __typename = __typename!!,
        reelWidgetFragment = reelWidgetFragment
      )
    }

    /**
     * Writes __typename, then the reel fragment's keys into the same object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item6,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ReelWidgetFragmentImpl_ResponseAdapter.ReelWidgetFragment.toJson(writer, customScalarAdapters,
          value.reelWidgetFragment)
    }
  }

  public object Item7 : Adapter<PageWidgetsQuery.Item7> {
    /**
     * The first pass reads only __typename, and product fields are read by OnProduct after the
     * rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * When __typename is "Product", rewinds and fills onProduct. Any other type name leaves
     * onProduct null and skips the second pass, so for {"__typename":"Bundle"} only __typename is
     * kept.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item7 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // onProduct is assigned on both branches below, so it can stay a val.
      val onProduct: PageWidgetsQuery.OnProduct?
      checkNotNull(__typename) {
        "__typename was not found"
      }
      val _arg = possibleTypes("Product")
      if (_arg.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The inline fragment reads the same object again from its start.
        reader.rewind()
        onProduct = OnProduct.fromJson(reader, customScalarAdapters)
      } else {
        onProduct = null
      }
      return PageWidgetsQuery.Item7(
        __typename = __typename,
        onProduct = onProduct
      )
    }

    /**
     * Writes OnProduct's keys into the same object only when onProduct is set.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item7,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      value.onProduct?.let {
        OnProduct.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  /**
   * Entry of OnCarouselWidget.items, filled from SpotlightDetailFragment after a rewind. It is
   * referenced only as Item8.obj(true).
   */
  public object Item8 : Adapter<PageWidgetsQuery.Item8> {
    /**
     * The first pass reads only __typename, and SpotlightDetailFragment fills the carousel entry
     * after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item8 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      // The fragment adapter reads every key of the entry, including those already seen in the
      // first pass.
      val spotlightDetailFragment =
          SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.fromJson(reader,
          customScalarAdapters)
      return PageWidgetsQuery.Item8(
        __typename = __typename!!,
        spotlightDetailFragment = spotlightDetailFragment
      )
    }

    /**
     * Writes __typename, then the spotlight fragment's keys.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item8,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.toJson(writer,
          customScalarAdapters, value.spotlightDetailFragment)
    }
  }

  /**
   * Reads a wishlist entry: its id, the time it was added, and the product.
   */
  public object Item9 : Adapter<PageWidgetsQuery.Item9> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "addedTime", "product")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item9 {
      var _id: String? = null
      var _addedTime: Date? = null
      var _product: PageWidgetsQuery.Product1? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // addedTime goes through the DateTime scalar adapter, the same lookup that Entitlement
          // and Progress use.
          1 -> _addedTime = customScalarAdapters.responseAdapterFor<java.util.Date>(DateTime.type).nullable().fromJson(reader,
              customScalarAdapters)
          // The product is read by Product1, which has a different key set from the Product used
          // in Item5.
          2 -> _product = Product1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Item9(
        id = _id,
        addedTime = _addedTime,
        product = _product
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item9,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("addedTime")
      customScalarAdapters.responseAdapterFor<java.util.Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters,
          value.addedTime)

      writer.name("product")
      Product1.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }
  }

  /**
   * Is the inline fragment of Item for "CarouselWidget": a list of Item8 spotlight entries.
   */
  public object OnCarouselWidget : Adapter<PageWidgetsQuery.OnCarouselWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnCarouselWidget {
      var _items: List<PageWidgetsQuery.Item8>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Entries are non-null, so a null entry fails, while a null or missing items key gives
          // null. Each entry is buffered so that Item8 can rewind.
          0 -> _items = Item8.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.OnCarouselWidget(
        items = _items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnCarouselWidget,
    ) {
      writer.name("items")
      Item8.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Is the inline fragment of Item for "CollectionWidget", and its only key is items.
   */
  public object OnCollectionWidget : Adapter<PageWidgetsQuery.OnCollectionWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnCollectionWidget {
      var _items: List<PageWidgetsQuery.Item1?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and its entries may be null. For example, [null, {...}] gives a list
          // whose first element is null and whose second is an Item1.
          0 -> _items = Item1.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.OnCollectionWidget(
        items = _items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnCollectionWidget,
    ) {
      writer.name("items")
      Item1.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Is the inline fragment for "FreeLiveTvReelWidget", holding one FreeLiveTvReel.
   */
  public object OnFreeLiveTvReelWidget : Adapter<PageWidgetsQuery.OnFreeLiveTvReelWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("freeLiveTvReel")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnFreeLiveTvReelWidget {
      var _freeLiveTvReel: PageWidgetsQuery.FreeLiveTvReel? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _freeLiveTvReel = FreeLiveTvReel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.OnFreeLiveTvReelWidget(
        freeLiveTvReel = _freeLiveTvReel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnFreeLiveTvReelWidget,
    ) {
      writer.name("freeLiveTvReel")
      FreeLiveTvReel.obj().nullable().toJson(writer, customScalarAdapters,
          value.freeLiveTvReel)
    }
  }

  /**
   * Reads what is airing on a channel now: ids, text fields, and start and end times.
   */
  public object OnNow : Adapter<PageWidgetsQuery.OnNow> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "startTime", "endTime",
        "contentType", "rating", "description", "studio")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnNow {
      var _id: String? = null
      var _title: String? = null
      var _startTime: Long? = null
      var _endTime: Long? = null
      var _contentType: String? = null
      var _rating: String? = null
      var _description: String? = null
      var _studio: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // startTime uses the Long custom scalar, named with its full package so that it does not
          // clash with kotlin.Long. Its adapter comes from customScalarAdapters.
          2 -> _startTime = customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
          // endTime is read separately from startTime, and nothing here checks that it comes after
          // the start.
          3 -> _endTime = customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> _contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _rating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _studio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.OnNow(
        id = _id,
        title = _title,
        startTime = _startTime,
        endTime = _endTime,
        contentType = _contentType,
        rating = _rating,
        description = _description,
        studio = _studio
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnNow,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("startTime")
      // Writes the times with the same scalar adapter that was used for reading them.
      customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer,
          customScalarAdapters, value.startTime)

      writer.name("endTime")
      customScalarAdapters.responseAdapterFor<kotlin.Long>(com.lanvarel.android.sdk.graphql.type.Long.type).nullable().toJson(writer,
          customScalarAdapters, value.endTime)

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
   * Is the inline fragment for "PerksProgressWidget", and it carries only the id.
   */
  public object OnPerksProgressWidget : Adapter<PageWidgetsQuery.OnPerksProgressWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnPerksProgressWidget {
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads the same id key as Item's first pass, so the two values always match.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.OnPerksProgressWidget(
        id = _id
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnPerksProgressWidget,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Is the inline fragment of Item7 for "Product". It has the same twelve keys as Item3, but
   * genres, studios and titleDetails allow null entries.
   */
  public object OnProduct : Adapter<PageWidgetsQuery.OnProduct> {
    public val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "genres", "type",
        "studios", "studioSubLabel", "releaseYear", "duration", "rating", "description",
        "titleDetails", "images")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnProduct {
      var _productGroupId: String? = null
      var _name: String? = null
      var _genres: List<String?>? = null
      var _type: ProductTypeEnum? = null
      var _studios: List<String?>? = null
      var _studioSubLabel: String? = null
      var _releaseYear: String? = null
      var _duration: String? = null
      var _rating: PageWidgetsQuery.Rating2? = null
      var _description: PageWidgetsQuery.Description2? = null
      var _titleDetails: List<PageWidgetsQuery.TitleDetail2?>? = null
      var _images: PageWidgetsQuery.Images3? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter inside list() keeps null entries, so ["Drama", null] reads as
          // listOf("Drama", null).
          2 -> _genres = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _studios = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _studioSubLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _releaseYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _rating = Rating2.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> _description = Description2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // TitleDetail2 is wrapped in nullable before list(), so each entry may be null as well
          // as the list itself.
          10 -> _titleDetails = TitleDetail2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          11 -> _images = Images3.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.OnProduct(
        productGroupId = _productGroupId,
        name = _name,
        genres = _genres,
        type = _type,
        studios = _studios,
        studioSubLabel = _studioSubLabel,
        releaseYear = _releaseYear,
        duration = _duration,
        rating = _rating,
        description = _description,
        titleDetails = _titleDetails,
        images = _images
      )
    }

    /**
     * Writes the twelve keys with the same element-nullable chains used for reading, so null
     * entries survive a round trip.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnProduct,
    ) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("genres")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)

      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)

      writer.name("studios")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.studios)

      writer.name("studioSubLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)

      writer.name("releaseYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)

      writer.name("duration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("rating")
      Rating2.obj().nullable().toJson(writer, customScalarAdapters, value.rating)

      writer.name("description")
      Description2.obj().nullable().toJson(writer, customScalarAdapters, value.description)

      writer.name("titleDetails")
      TitleDetail2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.titleDetails)

      writer.name("images")
      Images3.obj().nullable().toJson(writer, customScalarAdapters, value.images)
    }
  }

  /**
   * Is the inline fragment for "ProductReelWidget": one Reel with its product list.
   */
  public object OnProductReelWidget : Adapter<PageWidgetsQuery.OnProductReelWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("reel")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnProductReelWidget {
      var _reel: PageWidgetsQuery.Reel? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _reel = Reel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.OnProductReelWidget(
        reel = _reel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnProductReelWidget,
    ) {
      writer.name("reel")
      Reel.obj().nullable().toJson(writer, customScalarAdapters, value.reel)
    }
  }

  /**
   * Is the inline fragment for "ReelCollectionWidget". Its collection holds a page of reels.
   */
  public object OnReelCollectionWidget : Adapter<PageWidgetsQuery.OnReelCollectionWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("collection")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnReelCollectionWidget {
      var _collection: PageWidgetsQuery.Collection? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _collection = Collection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.OnReelCollectionWidget(
        collection = _collection
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnReelCollectionWidget,
    ) {
      writer.name("collection")
      Collection.obj().nullable().toJson(writer, customScalarAdapters, value.collection)
    }
  }

  /**
   * Inline fragment of Item for "ReelWidget": a title plus Item6 entries, which rewind, hence
   * Item6.obj(true).
   */
  public object OnReelWidget : Adapter<PageWidgetsQuery.OnReelWidget> {
    /**
     * title is read normally, while items go through buffered Item6 objects.
     */
    public val RESPONSE_NAMES: List<String> = listOf("title", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnReelWidget {
      var _title: String? = null
      var _items: List<PageWidgetsQuery.Item6?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reads a nullable list of nullable entries, and each non-null entry is buffered so that
          // Item6 can rewind.
          1 -> _items = Item6.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.OnReelWidget(
        title = _title,
        items = _items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnReelWidget,
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("items")
      Item6.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Is the inline fragment for "ResumeWatchingReelWidget": a title, the allowed availabilities,
   * and the reel of Item5 entries.
   */
  public object OnResumeWatchingReelWidget :
      Adapter<PageWidgetsQuery.OnResumeWatchingReelWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("title", "availabilities", "resumeWatchingReel")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnResumeWatchingReelWidget {
      var _title: String? = null
      var _availabilities: List<StreamAvailabilityType?>? = null
      var _resumeWatchingReel: PageWidgetsQuery.ResumeWatchingReel? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each element goes through the enum adapter wrapped in nullable, so a null
          // inside the array stays a null element.
          1 -> _availabilities = StreamAvailabilityType_ResponseAdapter.nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _resumeWatchingReel = ResumeWatchingReel.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.OnResumeWatchingReelWidget(
        title = _title,
        availabilities = _availabilities,
        resumeWatchingReel = _resumeWatchingReel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnResumeWatchingReelWidget,
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("availabilities")
      // Writes availabilities with the same element-nullable chain used for reading.
      StreamAvailabilityType_ResponseAdapter.nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.availabilities)

      writer.name("resumeWatchingReel")
      ResumeWatchingReel.obj().nullable().toJson(writer, customScalarAdapters,
          value.resumeWatchingReel)
    }
  }

  /**
   * Is the inline fragment for "SpotlightCustomWidget": the button text, a BackgroundImage and a
   * Detail.
   */
  public object OnSpotlightCustomWidget : Adapter<PageWidgetsQuery.OnSpotlightCustomWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("buttonText", "backgroundImage", "detail")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnSpotlightCustomWidget {
      var _buttonText: String? = null
      var _backgroundImage: PageWidgetsQuery.BackgroundImage? = null
      var _detail: PageWidgetsQuery.Detail? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _buttonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _backgroundImage = BackgroundImage.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Detail must be buffered because its fromJson rewinds to hand the object to
          // SpotlightDetailFragment.
          2 -> _detail = Detail.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.OnSpotlightCustomWidget(
        buttonText = _buttonText,
        backgroundImage = _backgroundImage,
        detail = _detail
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnSpotlightCustomWidget,
    ) {
      writer.name("buttonText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)

      writer.name("backgroundImage")
      BackgroundImage.obj().nullable().toJson(writer, customScalarAdapters,
          value.backgroundImage)

      writer.name("detail")
      Detail.obj(true).nullable().toJson(writer, customScalarAdapters, value.detail)
    }
  }

  /**
   * Is the inline fragment for "SpotlightSingleWidget". Unlike the custom widget, it also has an
   * item key.
   */
  public object OnSpotlightSingleWidget : Adapter<PageWidgetsQuery.OnSpotlightSingleWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("buttonText", "backgroundImage", "item",
        "detail")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnSpotlightSingleWidget {
      var _buttonText: String? = null
      var _backgroundImage: PageWidgetsQuery.BackgroundImage1? = null
      var _item: PageWidgetsQuery.Item2? = null
      var _detail: PageWidgetsQuery.Detail1? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _buttonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _backgroundImage = BackgroundImage1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // item and detail are each wrapped in obj(true), so each is buffered for its own rewind.
          2 -> _item = Item2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> _detail = Detail1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.OnSpotlightSingleWidget(
        buttonText = _buttonText,
        backgroundImage = _backgroundImage,
        item = _item,
        detail = _detail
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnSpotlightSingleWidget,
    ) {
      writer.name("buttonText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)

      writer.name("backgroundImage")
      BackgroundImage1.obj().nullable().toJson(writer, customScalarAdapters,
          value.backgroundImage)

      writer.name("item")
      Item2.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)

      writer.name("detail")
      Detail1.obj(true).nullable().toJson(writer, customScalarAdapters, value.detail)
    }
  }

  /**
   * Is the inline fragment for "SpotlightTripleWidget": one detail plus a list of children.
   */
  public object OnSpotlightTripleWidget : Adapter<PageWidgetsQuery.OnSpotlightTripleWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("buttonText", "backgroundImage", "detail",
        "children")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnSpotlightTripleWidget {
      var _buttonText: String? = null
      var _backgroundImage: PageWidgetsQuery.BackgroundImage2? = null
      var _detail: PageWidgetsQuery.Detail2? = null
      var _children: List<PageWidgetsQuery.Child?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _buttonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _backgroundImage = BackgroundImage2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _detail = Detail2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // children is a nullable list of nullable Child entries, and each entry is buffered for
          // its rewind.
          3 -> _children = Child.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.OnSpotlightTripleWidget(
        buttonText = _buttonText,
        backgroundImage = _backgroundImage,
        detail = _detail,
        children = _children
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnSpotlightTripleWidget,
    ) {
      writer.name("buttonText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)

      writer.name("backgroundImage")
      BackgroundImage2.obj().nullable().toJson(writer, customScalarAdapters,
          value.backgroundImage)

      writer.name("detail")
      Detail2.obj(true).nullable().toJson(writer, customScalarAdapters, value.detail)

      writer.name("children")
      Child.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.children)
    }
  }

  /**
   * Is the inline fragment for "WishlistReelWidget". It has the same title and availabilities keys
   * as the resume-watching widget, plus the wishlist reel.
   */
  public object OnWishlistReelWidget : Adapter<PageWidgetsQuery.OnWishlistReelWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("title", "availabilities", "wishlistReel")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnWishlistReelWidget {
      var _title: String? = null
      var _availabilities: List<StreamAvailabilityType?>? = null
      var _wishlistReel: PageWidgetsQuery.WishlistReel? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Null entries in availabilities are kept as null, as in OnResumeWatchingReelWidget.
          1 -> _availabilities = StreamAvailabilityType_ResponseAdapter.nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _wishlistReel = WishlistReel.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.OnWishlistReelWidget(
        title = _title,
        availabilities = _availabilities,
        wishlistReel = _wishlistReel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnWishlistReelWidget,
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("availabilities")
      StreamAvailabilityType_ResponseAdapter.nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.availabilities)

      writer.name("wishlistReel")
      WishlistReel.obj().nullable().toJson(writer, customScalarAdapters, value.wishlistReel)
    }
  }

  /**
   * Reads the page of widgets under StoreFront: an optional hasMore flag and the Item entries.
   */
  public object PagedWidgets : Adapter<PageWidgetsQuery.PagedWidgets> {
    public val RESPONSE_NAMES: List<String> = listOf("hasMore", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.PagedWidgets {
      var _hasMore: Boolean? = null
      var _items: List<PageWidgetsQuery.Item?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasMore = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Item is buffered because its fromJson rewinds for inline fragments. A null entry is
          // kept as null, and a missing items key gives null.
          1 -> _items = Item.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.PagedWidgets(
        hasMore = _hasMore,
        items = _items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.PagedWidgets,
    ) {
      writer.name("hasMore")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)

      writer.name("items")
      Item.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Reads the product of a resume-watching entry (Item5) with ten keys in its own order, without
   * genres or description.
   */
  public object Product : Adapter<PageWidgetsQuery.Product> {
    /**
     * This order differs from Item3's list (type is index 2 here and releaseYear is 3), so the
     * branch numbers below follow this list only.
     */
    public val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "type", "releaseYear",
        "duration", "studios", "studioSubLabel", "rating", "images", "titleDetails")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Product {
      var _productGroupId: String? = null
      var _name: String? = null
      var _type: ProductTypeEnum? = null
      var _releaseYear: String? = null
      var _duration: String? = null
      var _studios: List<String?>? = null
      var _studioSubLabel: String? = null
      var _rating: PageWidgetsQuery.Rating1? = null
      var _images: PageWidgetsQuery.Images2? = null
      var _titleDetails: List<PageWidgetsQuery.TitleDetail1?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _releaseYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // studios keeps null entries here, unlike Item3's studios.
          5 -> _studios = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          6 -> _studioSubLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _rating = Rating1.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> _images = Images2.obj().nullable().fromJson(reader, customScalarAdapters)
          // titleDetails allows null entries as well as a null list.
          9 -> _titleDetails = TitleDetail1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Product(
        productGroupId = _productGroupId,
        name = _name,
        type = _type,
        releaseYear = _releaseYear,
        duration = _duration,
        studios = _studios,
        studioSubLabel = _studioSubLabel,
        rating = _rating,
        images = _images,
        titleDetails = _titleDetails
      )
    }

    /**
     * Writes the ten keys in RESPONSE_NAMES order, not in Item3's order.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Product,
    ) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)

      writer.name("releaseYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)

      writer.name("duration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("studios")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.studios)

      writer.name("studioSubLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)

      writer.name("rating")
      Rating1.obj().nullable().toJson(writer, customScalarAdapters, value.rating)

      writer.name("images")
      Images2.obj().nullable().toJson(writer, customScalarAdapters, value.images)

      writer.name("titleDetails")
      TitleDetail1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.titleDetails)
    }
  }

  /**
   * Reads the product of a wishlist entry (Item9). It has the same twelve keys and wrappers as
   * Item3, with its own nested Rating3, Description3, TitleDetail3 and Images4.
   */
  public object Product1 : Adapter<PageWidgetsQuery.Product1> {
    public val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "genres", "type",
        "studios", "studioSubLabel", "releaseYear", "duration", "rating", "description",
        "titleDetails", "images")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Product1 {
      var _productGroupId: String? = null
      var _name: String? = null
      var _genres: List<String>? = null
      var _type: ProductTypeEnum? = null
      var _studios: List<String>? = null
      var _studioSubLabel: String? = null
      var _releaseYear: String? = null
      var _duration: String? = null
      var _rating: PageWidgetsQuery.Rating3? = null
      var _description: PageWidgetsQuery.Description3? = null
      var _titleDetails: List<PageWidgetsQuery.TitleDetail3>? = null
      var _images: PageWidgetsQuery.Images4? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // genres and studios reject null entries here, matching Item3 rather than OnProduct.
          2 -> _genres = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _type = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _studios = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _studioSubLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _releaseYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _rating = Rating3.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> _description = Description3.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // titleDetails entries must be non-null, although the list itself may be null.
          10 -> _titleDetails = TitleDetail3.obj().list().nullable().fromJson(reader, customScalarAdapters)
          11 -> _images = Images4.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Product1(
        productGroupId = _productGroupId,
        name = _name,
        genres = _genres,
        type = _type,
        studios = _studios,
        studioSubLabel = _studioSubLabel,
        releaseYear = _releaseYear,
        duration = _duration,
        rating = _rating,
        description = _description,
        titleDetails = _titleDetails,
        images = _images
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Product1,
    ) {
      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("genres")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)

      writer.name("type")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)

      writer.name("studios")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.studios)

      writer.name("studioSubLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)

      writer.name("releaseYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)

      writer.name("duration")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("rating")
      Rating3.obj().nullable().toJson(writer, customScalarAdapters, value.rating)

      writer.name("description")
      Description3.obj().nullable().toJson(writer, customScalarAdapters, value.description)

      writer.name("titleDetails")
      TitleDetail3.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.titleDetails)

      writer.name("images")
      Images4.obj().nullable().toJson(writer, customScalarAdapters, value.images)
    }
  }

  /**
   * Reads the product page inside Reel. hasMore is required, while queryId and items are optional.
   */
  public object ProductList : Adapter<PageWidgetsQuery.ProductList> {
    public val RESPONSE_NAMES: List<String> = listOf("hasMore", "queryId", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.ProductList {
      var _hasMore: Boolean? = null
      var _queryId: String? = null
      var _items: List<PageWidgetsQuery.Item3>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses BooleanAdapter rather than the nullable one, so a JSON null for hasMore fails
          // right here.
          0 -> _hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _queryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _items = Item3.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // _hasMore!! fails when the key is missing, so every product list in the response must carry
      // hasMore.
      return PageWidgetsQuery.ProductList(
        hasMore = _hasMore!!,
        queryId = _queryId,
        items = _items
      )
    }

    /**
     * Writes hasMore as a plain boolean, since the model cannot hold null there.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.ProductList,
    ) {
      writer.name("hasMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)

      writer.name("queryId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.queryId)

      writer.name("items")
      Item3.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Reads the viewing progress of a title: a percentage, a number of seconds, and when it last
   * changed.
   */
  public object Progress : Adapter<PageWidgetsQuery.Progress> {
    public val RESPONSE_NAMES: List<String> = listOf("progressPercentage", "progressSeconds",
        "progressModifiedDate")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Progress {
      var _progressPercentage: Int? = null
      var _progressSeconds: Int? = null
      var _progressModifiedDate: Date? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no range check, so a percentage outside 0 to 100 is kept as given.
          0 -> _progressPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _progressSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // progressModifiedDate goes through the DateTime scalar adapter from
          // customScalarAdapters.
          2 -> _progressModifiedDate = customScalarAdapters.responseAdapterFor<java.util.Date>(DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Progress(
        progressPercentage = _progressPercentage,
        progressSeconds = _progressSeconds,
        progressModifiedDate = _progressModifiedDate
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Progress,
    ) {
      writer.name("progressPercentage")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressPercentage)

      writer.name("progressSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressSeconds)

      writer.name("progressModifiedDate")
      customScalarAdapters.responseAdapterFor<java.util.Date>(DateTime.type).nullable().toJson(writer, customScalarAdapters,
          value.progressModifiedDate)
    }
  }

  /**
   * Reads the rating name of an Item3 product. Rating1, Rating2 and Rating3 serve Product,
   * OnProduct and Product1 with the same single key.
   */
  public object Rating : Adapter<PageWidgetsQuery.Rating> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    /**
     * Reads name only, and any other key in the rating object is skipped.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Rating {
      var _name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Rating(
        name = _name
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Rating,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the rating of a resume-watching Product.
   */
  public object Rating1 : Adapter<PageWidgetsQuery.Rating1> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Rating1 {
      var _name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty object gives a Rating1 with a null name.
      return PageWidgetsQuery.Rating1(
        name = _name
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Rating1,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the rating of an OnProduct entry.
   */
  public object Rating2 : Adapter<PageWidgetsQuery.Rating2> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Rating2 {
      var _name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Rating2(
        name = _name
      )
    }

    /**
     * Writes name even when it is null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Rating2,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the rating of a wishlist Product1.
   */
  public object Rating3 : Adapter<PageWidgetsQuery.Rating3> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Rating3 {
      var _name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Rating3(
        name = _name
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Rating3,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the reel of a product-reel widget: its id, its name and a ProductList.
   */
  public object Reel : Adapter<PageWidgetsQuery.Reel> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "productList")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Reel {
      var _id: String? = null
      var _name: String? = null
      var _productList: PageWidgetsQuery.ProductList? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A present productList must carry hasMore, which ProductList enforces.
          2 -> _productList = ProductList.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Reel(
        id = _id,
        name = _name,
        productList = _productList
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Reel,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("productList")
      ProductList.obj().nullable().toJson(writer, customScalarAdapters, value.productList)
    }
  }

  /**
   * Reel inside ReelsPage. Its items are Item7, read through Item7.obj(true), since
   * Item7 may rewind.
   */
  public object Reel1 : Adapter<PageWidgetsQuery.Reel1> {
    /**
     * name comes before id in this list, unlike Reel, and the branch numbers follow this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("name", "id", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Reel1 {
      var _name: String? = null
      var _id: String? = null
      var _items: List<PageWidgetsQuery.Item7>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // items is a nullable list of non-null Item7 entries, each buffered because Item7
          // rewinds for its Product check.
          2 -> _items = Item7.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Reel1(
        name = _name,
        id = _id,
        items = _items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Reel1,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("items")
      Item7.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Reads the page of reels inside a Collection.
   */
  public object ReelsPage : Adapter<PageWidgetsQuery.ReelsPage> {
    public val RESPONSE_NAMES: List<String> = listOf("reels")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.ReelsPage {
      var _reels: List<PageWidgetsQuery.Reel1>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reel1 itself never rewinds, so it is not buffered, while its Item7 entries are.
          0 -> _reels = Reel1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.ReelsPage(
        reels = _reels
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.ReelsPage,
    ) {
      writer.name("reels")
      Reel1.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.reels)
    }
  }

  /**
   * Reads the entries of the resume-watching widget through Item5.
   */
  public object ResumeWatchingReel : Adapter<PageWidgetsQuery.ResumeWatchingReel> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.ResumeWatchingReel {
      var _items: List<PageWidgetsQuery.Item5>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Entries are non-null, so a null inside items fails, while a null items key gives null.
          0 -> _items = Item5.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.ResumeWatchingReel(
        items = _items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.ResumeWatchingReel,
    ) {
      writer.name("items")
      Item5.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Reads the store front under Data: its id, name and description, and the paged widgets.
   */
  public object StoreFront : Adapter<PageWidgetsQuery.StoreFront> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "description", "pagedWidgets")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.StoreFront {
      var _id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _pagedWidgets: PageWidgetsQuery.PagedWidgets? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // pagedWidgets leads to the per-widget parsing done in Item.
          3 -> _pagedWidgets = PagedWidgets.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.StoreFront(
        id = _id,
        name = _name,
        description = _description,
        pagedWidgets = _pagedWidgets
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.StoreFront,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("pagedWidgets")
      PagedWidgets.obj().nullable().toJson(writer, customScalarAdapters, value.pagedWidgets)
    }
  }

  /**
   * Reads the title detail of an Item3 product as two optional strings: a title id and a medium
   * type.
   */
  public object TitleDetail : Adapter<PageWidgetsQuery.TitleDetail> {
    public val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.TitleDetail {
      var _redboxTitleId: String? = null
      var _mediumType: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.TitleDetail(
        redboxTitleId = _redboxTitleId,
        mediumType = _mediumType
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.TitleDetail,
    ) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)

      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  /**
   * Reads the title detail of a resume-watching Product, with the same two keys.
   */
  public object TitleDetail1 : Adapter<PageWidgetsQuery.TitleDetail1> {
    public val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.TitleDetail1 {
      var _redboxTitleId: String? = null
      var _mediumType: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.TitleDetail1(
        redboxTitleId = _redboxTitleId,
        mediumType = _mediumType
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.TitleDetail1,
    ) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)

      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  /**
   * Reads the title detail of an OnProduct entry.
   */
  public object TitleDetail2 : Adapter<PageWidgetsQuery.TitleDetail2> {
    public val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.TitleDetail2 {
      var _redboxTitleId: String? = null
      var _mediumType: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.TitleDetail2(
        redboxTitleId = _redboxTitleId,
        mediumType = _mediumType
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.TitleDetail2,
    ) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)

      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  /**
   * Reads the title detail of a wishlist Product1.
   */
  public object TitleDetail3 : Adapter<PageWidgetsQuery.TitleDetail3> {
    public val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.TitleDetail3 {
      var _redboxTitleId: String? = null
      var _mediumType: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mediumType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.TitleDetail3(
        redboxTitleId = _redboxTitleId,
        mediumType = _mediumType
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.TitleDetail3,
    ) {
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)

      writer.name("mediumType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  /**
   * Reads the title being watched in a TitleProgress: its ids, the group name and type, the
   * episode and season numbers, and a Description1.
   */
  public object TitleInfo : Adapter<PageWidgetsQuery.TitleInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("titleId", "productGroupId", "productGroupName",
        "productGroupType", "name", "episodeNumber", "seasonNumber", "description")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.TitleInfo {
      var _titleId: String? = null
      var _productGroupId: String? = null
      var _productGroupName: String? = null
      var _productGroupType: ProductTypeEnum? = null
      var _name: String? = null
      var _episodeNumber: Int? = null
      var _seasonNumber: Int? = null
      var _description: PageWidgetsQuery.Description1? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _titleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _productGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _productGroupName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // productGroupType uses the same ProductTypeEnum adapter as the product type fields.
          3 -> _productGroupType = ProductTypeEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Episode and season numbers are nullable Ints, so a missing value stays null.
          5 -> _episodeNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _seasonNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _description = Description1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.TitleInfo(
        titleId = _titleId,
        productGroupId = _productGroupId,
        productGroupName = _productGroupName,
        productGroupType = _productGroupType,
        name = _name,
        episodeNumber = _episodeNumber,
        seasonNumber = _seasonNumber,
        description = _description
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.TitleInfo,
    ) {
      writer.name("titleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.titleId)

      writer.name("productGroupId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.name("productGroupName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupName)

      writer.name("productGroupType")
      ProductTypeEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.productGroupType)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("episodeNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.episodeNumber)

      writer.name("seasonNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.seasonNumber)

      writer.name("description")
      Description1.obj().nullable().toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Pairs a Progress with its TitleInfo inside a resume-watching entry.
   */
  public object TitleProgress : Adapter<PageWidgetsQuery.TitleProgress> {
    public val RESPONSE_NAMES: List<String> = listOf("progress", "titleInfo")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.TitleProgress {
      var _progress: PageWidgetsQuery.Progress? = null
      var _titleInfo: PageWidgetsQuery.TitleInfo? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _progress = Progress.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _titleInfo = TitleInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.TitleProgress(
        progress = _progress,
        titleInfo = _titleInfo
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.TitleProgress,
    ) {
      writer.name("progress")
      Progress.obj().nullable().toJson(writer, customScalarAdapters, value.progress)

      writer.name("titleInfo")
      TitleInfo.obj().nullable().toJson(writer, customScalarAdapters, value.titleInfo)
    }
  }

  /**
   * Reads the entries of the wishlist widget through Item9.
   */
  public object WishlistReel : Adapter<PageWidgetsQuery.WishlistReel> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.WishlistReel {
      var _items: List<PageWidgetsQuery.Item9>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads non-null entries inside a nullable list.
          0 -> _items = Item9.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.WishlistReel(
        items = _items
      )
    }

    /**
     * Writes the items list, with a null list written as JSON null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.WishlistReel,
    ) {
      writer.name("items")
      Item9.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.items)
    }
  }
}
