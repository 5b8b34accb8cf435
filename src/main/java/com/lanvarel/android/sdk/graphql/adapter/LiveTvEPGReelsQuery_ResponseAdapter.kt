/*
 * Converts the JSON response of the reels query into LiveTvEPGReelsQuery model objects and back,
 * with one adapter object per nested model. Data reads reelCollection, ReelCollection reads a list
 * of Reel, and each Reel reads a list of Item. Each Item hands its object to OnLiveTvReelItem,
 * which reads a list of Epg entries and an Images object. The adapters keep no state; the only
 * shared input is customScalarAdapters, which is passed down every nested call and supplies the
 * Long scalar adapter and the variables used when evaluating the type condition.
 */
package com.lanvarel.android.sdk.graphql.adapter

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
import com.lanvarel.android.sdk.graphql.LiveTvEPGReelsQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "RedundantVisibilityModifier")
/**
 * The adapters are nested objects so they can refer to each other by short name; each one wraps a
 * child adapter with obj(), nullable() and list() to match the shape of that field in the
 * response.
 */
public object LiveTvEPGReelsQuery_ResponseAdapter {
  /**
   * @return [LiveTvEPGReelsQuery.Data]
   */
  public object Data : Adapter<LiveTvEPGReelsQuery.Data> {
    /**
     * selectName returns a name's position in this list, so the when branches below depend on this
     * order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("reelCollection")

    /**
     * Fields are read one at a time until selectName returns an index with no branch. A key absent
     * from the JSON leaves its variable null, so reelCollection comes back null instead of reading
     * failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvEPGReelsQuery.Data {
      var _reelCollection: LiveTvEPGReelsQuery.ReelCollection? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of the nested object, and nullable() lets a JSON null through
          // as null.
          0 -> _reelCollection = ReelCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> return LiveTvEPGReelsQuery.Data(
            reelCollection = _reelCollection,
          )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LiveTvEPGReelsQuery.Data,
    ) {
      // Keys are written in the same order as RESPONSE_NAMES, and a null reelCollection is written
      // as a JSON null rather than skipped.
      writer.name("reelCollection")
      ReelCollection.obj().nullable().toJson(writer, customScalarAdapters, value.reelCollection)
    }
  }

  /**
   * @return [LiveTvEPGReelsQuery.ReelCollection]
   */
  public object ReelCollection : Adapter<LiveTvEPGReelsQuery.ReelCollection> {
    public val RESPONSE_NAMES: List<String> = listOf("reels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvEPGReelsQuery.ReelCollection {
      var _reels: List<LiveTvEPGReelsQuery.Reel?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads from the inside out: a nullable list whose elements are nullable Reel
          // objects, so both a null list and a list such as [null] are accepted.
          0 -> _reels = Reel.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> return LiveTvEPGReelsQuery.ReelCollection(
            reels = _reels,
          )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LiveTvEPGReelsQuery.ReelCollection,
    ) {
      writer.name("reels")
      Reel.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.reels)
    }
  }

