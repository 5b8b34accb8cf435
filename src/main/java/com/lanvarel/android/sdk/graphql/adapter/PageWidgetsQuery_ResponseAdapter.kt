package com.lanvarel.android.sdk.graphql.adapter

import api.Adapter2
import api.Adapters
import api.BooleanExpressions
import api.CustomScalarAdapters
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
import json.JsonReader
import json.JsonWriter

/**
 * Adapters for every model type of PageWidgetsQuery, each named after the type it builds. Each
 * fromJson starts all fields at null, fills them from the keys the reader selects, and then builds
 * the model. A key absent from the JSON leaves its field null. Only three values are required:
 * __typename, Entitlement.availability and ProductList.hasMore. A missing one throws, and
 * everything else may be null. Each toJson writes its plain keys in the same order as its
 * RESPONSE_NAMES.
 */
public object PageWidgetsQuery_ResponseAdapter {
  /**
   * Background image of OnSpotlightCustomWidget. imageUrl and alt are both optional and may each
   * be null on its own.
   */
  public object BackgroundImage : Adapter2<PageWidgetsQuery.BackgroundImage> {
    /**
     * A name's index in this list is the number selectName returns and the number the when
     * branches match on. Reordering the list without renumbering the branches sends values into
     * the wrong fields. A name added without a branch reaches else and ends the loop early.
     */
    public val RESPONSE_NAMES: List<String> = listOf("imageUrl", "alt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageWidgetsQuery.BackgroundImage {
      var _imageUrl: String? = null
      var _alt: String? = null
      // The loop ends at the first selectName result that has no branch. If a key appears twice,
      // the later value replaces the earlier one.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _imageUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _alt = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The model is built only after the loop, so the keys may arrive in any order.
      return PageWidgetsQuery.BackgroundImage(
        imageUrl = _imageUrl,
        alt = _alt
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PageWidgetsQuery.BackgroundImage,
    ) {
      // The key is written even when imageUrl is null, so a null value shows up as a null entry
      // rather than a missing key.
      writer.name("imageUrl")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("alt")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.alt)
    }
  }

  /**
   * Same keys and rules as BackgroundImage, but it builds BackgroundImage1, the type used by
   * OnSpotlightSingleWidget. The two models are distinct types and can't stand in for each other.
   */
  public object BackgroundImage1 : Adapter2<PageWidgetsQuery.BackgroundImage1> {
    public val RESPONSE_NAMES: List<String> = listOf("imageUrl", "alt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageWidgetsQuery.BackgroundImage1 {
      var _imageUrl: String? = null
      var _alt: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _imageUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _alt = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.BackgroundImage1(
        imageUrl = _imageUrl,
        alt = _alt
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PageWidgetsQuery.BackgroundImage1,
    ) {
      writer.name("imageUrl")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("alt")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.alt)
    }
  }

  /**
   * Same keys and rules as BackgroundImage, but it builds BackgroundImage2, the type used by
   * OnSpotlightTripleWidget.
   */
  public object BackgroundImage2 : Adapter2<PageWidgetsQuery.BackgroundImage2> {
    public val RESPONSE_NAMES: List<String> = listOf("imageUrl", "alt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageWidgetsQuery.BackgroundImage2 {
      var _imageUrl: String? = null
      var _alt: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _imageUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _alt = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.BackgroundImage2(
        imageUrl = _imageUrl,
        alt = _alt
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PageWidgetsQuery.BackgroundImage2,
    ) {
      writer.name("imageUrl")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("alt")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.alt)
    }
  }