  /**
   * @return [LiveTvEPGReelsQuery.Reel]
   */
  public object Reel : Adapter<LiveTvEPGReelsQuery.Reel> {
    /**
     * Keys may arrive in any order, because the branch is chosen by the index from selectName, not
     * by the key's position in the JSON.
     */
    public val RESPONSE_NAMES: List<String> = listOf("name", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvEPGReelsQuery.Reel {
      var _name: String? = null
      var _items: List<LiveTvEPGReelsQuery.Item?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each item object, which Item.fromJson needs because it rewinds the
          // reader after finding __typename and reads the same object a second time.
          1 -> _items = Item.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> return LiveTvEPGReelsQuery.Reel(
            name = _name,
            items = _items,
          )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LiveTvEPGReelsQuery.Reel,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("items")
      Item.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * @return [LiveTvEPGReelsQuery.Item]
   */
  public object Item : Adapter<LiveTvEPGReelsQuery.Item> {
    /**
     * Only __typename is looked up in the first pass; the item's other fields are read by
     * OnLiveTvReelItem after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvEPGReelsQuery.Item {
      var __typename: String? = null

      var _onLiveTvReelItem: LiveTvEPGReelsQuery.OnLiveTvReelItem? = null

      // The first pass stops at the first result other than 0, so the fragment fields are not
      // consumed here.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without __typename the type condition cannot be evaluated, so reading fails with
      // IllegalStateException instead of returning a partial item.
      check(__typename != null) {
        "__typename was not found"
      }

      // Read the fragment fields only when the type condition matches
      if (possibleTypes("LiveTvReelItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // rewind returns to the start of the buffered object, so OnLiveTvReelItem sees every field
        // of the item from the beginning.
        reader.rewind()
        _onLiveTvReelItem = OnLiveTvReelItem.fromJson(reader, customScalarAdapters)
      }

      // When the type condition does not match, onLiveTvReelItem stays null and only the typename
      // is kept.
      return LiveTvEPGReelsQuery.Item(
        __typename = __typename,
        onLiveTvReelItem = _onLiveTvReelItem
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LiveTvEPGReelsQuery.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      val onLiveTvReelItem = value.onLiveTvReelItem
      if (onLiveTvReelItem != null) {
        // The fragment's fields are written into the same JSON object right after __typename, with
        // no key of their own, mirroring how fromJson reads them from that same object.
        OnLiveTvReelItem.toJson(writer, customScalarAdapters, onLiveTvReelItem)
      }
    }
  }

  /**
   * @return [LiveTvEPGReelsQuery.OnLiveTvReelItem]
   */
  public object OnLiveTvReelItem : Adapter<LiveTvEPGReelsQuery.OnLiveTvReelItem> {
    /**
     * Field order matches the when branches below and the write order in toJson; note that id is
     * read here as an Int, while the Epg id is a String.
     */
    public val RESPONSE_NAMES: List<String> = listOf("epg", "id", "channelId", "name", "images", "genres", "source", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvEPGReelsQuery.OnLiveTvReelItem {
      var _epg: List<LiveTvEPGReelsQuery.Epg?>? = null
      var _id: Int? = null
      var _channelId: String? = null
      var _name: String? = null
      var _images: LiveTvEPGReelsQuery.Images? = null
      var _genres: List<String?>? = null
      var _source: String? = null
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _epg = Epg.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _channelId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          // genres is a nullable list of nullable strings, so null entries inside the list are
          // kept.
          5 -> _genres = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          6 -> _source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return LiveTvEPGReelsQuery.OnLiveTvReelItem(
            epg = _epg,
            id = _id,
            channelId = _channelId,
            name = _name,
            images = _images,
            genres = _genres,
            source = _source,
            url = _url,
          )
        }
      }
    }

    /**
     * Every key is written even when its value is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LiveTvEPGReelsQuery.OnLiveTvReelItem,
    ) {
      writer.name("epg")
      Epg.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.epg)

      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("channelId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelId)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)

      writer.name("genres")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)

      writer.name("source")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.source)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * @return [LiveTvEPGReelsQuery.Epg]
   */
  public object Epg : Adapter<LiveTvEPGReelsQuery.Epg> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "description", "genres", "language", "rating", "contentType", "startTime", "endTime", "studio")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvEPGReelsQuery.Epg {
      var _id: String? = null
      var _title: String? = null
      var _description: String? = null
      var _genres: List<String?>? = null
      var _language: String? = null
      var _rating: String? = null
      var _contentType: String? = null
      // startTime and endTime hold the Long custom scalar and are not read with a built-in number
      // adapter.
      var _startTime: Long? = null
      var _endTime: Long? = null
      var _studio: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _genres = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _language = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _rating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The adapter for this custom scalar is looked up in customScalarAdapters by the
          // scalar's type on every read, then wrapped so that a JSON null gives null.
          7 -> _startTime = (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().fromJson(reader, customScalarAdapters)
          8 -> _endTime = (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().fromJson(reader, customScalarAdapters)
          9 -> _studio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return LiveTvEPGReelsQuery.Epg(
            id = _id,
            title = _title,
            description = _description,
            genres = _genres,
            language = _language,
            rating = _rating,
            contentType = _contentType,
            startTime = _startTime,
            endTime = _endTime,
            studio = _studio,
          )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LiveTvEPGReelsQuery.Epg,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("genres")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.genres)

      writer.name("language")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.language)

      writer.name("rating")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.rating)

      writer.name("contentType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)

      // Writing uses the same scalar lookup as fromJson, so the value is written back in the form
      // the looked-up adapter produces.
      writer.name("startTime")
      (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().toJson(writer, customScalarAdapters, value.startTime)

      writer.name("endTime")
      (customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).nullable().toJson(writer, customScalarAdapters, value.endTime)

      writer.name("studio")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.studio)
    }
  }

  /**
   * @return [LiveTvEPGReelsQuery.Images]
   */
  public object Images : Adapter<LiveTvEPGReelsQuery.Images> {
    public val RESPONSE_NAMES: List<String> = listOf("mono", "channelChangeLogo", "stylized")

    /**
     * All three image fields are optional strings; a missing key yields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveTvEPGReelsQuery.Images {
      var _mono: String? = null
      var _channelChangeLogo: String? = null
      var _stylized: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mono = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _channelChangeLogo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _stylized = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return LiveTvEPGReelsQuery.Images(
            mono = _mono,
            channelChangeLogo = _channelChangeLogo,
            stylized = _stylized,
          )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LiveTvEPGReelsQuery.Images,
    ) {
      // All three keys are always written, with JSON null for absent values.
      writer.name("mono")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mono)

      writer.name("channelChangeLogo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelChangeLogo)

      writer.name("stylized")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stylized)
    }
  }
}