  /**
   * Page of Item4 entries inside FreeLiveTvReel. hasMore is nullable here, unlike
   * ProductList.hasMore.
   */
  public object ChannelList : Adapter2<PageWidgetsQuery.ChannelList> {
    public val RESPONSE_NAMES: List<String> = listOf("hasMore", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.ChannelList {
      var _hasMore: Boolean? = null
      var _items: List<PageWidgetsQuery.Item4?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasMore = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // There are three levels here: the key may be null, the list may be empty, and any
          // element may be null. Null elements keep their place, so positions match the JSON
          // array.
          1 -> _items = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item4))))
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.ChannelList(
        hasMore = _hasMore,
        items = _items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.ChannelList,
    ) {
      writer.name("hasMore")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)

      writer.name("items")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item4)))).toJson(writer,
          customScalarAdapters, value.items)
    }
  }

  /**
   * Entry of OnSpotlightTripleWidget.children. Every field besides __typename comes from
   * SpotlightDetailFragment, which re-reads the object after a rewind. For that reason Child is
   * referenced only as Adapters.obj(Child, true).
   */
  public object Child : Adapter2<PageWidgetsQuery.Child> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The first pass selects only __typename and leaves every other key to the fragment adapter
     * after the rewind. A missing __typename is not caught here but at the !! below, after the
     * fragment read has already run.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Child {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      val spotlightDetailFragment =
          SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.fromJson(reader,
          customScalarAdapters)
      // __typename!! throws NullPointerException when the key never appeared in the object.
      return PageWidgetsQuery.Child(
        __typename = __typename!!,
        spotlightDetailFragment = spotlightDetailFragment
      )
    }

    /**
     * Fragment fields go straight into this object after __typename with no key of their own,
     * mirroring how fromJson reads them from the same object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Child,
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.toJson(writer,
          customScalarAdapters, value.spotlightDetailFragment)
    }
  }

  /**
   * Body of OnReelCollectionWidget.collection: a queryId and a ReelsPage, both optional.
   */
  public object Collection : Adapter2<PageWidgetsQuery.Collection> {
    public val RESPONSE_NAMES: List<String> = listOf("queryId", "reelsPage")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Collection {
      var _queryId: String? = null
      var _reelsPage: PageWidgetsQuery.ReelsPage? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _queryId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _reelsPage = Adapters.nullable(Adapters.obj(ReelsPage)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Collection(
        queryId = _queryId,
        reelsPage = _reelsPage
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Collection,
    ) {
      writer.name("queryId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.queryId)

      writer.name("reelsPage")
      Adapters.nullable(Adapters.obj(ReelsPage)).toJson(writer, customScalarAdapters, value.reelsPage)
    }
  }

  /**
   * Root adapter. The widget list sits at storeFront.pagedWidgets.items. A null or absent
   * storeFront gives Data with storeFront = null rather than an error.
   */
  public object Data : Adapter2<PageWidgetsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("storeFront")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Data {
      var _storeFront: PageWidgetsQuery.StoreFront? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _storeFront = Adapters.nullable(Adapters.obj(StoreFront)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Data(
        storeFront = _storeFront
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Data,
    ) {
      writer.name("storeFront")
      Adapters.nullable(Adapters.obj(StoreFront)).toJson(writer, customScalarAdapters, value.storeFront)
    }
  }

  /**
   * Short and long description of an Item3. Description1, Description2 and Description3 read the
   * same two keys for TitleInfo, OnProduct and Product1. A change to one does not carry over to
   * the others.
   */
  public object Description : Adapter2<PageWidgetsQuery.Description> {
    public val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Description {
      var _shorterDesc: String? = null
      var _longDesc: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shorterDesc = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longDesc = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)

      writer.name("longDesc")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  /**
   * Description of a TitleInfo, with the same two optional keys as Description.
   */
  public object Description1 : Adapter2<PageWidgetsQuery.Description1> {
    public val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Description1 {
      var _shorterDesc: String? = null
      var _longDesc: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shorterDesc = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longDesc = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)

      writer.name("longDesc")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  /**
   * Description of an OnProduct, with the same two optional keys as Description.
   */
  public object Description2 : Adapter2<PageWidgetsQuery.Description2> {
    public val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Description2 {
      var _shorterDesc: String? = null
      var _longDesc: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shorterDesc = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longDesc = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Description2(
        shorterDesc = _shorterDesc,
        longDesc = _longDesc
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Description2,
    ) {
      writer.name("shorterDesc")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)

      writer.name("longDesc")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  /**
   * Description of a Product1, with the same two optional keys as Description.
   */
  public object Description3 : Adapter2<PageWidgetsQuery.Description3> {
    public val RESPONSE_NAMES: List<String> = listOf("shorterDesc", "longDesc")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Description3 {
      var _shorterDesc: String? = null
      var _longDesc: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shorterDesc = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _longDesc = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.shorterDesc)

      writer.name("longDesc")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDesc)
    }
  }

  /**
   * detail of OnSpotlightCustomWidget. As with Child, everything but __typename comes from
   * SpotlightDetailFragment read after a rewind, so Detail is used only as Adapters.obj(Detail,
   * true).
   */
  public object Detail : Adapter2<PageWidgetsQuery.Detail> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads __typename, rewinds, and hands the whole object to SpotlightDetailFragment. A missing
     * __typename fails at !! only after that read.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Detail {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      val spotlightDetailFragment =
          SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.fromJson(reader,
          customScalarAdapters)
      return PageWidgetsQuery.Detail(
        __typename = __typename!!,
        spotlightDetailFragment = spotlightDetailFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Detail,
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.toJson(writer,
          customScalarAdapters, value.spotlightDetailFragment)
    }
  }

  /**
   * detail of OnSpotlightSingleWidget, read the same way as Detail and used only as
   * Adapters.obj(Detail1, true).
   */
  public object Detail1 : Adapter2<PageWidgetsQuery.Detail1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Detail1 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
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

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Detail1,
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.toJson(writer,
          customScalarAdapters, value.spotlightDetailFragment)
    }
  }

  /**
   * detail of OnSpotlightTripleWidget, read the same way as Detail and used only as
   * Adapters.obj(Detail2, true).
   */
  public object Detail2 : Adapter2<PageWidgetsQuery.Detail2> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Detail2 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      val spotlightDetailFragment =
          SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.fromJson(reader,
          customScalarAdapters)
      return PageWidgetsQuery.Detail2(
        __typename = __typename!!,
        spotlightDetailFragment = spotlightDetailFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Detail2,
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.toJson(writer,
          customScalarAdapters, value.spotlightDetailFragment)
    }
  }

  /**
   * Entitlement of an Item5. availability is required, while expirationDate and purchaseType may
   * be null.
   */
  public object Entitlement : Adapter2<PageWidgetsQuery.Entitlement> {
    public val RESPONSE_NAMES: List<String> = listOf("availability", "expirationDate",
        "purchaseType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Entitlement {
      var _availability: StreamAvailabilityType? = null
      var _expirationDate: Date? = null
      var _purchaseType: PurchaseTypeEnum? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike purchaseType, this adapter is not wrapped in Adapters.nullable, since
          // availability is non-null in the model.
          0 -> _availability = StreamAvailabilityType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // The adapter for the DateTime scalar is taken from customScalarAdapters each time this
          // branch runs. It must produce java.util.Date, the type of _expirationDate.
          1 -> _expirationDate = Adapters.nullable(customScalarAdapters.responseAdapterFor(DateTime.type)).fromJson(reader,
              customScalarAdapters)
          2 -> _purchaseType = Adapters.nullable(PurchaseTypeEnum_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // availability!! throws NullPointerException when the key was absent from the object.
      return PageWidgetsQuery.Entitlement(
        availability = _availability!!,
        expirationDate = _expirationDate,
        purchaseType = _purchaseType
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Entitlement,
    ) {
      writer.name("availability")
      // The write side uses the same non-nullable adapter, because availability is never null in a
      // built Entitlement.
      StreamAvailabilityType_ResponseAdapter.toJson(writer, customScalarAdapters, value.availability)

      writer.name("expirationDate")
      Adapters.nullable(customScalarAdapters.responseAdapterFor(DateTime.type)).toJson(writer, customScalarAdapters,
          value.expirationDate)

      writer.name("purchaseType")
      Adapters.nullable(PurchaseTypeEnum_ResponseAdapter).toJson(writer, customScalarAdapters,
          value.purchaseType)
    }
  }

  /**
   * Named reel of OnFreeLiveTvReelWidget holding a ChannelList. Both fields may be null.
   */
  public object FreeLiveTvReel : Adapter2<PageWidgetsQuery.FreeLiveTvReel> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "channelList")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.FreeLiveTvReel {
      var _name: String? = null
      var _channelList: PageWidgetsQuery.ChannelList? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _channelList = Adapters.nullable(Adapters.obj(ChannelList)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.FreeLiveTvReel(
        name = _name,
        channelList = _channelList
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.FreeLiveTvReel,
    ) {
      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("channelList")
      Adapters.nullable(Adapters.obj(ChannelList)).toJson(writer, customScalarAdapters,
          value.channelList)
    }
  }

  /**
   * Image URLs of an Item3. Images2 has the same three keys in another order, so indexes differ
   * between the two.
   */
  public object Images : Adapter2<PageWidgetsQuery.Images> {
    public val RESPONSE_NAMES: List<String> = listOf("boxArtLarge", "stillFrameHome",
        "boxArtVertical")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Images {
      var _boxArtLarge: String? = null
      var _stillFrameHome: String? = null
      var _boxArtVertical: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boxArtLarge = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stillFrameHome = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _boxArtVertical = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Images(
        boxArtLarge = _boxArtLarge,
        stillFrameHome = _stillFrameHome,
        boxArtVertical = _boxArtVertical
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Images,
    ) {
      writer.name("boxArtLarge")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)

      writer.name("stillFrameHome")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)

      writer.name("boxArtVertical")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
    }
  }

  /**
   * Images of an Item4 in ChannelList: four independent optional strings.
   */
  public object Images1 : Adapter2<PageWidgetsQuery.Images1> {
    public val RESPONSE_NAMES: List<String> = listOf("guideLogo", "mono", "channelChangeLogo",
        "stylized")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Images1 {
      var _guideLogo: String? = null
      var _mono: String? = null
      var _channelChangeLogo: String? = null
      var _stylized: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guideLogo = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mono = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _channelChangeLogo = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _stylized = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.guideLogo)

      writer.name("mono")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.mono)

      writer.name("channelChangeLogo")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelChangeLogo)

      writer.name("stylized")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.stylized)
    }
  }

  public object Images2 : Adapter2<PageWidgetsQuery.Images2> {
    /**
     * stillFrameHome is index 0 here but index 1 in Images. The when below follows this list, so
     * branches can't be copied between the two unchanged.
     */
    public val RESPONSE_NAMES: List<String> = listOf("stillFrameHome", "boxArtLarge",
        "boxArtVertical")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Images2 {
      var _stillFrameHome: String? = null
      var _boxArtLarge: String? = null
      var _boxArtVertical: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _stillFrameHome = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _boxArtLarge = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _boxArtVertical = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)

      writer.name("boxArtLarge")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)

      writer.name("boxArtVertical")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtVertical)
    }
  }

  /**
   * Two-key image set of OnProduct. Images4 reads the same two keys for Product1.
   */
  public object Images3 : Adapter2<PageWidgetsQuery.Images3> {
    public val RESPONSE_NAMES: List<String> = listOf("boxArtLarge", "stillFrameHome")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Images3 {
      var _boxArtLarge: String? = null
      var _stillFrameHome: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boxArtLarge = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stillFrameHome = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)

      writer.name("stillFrameHome")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }

  /**
   * Two-key image set of Product1, matching Images3 key for key.
   */
  public object Images4 : Adapter2<PageWidgetsQuery.Images4> {
    public val RESPONSE_NAMES: List<String> = listOf("boxArtLarge", "stillFrameHome")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Images4 {
      var _boxArtLarge: String? = null
      var _stillFrameHome: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boxArtLarge = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stillFrameHome = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Images4(
        boxArtLarge = _boxArtLarge,
        stillFrameHome = _stillFrameHome
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Images4,
    ) {
      writer.name("boxArtLarge")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtLarge)

      writer.name("stillFrameHome")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.stillFrameHome)
    }
  }

  /**
   * Widget entry of PagedWidgets.items. Which widget fields are filled depends on __typename, as
   * described at fromJson. It is used only as Adapters.obj(Item, true), since matching fragments
   * rewind the reader.
   */
  public object Item : Adapter2<PageWidgetsQuery.Item> {
    /**
     * Only __typename and id are read on the first pass. Every other key belongs to one of the
     * inline fragments.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    /**
     * Reads a widget whose shape depends on __typename. The first pass takes only __typename and
     * id. Twelve separate type checks then run, and each one that passes rewinds and re-reads the
     * whole object with its inline-fragment adapter. Each check that fails leaves its field null,
     * so a typename no check accepts yields an Item with only __typename and id. A missing
     * __typename throws IllegalStateException with "__typename was not found" before any check
     * runs.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item {
      var __typename: String? = null
      var id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // These are declared without values so Kotlin can prove that each if/else below assigns
      // every one exactly once before the constructor call.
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
      val collectionWidgetTypes = BooleanExpressions.possibleTypes("CollectionWidget")
      // The check is evaluated against __typename and the operation variables from adapterContext.
      // No branch stops the later checks, so if more than one check passes, more than one fragment
      // field is set.
      if (BooleanExpressions.evaluate(collectionWidgetTypes, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onCollectionWidget = OnCollectionWidget.fromJson(reader, customScalarAdapters)
      } else {
        onCollectionWidget = null
      }
      val spotlightCustomWidgetTypes = BooleanExpressions.possibleTypes("SpotlightCustomWidget")
      if (BooleanExpressions.evaluate(spotlightCustomWidgetTypes, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The reader is rewound again here because the first pass, or an earlier matching
        // fragment, has already read through the object.
        reader.rewind()
        onSpotlightCustomWidget = OnSpotlightCustomWidget.fromJson(reader, customScalarAdapters)
      } else {
        onSpotlightCustomWidget = null
      }
      val spotlightSingleWidgetTypes = BooleanExpressions.possibleTypes("SpotlightSingleWidget")
      if (BooleanExpressions.evaluate(spotlightSingleWidgetTypes, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onSpotlightSingleWidget = OnSpotlightSingleWidget.fromJson(reader, customScalarAdapters)
      } else {
        onSpotlightSingleWidget = null
      }
      val spotlightTripleWidgetTypes = BooleanExpressions.possibleTypes("SpotlightTripleWidget")
      if (BooleanExpressions.evaluate(spotlightTripleWidgetTypes, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onSpotlightTripleWidget = OnSpotlightTripleWidget.fromJson(reader, customScalarAdapters)
      } else {
        onSpotlightTripleWidget = null
      }
      val productReelWidgetTypes = BooleanExpressions.possibleTypes("ProductReelWidget")
      if (BooleanExpressions.evaluate(productReelWidgetTypes, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onProductReelWidget = OnProductReelWidget.fromJson(reader, customScalarAdapters)
      } else {
        onProductReelWidget = null
      }
      val freeLiveTvReelWidgetTypes = BooleanExpressions.possibleTypes("FreeLiveTvReelWidget")
      if (BooleanExpressions.evaluate(freeLiveTvReelWidgetTypes, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onFreeLiveTvReelWidget = OnFreeLiveTvReelWidget.fromJson(reader, customScalarAdapters)
      } else {
        onFreeLiveTvReelWidget = null
      }
      val resumeWatchingReelWidgetTypes = BooleanExpressions.possibleTypes("ResumeWatchingReelWidget")
      if (BooleanExpressions.evaluate(resumeWatchingReelWidgetTypes, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onResumeWatchingReelWidget =
            OnResumeWatchingReelWidget.fromJson(reader, customScalarAdapters)
      } else {
        onResumeWatchingReelWidget = null
      }
      val reelWidgetTypes = BooleanExpressions.possibleTypes("ReelWidget")
      if (BooleanExpressions.evaluate(reelWidgetTypes, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onReelWidget = OnReelWidget.fromJson(reader, customScalarAdapters)
      } else {
        onReelWidget = null
      }
      val reelCollectionWidgetTypes = BooleanExpressions.possibleTypes("ReelCollectionWidget")
      if (BooleanExpressions.evaluate(reelCollectionWidgetTypes, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onReelCollectionWidget = OnReelCollectionWidget.fromJson(reader, customScalarAdapters)
      } else {
        onReelCollectionWidget = null
      }
      val carouselWidgetTypes = BooleanExpressions.possibleTypes("CarouselWidget")
      if (BooleanExpressions.evaluate(carouselWidgetTypes, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onCarouselWidget = OnCarouselWidget.fromJson(reader, customScalarAdapters)
      } else {
        onCarouselWidget = null
      }
      val wishlistReelWidgetTypes = BooleanExpressions.possibleTypes("WishlistReelWidget")
      if (BooleanExpressions.evaluate(wishlistReelWidgetTypes, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onWishlistReelWidget = OnWishlistReelWidget.fromJson(reader, customScalarAdapters)
      } else {
        onWishlistReelWidget = null
      }
      val perksProgressWidgetTypes = BooleanExpressions.possibleTypes("PerksProgressWidget")
      if (BooleanExpressions.evaluate(perksProgressWidgetTypes, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onPerksProgressWidget = OnPerksProgressWidget.fromJson(reader, customScalarAdapters)
      } else {
        onPerksProgressWidget = null
      }
      // __typename needs no !! here, because the checkNotNull above smart-casts it to String.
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
     * Writes __typename and id, then the keys of every non-null fragment into this same object
     * with no wrapping key. A null fragment writes nothing, so its keys are absent rather than
     * written as null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item,
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      // Fragment toJson methods write only keys and never open an object of their own, which is
      // what lets them share this one.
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
   * referenced only as Adapters.obj(Item1, true).
   */
  public object Item1 : Adapter2<PageWidgetsQuery.Item1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item1 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      val collectionDetailFragment =
          CollectionDetailFragmentImpl_ResponseAdapter.CollectionDetailFragment.fromJson(reader,
          customScalarAdapters)
      return PageWidgetsQuery.Item1(
        __typename = __typename!!,
        collectionDetailFragment = collectionDetailFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item1,
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CollectionDetailFragmentImpl_ResponseAdapter.CollectionDetailFragment.toJson(writer,
          customScalarAdapters, value.collectionDetailFragment)
    }
  }

  /**
   * item of OnSpotlightSingleWidget, filled from SpotlightDetailFragment after a rewind. It is
   * referenced only as Adapters.obj(Item2, true).
   */
  public object Item2 : Adapter2<PageWidgetsQuery.Item2> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item2 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      val spotlightDetailFragment =
          SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.fromJson(reader,
          customScalarAdapters)
      return PageWidgetsQuery.Item2(
        __typename = __typename!!,
        spotlightDetailFragment = spotlightDetailFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item2,
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.toJson(writer,
          customScalarAdapters, value.spotlightDetailFragment)
    }
  }

  /**
   * Product entry of ProductList.items, with twelve optional fields. OnProduct and Product1 use
   * the same twelve keys in the same order, each with its own Rating, Description, TitleDetail and
   * Images types.
   */
  public object Item3 : Adapter2<PageWidgetsQuery.Item3> {
    /**
     * OnProduct and Product1 share this exact key order, so their branch numbers line up with
     * these. Product's do not.
     */
    public val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "genres", "type",
        "studios", "studioSubLabel", "releaseYear", "duration", "rating", "description",
        "titleDetails", "images")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item3 {
      var _productGroupId: String? = null
      var _name: String? = null
      var _genres: List<String?>? = null
      var _type: ProductTypeEnum? = null
      var _studios: List<String?>? = null
      var _studioSubLabel: String? = null
      var _releaseYear: String? = null
      var _duration: String? = null
      var _rating: PageWidgetsQuery.Rating? = null
      var _description: PageWidgetsQuery.Description? = null
      var _titleDetails: List<PageWidgetsQuery.TitleDetail?>? = null
      var _images: PageWidgetsQuery.Images? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productGroupId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A null genres value gives a null list. Inside the list, null strings are kept as null
          // elements, so positions match the JSON array.
          2 -> _genres = Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters)
          3 -> _type = Adapters.nullable(ProductTypeEnum_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          4 -> _studios = Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters)
          5 -> _studioSubLabel = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _releaseYear = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _duration = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _rating = Adapters.nullable(Adapters.obj(Rating)).fromJson(reader, customScalarAdapters)
          9 -> _description = Adapters.nullable(Adapters.obj(Description)).fromJson(reader,
              customScalarAdapters)
          // The titleDetails list and each of its elements may be null independently.
          10 -> _titleDetails = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TitleDetail)))).fromJson(reader, customScalarAdapters)
          11 -> _images = Adapters.nullable(Adapters.obj(Images)).fromJson(reader, customScalarAdapters)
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

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item3,
    ) {
      writer.name("productGroupId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("genres")
      Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, value.genres)

      writer.name("type")
      Adapters.nullable(ProductTypeEnum_ResponseAdapter).toJson(writer, customScalarAdapters, value.type)

      writer.name("studios")
      Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, value.studios)

      writer.name("studioSubLabel")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)

      writer.name("releaseYear")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)

      writer.name("duration")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("rating")
      Adapters.nullable(Adapters.obj(Rating)).toJson(writer, customScalarAdapters, value.rating)

      writer.name("description")
      Adapters.nullable(Adapters.obj(Description)).toJson(writer, customScalarAdapters, value.description)

      writer.name("titleDetails")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TitleDetail)))).toJson(writer, customScalarAdapters,
          value.titleDetails)

      writer.name("images")
      Adapters.nullable(Adapters.obj(Images)).toJson(writer, customScalarAdapters, value.images)
    }
  }

  /**
   * Entry of ChannelList.items. images uses Images1 and onNow uses OnNow, and every field may be
   * null.
   */
  public object Item4 : Adapter2<PageWidgetsQuery.Item4> {
    /**
     * id is the first key here and is read as Int, unlike the String ids of the other types in
     * this file.
     */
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
          // NullableIntAdapter makes id a kotlin Int? rather than a String.
          0 -> _id = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _urlId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _source = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _images = Adapters.nullable(Adapters.obj(Images1)).fromJson(reader, customScalarAdapters)
          6 -> _onNow = Adapters.nullable(Adapters.obj(OnNow)).fromJson(reader, customScalarAdapters)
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

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item4,
    ) {
      writer.name("id")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("urlId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlId)

      writer.name("source")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.source)

      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("images")
      Adapters.nullable(Adapters.obj(Images1)).toJson(writer, customScalarAdapters, value.images)

      writer.name("onNow")
      Adapters.nullable(Adapters.obj(OnNow)).toJson(writer, customScalarAdapters, value.onNow)
    }
  }

  /**
   * Entry of ResumeWatchingReel.items: an Entitlement, a Product and a TitleProgress, each
   * optional. Once present, Entitlement still requires availability.
   */
  public object Item5 : Adapter2<PageWidgetsQuery.Item5> {
    public val RESPONSE_NAMES: List<String> = listOf("entitlement", "product", "titleProgress")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item5 {
      var _entitlement: PageWidgetsQuery.Entitlement? = null
      var _product: PageWidgetsQuery.Product? = null
      var _titleProgress: PageWidgetsQuery.TitleProgress? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _entitlement = Adapters.nullable(Adapters.obj(Entitlement)).fromJson(reader, customScalarAdapters)
          1 -> _product = Adapters.nullable(Adapters.obj(Product)).fromJson(reader, customScalarAdapters)
          2 -> _titleProgress = Adapters.nullable(Adapters.obj(TitleProgress)).fromJson(reader,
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

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item5,
    ) {
      writer.name("entitlement")
      Adapters.nullable(Adapters.obj(Entitlement)).toJson(writer, customScalarAdapters, value.entitlement)

      writer.name("product")
      Adapters.nullable(Adapters.obj(Product)).toJson(writer, customScalarAdapters, value.product)

      writer.name("titleProgress")
      Adapters.nullable(Adapters.obj(TitleProgress)).toJson(writer, customScalarAdapters,
          value.titleProgress)
    }
  }

  /**
   * Entry of OnReelWidget.items, filled from ReelWidgetFragment after a rewind. It is referenced
   * only as Adapters.obj(Item6, true).
   */
  public object Item6 : Adapter2<PageWidgetsQuery.Item6> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item6 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      val reelWidgetFragment =
          ReelWidgetFragmentImpl_ResponseAdapter.ReelWidgetFragment.fromJson(reader,
          customScalarAdapters)
      return PageWidgetsQuery.Item6(
        __typename = __typename!!,
        reelWidgetFragment = reelWidgetFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item6,
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ReelWidgetFragmentImpl_ResponseAdapter.ReelWidgetFragment.toJson(writer, customScalarAdapters,
          value.reelWidgetFragment)
    }
  }

  /**
   * Entry of Reel1.items. It carries an OnProduct inline fragment when __typename passes the
   * "Product" check.
   */
  public object Item7 : Adapter2<PageWidgetsQuery.Item7> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The first pass reads __typename only, and checkNotNull throws IllegalStateException if it is
     * absent. The reader is rewound and the object re-read only when the "Product" check passes.
     * Otherwise onProduct stays null and the object is read once.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item7 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val onProduct: PageWidgetsQuery.OnProduct?
      checkNotNull(__typename) {
        "__typename was not found"
      }
      val _arg = BooleanExpressions.possibleTypes("Product")
      if (BooleanExpressions.evaluate(_arg, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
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
     * With onProduct null, only __typename is written; otherwise OnProduct's keys follow in the
     * same object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item7,
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      value.onProduct?.let {
        OnProduct.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  /**
   * Entry of OnCarouselWidget.items, filled from SpotlightDetailFragment after a rewind. It is
   * referenced only as Adapters.obj(Item8, true).
   */
  public object Item8 : Adapter2<PageWidgetsQuery.Item8> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item8 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      val spotlightDetailFragment =
          SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.fromJson(reader,
          customScalarAdapters)
      return PageWidgetsQuery.Item8(
        __typename = __typename!!,
        spotlightDetailFragment = spotlightDetailFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Item8,
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SpotlightDetailFragmentImpl_ResponseAdapter.SpotlightDetailFragment.toJson(writer,
          customScalarAdapters, value.spotlightDetailFragment)
    }
  }

  /**
   * Entry of WishlistReel.items: an id, addedTime through the DateTime scalar, and a Product1.
   */
  public object Item9 : Adapter2<PageWidgetsQuery.Item9> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "addedTime", "product")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Item9 {
      var _id: String? = null
      var _addedTime: Date? = null
      var _product: PageWidgetsQuery.Product1? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The DateTime scalar adapter must be available from customScalarAdapters and yield
          // java.util.Date, the type of _addedTime.
          1 -> _addedTime = Adapters.nullable(customScalarAdapters.responseAdapterFor(DateTime.type)).fromJson(reader,
              customScalarAdapters)
          2 -> _product = Adapters.nullable(Adapters.obj(Product1)).fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("addedTime")
      Adapters.nullable(customScalarAdapters.responseAdapterFor(DateTime.type)).toJson(writer, customScalarAdapters,
          value.addedTime)

      writer.name("product")
      Adapters.nullable(Adapters.obj(Product1)).toJson(writer, customScalarAdapters, value.product)
    }
  }

  /**
   * Inline fragment of Item for "CarouselWidget". It selects only an items list.
   */
  public object OnCarouselWidget : Adapter2<PageWidgetsQuery.OnCarouselWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnCarouselWidget {
      var _items: List<PageWidgetsQuery.Item8?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true argument goes with adapters whose fromJson calls reader.rewind(), here Item8.
          // Every rewinding adapter in this file is wrapped this way, and the write side passes
          // the same flag.
          0 -> _items = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item8, true)))).fromJson(reader, customScalarAdapters)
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
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item8, true)))).toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Inline fragment of Item for "CollectionWidget". Its items are Item1, which rewinds, so the
   * true flag is kept on both sides.
   */
  public object OnCollectionWidget : Adapter2<PageWidgetsQuery.OnCollectionWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnCollectionWidget {
      var _items: List<PageWidgetsQuery.Item1?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item1, true)))).fromJson(reader, customScalarAdapters)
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
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item1, true)))).toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Inline fragment of Item for "FreeLiveTvReelWidget", holding one optional FreeLiveTvReel.
   */
  public object OnFreeLiveTvReelWidget : Adapter2<PageWidgetsQuery.OnFreeLiveTvReelWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("freeLiveTvReel")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnFreeLiveTvReelWidget {
      var _freeLiveTvReel: PageWidgetsQuery.FreeLiveTvReel? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _freeLiveTvReel = Adapters.nullable(Adapters.obj(FreeLiveTvReel)).fromJson(reader, customScalarAdapters)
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
      Adapters.nullable(Adapters.obj(FreeLiveTvReel)).toJson(writer, customScalarAdapters,
          value.freeLiveTvReel)
    }
  }

  /**
   * What is on now for an Item4. startTime and endTime go through the custom Long scalar adapter
   * rather than NullableIntAdapter, so they are kotlin Long values.
   */
  public object OnNow : Adapter2<PageWidgetsQuery.OnNow> {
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
          0 -> _id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Long here is the schema's scalar type. It is written with its full package name so it
          // doesn't clash with kotlin.Long, which is the type of _startTime.
          2 -> _startTime = Adapters.nullable(customScalarAdapters.responseAdapterFor(com.lanvarel.android.sdk.graphql.type.Long.type)).fromJson(reader, customScalarAdapters)
          3 -> _endTime = Adapters.nullable(customScalarAdapters.responseAdapterFor(com.lanvarel.android.sdk.graphql.type.Long.type)).fromJson(reader, customScalarAdapters)
          4 -> _contentType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _rating = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _studio = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("startTime")
      Adapters.nullable(customScalarAdapters.responseAdapterFor(com.lanvarel.android.sdk.graphql.type.Long.type)).toJson(writer,
          customScalarAdapters, value.startTime)

      writer.name("endTime")
      Adapters.nullable(customScalarAdapters.responseAdapterFor(com.lanvarel.android.sdk.graphql.type.Long.type)).toJson(writer,
          customScalarAdapters, value.endTime)

      writer.name("contentType")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)

      writer.name("rating")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.rating)

      writer.name("description")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("studio")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.studio)
    }
  }

  /**
   * Inline fragment of Item for "PerksProgressWidget". It selects only id, which Item's first pass
   * also reads.
   */
  public object OnPerksProgressWidget : Adapter2<PageWidgetsQuery.OnPerksProgressWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnPerksProgressWidget {
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Inline fragment of Item7 for "Product". It uses the same twelve keys in the same order as
   * Item3, with Rating2, Description2, TitleDetail2 and Images3.
   */
  public object OnProduct : Adapter2<PageWidgetsQuery.OnProduct> {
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
          0 -> _productGroupId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _genres = Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters)
          3 -> _type = Adapters.nullable(ProductTypeEnum_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          4 -> _studios = Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters)
          5 -> _studioSubLabel = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _releaseYear = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _duration = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _rating = Adapters.nullable(Adapters.obj(Rating2)).fromJson(reader, customScalarAdapters)
          9 -> _description = Adapters.nullable(Adapters.obj(Description2)).fromJson(reader,
              customScalarAdapters)
          10 -> _titleDetails = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TitleDetail2)))).fromJson(reader, customScalarAdapters)
          11 -> _images = Adapters.nullable(Adapters.obj(Images3)).fromJson(reader, customScalarAdapters)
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

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.OnProduct,
    ) {
      writer.name("productGroupId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("genres")
      Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, value.genres)

      writer.name("type")
      Adapters.nullable(ProductTypeEnum_ResponseAdapter).toJson(writer, customScalarAdapters, value.type)

      writer.name("studios")
      Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, value.studios)

      writer.name("studioSubLabel")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)

      writer.name("releaseYear")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)

      writer.name("duration")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("rating")
      Adapters.nullable(Adapters.obj(Rating2)).toJson(writer, customScalarAdapters, value.rating)

      writer.name("description")
      Adapters.nullable(Adapters.obj(Description2)).toJson(writer, customScalarAdapters, value.description)

      writer.name("titleDetails")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TitleDetail2)))).toJson(writer, customScalarAdapters,
          value.titleDetails)

      writer.name("images")
      Adapters.nullable(Adapters.obj(Images3)).toJson(writer, customScalarAdapters, value.images)
    }
  }

  /**
   * Inline fragment of Item for "ProductReelWidget", holding one optional Reel.
   */
  public object OnProductReelWidget : Adapter2<PageWidgetsQuery.OnProductReelWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("reel")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnProductReelWidget {
      var _reel: PageWidgetsQuery.Reel? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _reel = Adapters.nullable(Adapters.obj(Reel)).fromJson(reader, customScalarAdapters)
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
      Adapters.nullable(Adapters.obj(Reel)).toJson(writer, customScalarAdapters, value.reel)
    }
  }

  /**
   * Inline fragment of Item for "ReelCollectionWidget", holding one optional Collection.
   */
  public object OnReelCollectionWidget : Adapter2<PageWidgetsQuery.OnReelCollectionWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("collection")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnReelCollectionWidget {
      var _collection: PageWidgetsQuery.Collection? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _collection = Adapters.nullable(Adapters.obj(Collection)).fromJson(reader, customScalarAdapters)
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
      Adapters.nullable(Adapters.obj(Collection)).toJson(writer, customScalarAdapters, value.collection)
    }
  }

  /**
   * Inline fragment of Item for "ReelWidget": a title plus Item6 entries, which rewind, hence
   * Adapters.obj(Item6, true).
   */
  public object OnReelWidget : Adapter2<PageWidgetsQuery.OnReelWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("title", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnReelWidget {
      var _title: String? = null
      var _items: List<PageWidgetsQuery.Item6?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _items = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item6, true)))).fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("items")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item6, true)))).toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Inline fragment of Item for "ResumeWatchingReelWidget": a title, a list of availability types
   * and a ResumeWatchingReel.
   */
  public object OnResumeWatchingReelWidget :
      Adapter2<PageWidgetsQuery.OnResumeWatchingReelWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("title", "availabilities", "resumeWatchingReel")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnResumeWatchingReelWidget {
      var _title: String? = null
      var _availabilities: List<StreamAvailabilityType?>? = null
      var _resumeWatchingReel: PageWidgetsQuery.ResumeWatchingReel? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each element goes through the enum adapter wrapped in Adapters.nullable, so a null
          // inside the array stays a null element.
          1 -> _availabilities = Adapters.nullable(Adapters.list(Adapters.nullable(StreamAvailabilityType_ResponseAdapter))).fromJson(reader,
              customScalarAdapters)
          2 -> _resumeWatchingReel = Adapters.nullable(Adapters.obj(ResumeWatchingReel)).fromJson(reader,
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("availabilities")
      Adapters.nullable(Adapters.list(Adapters.nullable(StreamAvailabilityType_ResponseAdapter))).toJson(writer,
          customScalarAdapters, value.availabilities)

      writer.name("resumeWatchingReel")
      Adapters.nullable(Adapters.obj(ResumeWatchingReel)).toJson(writer, customScalarAdapters,
          value.resumeWatchingReel)
    }
  }

  /**
   * Inline fragment of Item for "SpotlightCustomWidget". detail rewinds inside Detail.fromJson and
   * is wrapped with true, while backgroundImage does not rewind and is not.
   */
  public object OnSpotlightCustomWidget : Adapter2<PageWidgetsQuery.OnSpotlightCustomWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("buttonText", "backgroundImage", "detail")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnSpotlightCustomWidget {
      var _buttonText: String? = null
      var _backgroundImage: PageWidgetsQuery.BackgroundImage? = null
      var _detail: PageWidgetsQuery.Detail? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _buttonText = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _backgroundImage = Adapters.nullable(Adapters.obj(BackgroundImage)).fromJson(reader,
              customScalarAdapters)
          2 -> _detail = Adapters.nullable(Adapters.obj(Detail, true)).fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)

      writer.name("backgroundImage")
      Adapters.nullable(Adapters.obj(BackgroundImage)).toJson(writer, customScalarAdapters,
          value.backgroundImage)

      writer.name("detail")
      Adapters.nullable(Adapters.obj(Detail, true)).toJson(writer, customScalarAdapters, value.detail)
    }
  }

  /**
   * Inline fragment of Item for "SpotlightSingleWidget". item and detail both rewind, so both are
   * wrapped with true on the read and write sides.
   */
  public object OnSpotlightSingleWidget : Adapter2<PageWidgetsQuery.OnSpotlightSingleWidget> {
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
          0 -> _buttonText = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _backgroundImage = Adapters.nullable(Adapters.obj(BackgroundImage1)).fromJson(reader,
              customScalarAdapters)
          2 -> _item = Adapters.nullable(Adapters.obj(Item2, true)).fromJson(reader, customScalarAdapters)
          3 -> _detail = Adapters.nullable(Adapters.obj(Detail1, true)).fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)

      writer.name("backgroundImage")
      Adapters.nullable(Adapters.obj(BackgroundImage1)).toJson(writer, customScalarAdapters,
          value.backgroundImage)

      writer.name("item")
      Adapters.nullable(Adapters.obj(Item2, true)).toJson(writer, customScalarAdapters, value.item)

      writer.name("detail")
      Adapters.nullable(Adapters.obj(Detail1, true)).toJson(writer, customScalarAdapters, value.detail)
    }
  }

  /**
   * Inline fragment of Item for "SpotlightTripleWidget". detail and every element of children
   * rewind, so each is wrapped with true.
   */
  public object OnSpotlightTripleWidget : Adapter2<PageWidgetsQuery.OnSpotlightTripleWidget> {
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
          0 -> _buttonText = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _backgroundImage = Adapters.nullable(Adapters.obj(BackgroundImage2)).fromJson(reader,
              customScalarAdapters)
          2 -> _detail = Adapters.nullable(Adapters.obj(Detail2, true)).fromJson(reader, customScalarAdapters)
          3 -> _children = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Child,
              true)))).fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)

      writer.name("backgroundImage")
      Adapters.nullable(Adapters.obj(BackgroundImage2)).toJson(writer, customScalarAdapters,
          value.backgroundImage)

      writer.name("detail")
      Adapters.nullable(Adapters.obj(Detail2, true)).toJson(writer, customScalarAdapters, value.detail)

      writer.name("children")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Child, true)))).toJson(writer, customScalarAdapters,
          value.children)
    }
  }

  /**
   * Inline fragment of Item for "WishlistReelWidget": a title, a list of availability types and a
   * WishlistReel.
   */
  public object OnWishlistReelWidget : Adapter2<PageWidgetsQuery.OnWishlistReelWidget> {
    public val RESPONSE_NAMES: List<String> = listOf("title", "availabilities", "wishlistReel")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.OnWishlistReelWidget {
      var _title: String? = null
      var _availabilities: List<StreamAvailabilityType?>? = null
      var _wishlistReel: PageWidgetsQuery.WishlistReel? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _availabilities = Adapters.nullable(Adapters.list(Adapters.nullable(StreamAvailabilityType_ResponseAdapter))).fromJson(reader,
              customScalarAdapters)
          2 -> _wishlistReel = Adapters.nullable(Adapters.obj(WishlistReel)).fromJson(reader,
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("availabilities")
      Adapters.nullable(Adapters.list(Adapters.nullable(StreamAvailabilityType_ResponseAdapter))).toJson(writer,
          customScalarAdapters, value.availabilities)

      writer.name("wishlistReel")
      Adapters.nullable(Adapters.obj(WishlistReel)).toJson(writer, customScalarAdapters, value.wishlistReel)
    }
  }

  /**
   * Widget page of StoreFront. hasMore is nullable here, and each entry of items goes through
   * Item, which chooses its fragments from __typename.
   */
  public object PagedWidgets : Adapter2<PageWidgetsQuery.PagedWidgets> {
    public val RESPONSE_NAMES: List<String> = listOf("hasMore", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.PagedWidgets {
      var _hasMore: Boolean? = null
      var _items: List<PageWidgetsQuery.Item?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasMore = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Item rewinds once per matching fragment, so it is wrapped with the true flag like
          // every other rewinding adapter in this file.
          1 -> _items = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item, true)))).fromJson(reader, customScalarAdapters)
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
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)

      writer.name("items")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item, true)))).toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Product of an Item5. It has ten keys, without genres or description, in an order of its own.
   */
  public object Product : Adapter2<PageWidgetsQuery.Product> {
    /**
     * Here index 2 is type and index 5 is studios. In Item3, index 2 is genres, index 3 is type
     * and index 4 is studios, because this list has no genres or description.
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
          0 -> _productGroupId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = Adapters.nullable(ProductTypeEnum_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          3 -> _releaseYear = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _duration = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _studios = Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters)
          6 -> _studioSubLabel = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _rating = Adapters.nullable(Adapters.obj(Rating1)).fromJson(reader, customScalarAdapters)
          8 -> _images = Adapters.nullable(Adapters.obj(Images2)).fromJson(reader, customScalarAdapters)
          9 -> _titleDetails = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TitleDetail1)))).fromJson(reader, customScalarAdapters)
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

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Product,
    ) {
      writer.name("productGroupId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("type")
      Adapters.nullable(ProductTypeEnum_ResponseAdapter).toJson(writer, customScalarAdapters, value.type)

      writer.name("releaseYear")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)

      writer.name("duration")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("studios")
      Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, value.studios)

      writer.name("studioSubLabel")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)

      writer.name("rating")
      Adapters.nullable(Adapters.obj(Rating1)).toJson(writer, customScalarAdapters, value.rating)

      writer.name("images")
      Adapters.nullable(Adapters.obj(Images2)).toJson(writer, customScalarAdapters, value.images)

      writer.name("titleDetails")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TitleDetail1)))).toJson(writer, customScalarAdapters,
          value.titleDetails)
    }
  }

  /**
   * Product of an Item9. It uses the same keys and order as Item3, with Rating3, Description3,
   * TitleDetail3 and Images4.
   */
  public object Product1 : Adapter2<PageWidgetsQuery.Product1> {
    public val RESPONSE_NAMES: List<String> = listOf("productGroupId", "name", "genres", "type",
        "studios", "studioSubLabel", "releaseYear", "duration", "rating", "description",
        "titleDetails", "images")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Product1 {
      var _productGroupId: String? = null
      var _name: String? = null
      var _genres: List<String?>? = null
      var _type: ProductTypeEnum? = null
      var _studios: List<String?>? = null
      var _studioSubLabel: String? = null
      var _releaseYear: String? = null
      var _duration: String? = null
      var _rating: PageWidgetsQuery.Rating3? = null
      var _description: PageWidgetsQuery.Description3? = null
      var _titleDetails: List<PageWidgetsQuery.TitleDetail3?>? = null
      var _images: PageWidgetsQuery.Images4? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productGroupId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _genres = Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters)
          3 -> _type = Adapters.nullable(ProductTypeEnum_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          4 -> _studios = Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters)
          5 -> _studioSubLabel = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _releaseYear = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _duration = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _rating = Adapters.nullable(Adapters.obj(Rating3)).fromJson(reader, customScalarAdapters)
          9 -> _description = Adapters.nullable(Adapters.obj(Description3)).fromJson(reader,
              customScalarAdapters)
          10 -> _titleDetails = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TitleDetail3)))).fromJson(reader, customScalarAdapters)
          11 -> _images = Adapters.nullable(Adapters.obj(Images4)).fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("genres")
      Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, value.genres)

      writer.name("type")
      Adapters.nullable(ProductTypeEnum_ResponseAdapter).toJson(writer, customScalarAdapters, value.type)

      writer.name("studios")
      Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, value.studios)

      writer.name("studioSubLabel")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.studioSubLabel)

      writer.name("releaseYear")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.releaseYear)

      writer.name("duration")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("rating")
      Adapters.nullable(Adapters.obj(Rating3)).toJson(writer, customScalarAdapters, value.rating)

      writer.name("description")
      Adapters.nullable(Adapters.obj(Description3)).toJson(writer, customScalarAdapters, value.description)

      writer.name("titleDetails")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TitleDetail3)))).toJson(writer, customScalarAdapters,
          value.titleDetails)

      writer.name("images")
      Adapters.nullable(Adapters.obj(Images4)).toJson(writer, customScalarAdapters, value.images)
    }
  }

  /**
   * productList of Reel. hasMore is required here, while queryId and items may be null.
   */
  public object ProductList : Adapter2<PageWidgetsQuery.ProductList> {
    public val RESPONSE_NAMES: List<String> = listOf("hasMore", "queryId", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.ProductList {
      var _hasMore: Boolean? = null
      var _queryId: String? = null
      var _items: List<PageWidgetsQuery.Item3?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This uses BooleanAdapter, not the nullable variant, since hasMore is non-null in
          // ProductList, unlike ChannelList.hasMore and PagedWidgets.hasMore.
          0 -> _hasMore = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _queryId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _items = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item3)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // hasMore!! throws NullPointerException when the key is absent.
      return PageWidgetsQuery.ProductList(
        hasMore = _hasMore!!,
        queryId = _queryId,
        items = _items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.ProductList,
    ) {
      writer.name("hasMore")
      // The write side is non-nullable as well, matching the read side.
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)

      writer.name("queryId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.queryId)

      writer.name("items")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item3)))).toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Watch progress of a TitleProgress. progressPercentage and progressSeconds are Int,
   * progressModifiedDate goes through the DateTime scalar adapter, and each may be null on its
   * own.
   */
  public object Progress : Adapter2<PageWidgetsQuery.Progress> {
    public val RESPONSE_NAMES: List<String> = listOf("progressPercentage", "progressSeconds",
        "progressModifiedDate")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Progress {
      var _progressPercentage: Int? = null
      var _progressSeconds: Int? = null
      var _progressModifiedDate: Date? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _progressPercentage = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _progressSeconds = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _progressModifiedDate = Adapters.nullable(customScalarAdapters.responseAdapterFor(DateTime.type)).fromJson(reader, customScalarAdapters)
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
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressPercentage)

      writer.name("progressSeconds")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.progressSeconds)

      writer.name("progressModifiedDate")
      Adapters.nullable(customScalarAdapters.responseAdapterFor(DateTime.type)).toJson(writer, customScalarAdapters,
          value.progressModifiedDate)
    }
  }

  /**
   * Rating name of an Item3. Rating1, Rating2 and Rating3 read the same single key for Product,
   * OnProduct and Product1.
   */
  public object Rating : Adapter2<PageWidgetsQuery.Rating> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Rating {
      var _name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  public object Rating1 : Adapter2<PageWidgetsQuery.Rating1> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Rating1 {
      var _name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  public object Rating2 : Adapter2<PageWidgetsQuery.Rating2> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Rating2 {
      var _name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.Rating2(
        name = _name
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.Rating2,
    ) {
      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  public object Rating3 : Adapter2<PageWidgetsQuery.Rating3> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Rating3 {
      var _name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * reel of OnProductReelWidget: id, name and a ProductList, all optional.
   */
  public object Reel : Adapter2<PageWidgetsQuery.Reel> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "productList")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Reel {
      var _id: String? = null
      var _name: String? = null
      var _productList: PageWidgetsQuery.ProductList? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _productList = Adapters.nullable(Adapters.obj(ProductList)).fromJson(reader,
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("productList")
      Adapters.nullable(Adapters.obj(ProductList)).toJson(writer, customScalarAdapters, value.productList)
    }
  }

  /**
   * Reel inside ReelsPage. Its items are Item7, read through Adapters.obj(Item7, true), since
   * Item7 may rewind.
   */
  public object Reel1 : Adapter2<PageWidgetsQuery.Reel1> {
    /**
     * name comes before id here, the reverse of Reel, so index 0 means name in this adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("name", "id", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.Reel1 {
      var _name: String? = null
      var _id: String? = null
      var _items: List<PageWidgetsQuery.Item7?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _items = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item7, true)))).fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("items")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item7, true)))).toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * reelsPage of Collection. The reels list and each reel may be null independently.
   */
  public object ReelsPage : Adapter2<PageWidgetsQuery.ReelsPage> {
    public val RESPONSE_NAMES: List<String> = listOf("reels")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.ReelsPage {
      var _reels: List<PageWidgetsQuery.Reel1?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _reels = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Reel1)))).fromJson(reader, customScalarAdapters)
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
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Reel1)))).toJson(writer, customScalarAdapters,
          value.reels)
    }
  }

  /**
   * resumeWatchingReel of OnResumeWatchingReelWidget. The items list and each Item5 may be null
   * independently.
   */
  public object ResumeWatchingReel : Adapter2<PageWidgetsQuery.ResumeWatchingReel> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.ResumeWatchingReel {
      var _items: List<PageWidgetsQuery.Item5?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item5)))).fromJson(reader, customScalarAdapters)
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
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item5)))).toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * storeFront of Data. pagedWidgets holds the widget list, and all four fields may be null
   * independently.
   */
  public object StoreFront : Adapter2<PageWidgetsQuery.StoreFront> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "description", "pagedWidgets")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.StoreFront {
      var _id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _pagedWidgets: PageWidgetsQuery.PagedWidgets? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _pagedWidgets = Adapters.nullable(Adapters.obj(PagedWidgets)).fromJson(reader,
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("pagedWidgets")
      Adapters.nullable(Adapters.obj(PagedWidgets)).toJson(writer, customScalarAdapters, value.pagedWidgets)
    }
  }

  /**
   * redboxTitleId and mediumType pair used in Item3.titleDetails. TitleDetail1, TitleDetail2 and
   * TitleDetail3 repeat it for Product, OnProduct and Product1.
   */
  public object TitleDetail : Adapter2<PageWidgetsQuery.TitleDetail> {
    public val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.TitleDetail {
      var _redboxTitleId: String? = null
      var _mediumType: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _redboxTitleId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mediumType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)

      writer.name("mediumType")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  public object TitleDetail1 : Adapter2<PageWidgetsQuery.TitleDetail1> {
    public val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.TitleDetail1 {
      var _redboxTitleId: String? = null
      var _mediumType: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _redboxTitleId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mediumType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)

      writer.name("mediumType")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  public object TitleDetail2 : Adapter2<PageWidgetsQuery.TitleDetail2> {
    public val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.TitleDetail2 {
      var _redboxTitleId: String? = null
      var _mediumType: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _redboxTitleId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mediumType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)

      writer.name("mediumType")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  public object TitleDetail3 : Adapter2<PageWidgetsQuery.TitleDetail3> {
    public val RESPONSE_NAMES: List<String> = listOf("redboxTitleId", "mediumType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.TitleDetail3 {
      var _redboxTitleId: String? = null
      var _mediumType: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _redboxTitleId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mediumType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)

      writer.name("mediumType")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumType)
    }
  }

  /**
   * titleInfo of a TitleProgress. productGroupType uses the ProductTypeEnum adapter wrapped
   * nullable, while episodeNumber and seasonNumber are Int and may be null.
   */
  public object TitleInfo : Adapter2<PageWidgetsQuery.TitleInfo> {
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
          0 -> _titleId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _productGroupId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _productGroupName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _productGroupType = Adapters.nullable(ProductTypeEnum_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          4 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _episodeNumber = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _seasonNumber = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _description = Adapters.nullable(Adapters.obj(Description1)).fromJson(reader,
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.titleId)

      writer.name("productGroupId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupId)

      writer.name("productGroupName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.productGroupName)

      writer.name("productGroupType")
      Adapters.nullable(ProductTypeEnum_ResponseAdapter).toJson(writer, customScalarAdapters,
          value.productGroupType)

      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("episodeNumber")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.episodeNumber)

      writer.name("seasonNumber")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.seasonNumber)

      writer.name("description")
      Adapters.nullable(Adapters.obj(Description1)).toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * titleProgress of an Item5, pairing an optional Progress with an optional TitleInfo.
   */
  public object TitleProgress : Adapter2<PageWidgetsQuery.TitleProgress> {
    public val RESPONSE_NAMES: List<String> = listOf("progress", "titleInfo")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.TitleProgress {
      var _progress: PageWidgetsQuery.Progress? = null
      var _titleInfo: PageWidgetsQuery.TitleInfo? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _progress = Adapters.nullable(Adapters.obj(Progress)).fromJson(reader, customScalarAdapters)
          1 -> _titleInfo = Adapters.nullable(Adapters.obj(TitleInfo)).fromJson(reader, customScalarAdapters)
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
      Adapters.nullable(Adapters.obj(Progress)).toJson(writer, customScalarAdapters, value.progress)

      writer.name("titleInfo")
      Adapters.nullable(Adapters.obj(TitleInfo)).toJson(writer, customScalarAdapters, value.titleInfo)
    }
  }

  /**
   * wishlistReel of OnWishlistReelWidget. The items list and each Item9 may be null independently.
   */
  public object WishlistReel : Adapter2<PageWidgetsQuery.WishlistReel> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageWidgetsQuery.WishlistReel {
      var _items: List<PageWidgetsQuery.Item9?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item9)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageWidgetsQuery.WishlistReel(
        items = _items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageWidgetsQuery.WishlistReel,
    ) {
      writer.name("items")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(Item9)))).toJson(writer, customScalarAdapters,
          value.items)
    }
  }
}
