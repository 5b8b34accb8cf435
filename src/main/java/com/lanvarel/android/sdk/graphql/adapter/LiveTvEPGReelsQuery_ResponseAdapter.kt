package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.LiveTvEPGReelsQuery
import s.b_2
import s.d_2
import s.m_2
import s.z_2
import w.f_2
import w.g_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "RedundantVisibilityModifier")
/**
 * Every fromJson below loops until the reader gives an index outside its RESPONSE_NAMES, then
 * builds the result. Fields that were never read stay null, and a repeated key overwrites the
 * earlier value.
 */
public object LiveTvEPGReelsQuery_ResponseAdapter {
  /**
   * @return [LiveTvEPGReelsQuery.Data]
   */
  public object Data : b_2<LiveTvEPGReelsQuery.Data> {
    /**
     * The order of this list is the branch order in fromJson: index 0 fills reelCollection.
     * Reorder the when branches together with the list, or values land in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("reelCollection")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): LiveTvEPGReelsQuery.Data {
      var _reelCollection: LiveTvEPGReelsQuery.ReelCollection? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _reelCollection = d_2.b(d_2.c(ReelCollection, false)).fromJson(reader, customScalarAdapters)
          else -> return LiveTvEPGReelsQuery.Data(
            reelCollection = _reelCollection,
          )
        }
      }
    }

    /**
     * The field name is written unconditionally, whatever the value, in the same order as
     * RESPONSE_NAMES. Each toJson below follows this pattern.
     */
    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: LiveTvEPGReelsQuery.Data,
    ) {
      writer.g0("reelCollection")
      d_2.b(d_2.c(ReelCollection, false)).toJson(writer, customScalarAdapters, value.reelCollection)
    }
  }

  /**
   * @return [LiveTvEPGReelsQuery.ReelCollection]
   */
  public object ReelCollection : b_2<LiveTvEPGReelsQuery.ReelCollection> {
    public val RESPONSE_NAMES: List<String> = listOf("reels")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): LiveTvEPGReelsQuery.ReelCollection {
      var _reels: List<LiveTvEPGReelsQuery.Reel?>? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          // The reels list and each entry in it are both nullable, so a null reel is kept as null
          // rather than dropped.
          0 -> _reels = d_2.b(d_2.a(d_2.b(d_2.c(Reel, false)))).fromJson(reader, customScalarAdapters)
          else -> return LiveTvEPGReelsQuery.ReelCollection(
            reels = _reels,
          )
        }
      }
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: LiveTvEPGReelsQuery.ReelCollection,
    ) {
      writer.g0("reels")
      d_2.b(d_2.a(d_2.b(d_2.c(Reel, false)))).toJson(writer, customScalarAdapters, value.reels)
    }
  }

  /**
   * @return [LiveTvEPGReelsQuery.Reel]
   */
  public object Reel : b_2<LiveTvEPGReelsQuery.Reel> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "items")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): LiveTvEPGReelsQuery.Reel {
      var _name: String? = null
      var _items: List<LiveTvEPGReelsQuery.Item?>? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _name = d_2.i.fromJson(reader, customScalarAdapters)
          // Item is passed true here, while every other nested object adapter in this file is
          // passed false. Keep this pairing with Item's own reading of __typename.
          1 -> _items = d_2.b(d_2.a(d_2.b(d_2.c(Item, true)))).fromJson(reader, customScalarAdapters)
          else -> return LiveTvEPGReelsQuery.Reel(
            name = _name,
            items = _items,
          )
        }
      }
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: LiveTvEPGReelsQuery.Reel,
    ) {
      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)

      writer.g0("items")
      d_2.b(d_2.a(d_2.b(d_2.c(Item, true)))).toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * @return [LiveTvEPGReelsQuery.Item]
   */
  public object Item : b_2<LiveTvEPGReelsQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): LiveTvEPGReelsQuery.Item {
      var __typename: String? = null

      // This stays null whenever the type condition below fails, so items of other types carry
      // only __typename.
      var _onLiveTvReelItem: LiveTvEPGReelsQuery.OnLiveTvReelItem? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          // Only __typename is matched here. Any other index breaks out of the loop instead of
          // returning, because the fragment fields are read afterwards from the same reader.
          0 -> __typename = d_2.a_4.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException with this message when no __typename was read. The exception
      // propagates out of fromJson instead of yielding an Item without a type.
      check(__typename != null) {
        "__typename was not found"
      }

      // Read the fragment fields only when the type condition matches
      if (m_2.a(m_2.c("LiveTvReelItem"), customScalarAdapters.e().c(), __typename, customScalarAdapters.e(), null)) {
        // This call on the reader comes right after __typename is consumed and right before the
        // fragment adapter reads. Keep both steps together and in this order.
        reader.E()
        _onLiveTvReelItem = OnLiveTvReelItem.fromJson(reader, customScalarAdapters)
      }

      return LiveTvEPGReelsQuery.Item(
        __typename = __typename,
        onLiveTvReelItem = _onLiveTvReelItem
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: LiveTvEPGReelsQuery.Item,
    ) {
      writer.g0("__typename")
      d_2.a_4.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment fields are written flat beside __typename, with no key of their own, and only
      // when the fragment is present. This mirrors fromJson, which reads them from the same
      // object.
      val onLiveTvReelItem = value.onLiveTvReelItem
      if (onLiveTvReelItem != null) {
        OnLiveTvReelItem.toJson(writer, customScalarAdapters, onLiveTvReelItem)
      }
    }
  }

  /**
   * @return [LiveTvEPGReelsQuery.OnLiveTvReelItem]
   */
  public object OnLiveTvReelItem : b_2<LiveTvEPGReelsQuery.OnLiveTvReelItem> {
    /**
     * Branches 0 to 7 follow this order. Here id is read as Int, while Epg.id is read as String,
     * so the two adapters are not interchangeable.
     */
    public val RESPONSE_NAMES: List<String> = listOf("epg", "id", "channelId", "name", "images", "genres", "source", "url")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): LiveTvEPGReelsQuery.OnLiveTvReelItem {
      var _epg: List<LiveTvEPGReelsQuery.Epg?>? = null
      var _id: Int? = null
      var _channelId: String? = null
      var _name: String? = null
      var _images: LiveTvEPGReelsQuery.Images? = null
      var _genres: List<String?>? = null
      var _source: String? = null
      var _url: String? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _epg = d_2.b(d_2.a(d_2.b(d_2.c(Epg, false)))).fromJson(reader, customScalarAdapters)
          1 -> _id = d_2.k.fromJson(reader, customScalarAdapters)
          2 -> _channelId = d_2.i.fromJson(reader, customScalarAdapters)
          3 -> _name = d_2.i.fromJson(reader, customScalarAdapters)
          4 -> _images = d_2.b(d_2.c(Images, false)).fromJson(reader, customScalarAdapters)
          // Genre entries are nullable individually, so a list may hold nulls alongside strings.
          5 -> _genres = d_2.b(d_2.a(d_2.i)).fromJson(reader, customScalarAdapters)
          6 -> _source = d_2.i.fromJson(reader, customScalarAdapters)
          7 -> _url = d_2.i.fromJson(reader, customScalarAdapters)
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

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: LiveTvEPGReelsQuery.OnLiveTvReelItem,
    ) {
      writer.g0("epg")
      d_2.b(d_2.a(d_2.b(d_2.c(Epg, false)))).toJson(writer, customScalarAdapters, value.epg)

      writer.g0("id")
      d_2.k.toJson(writer, customScalarAdapters, value.id)

      writer.g0("channelId")
      d_2.i.toJson(writer, customScalarAdapters, value.channelId)

      writer.g0("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)

      writer.g0("images")
      d_2.b(d_2.c(Images, false)).toJson(writer, customScalarAdapters, value.images)

      writer.g0("genres")
      d_2.b(d_2.a(d_2.i)).toJson(writer, customScalarAdapters, value.genres)

      writer.g0("source")
      d_2.i.toJson(writer, customScalarAdapters, value.source)

      writer.g0("url")
      d_2.i.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * @return [LiveTvEPGReelsQuery.Epg]
   */
  public object Epg : b_2<LiveTvEPGReelsQuery.Epg> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "description", "genres", "language", "rating", "contentType", "startTime", "endTime", "studio")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): LiveTvEPGReelsQuery.Epg {
      var _id: String? = null
      var _title: String? = null
      var _description: String? = null
      var _genres: List<String?>? = null
      var _language: String? = null
      var _rating: String? = null
      var _contentType: String? = null
      var _startTime: Long? = null
      var _endTime: Long? = null
      var _studio: String? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _id = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> _title = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> _description = d_2.i.fromJson(reader, customScalarAdapters)
          3 -> _genres = d_2.b(d_2.a(d_2.i)).fromJson(reader, customScalarAdapters)
          4 -> _language = d_2.i.fromJson(reader, customScalarAdapters)
          5 -> _rating = d_2.i.fromJson(reader, customScalarAdapters)
          6 -> _contentType = d_2.i.fromJson(reader, customScalarAdapters)
          // startTime and endTime are decoded by whatever customScalarAdapters holds for the
          // custom Long type, not by a built-in adapter. toJson uses the same lookup, so both
          // directions stay consistent only as long as that registration is unchanged.
          7 -> _startTime = d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).fromJson(reader, customScalarAdapters)
          8 -> _endTime = d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).fromJson(reader, customScalarAdapters)
          9 -> _studio = d_2.i.fromJson(reader, customScalarAdapters)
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
      writer: g_2,
      customScalarAdapters: z_2,
      value: LiveTvEPGReelsQuery.Epg,
    ) {
      writer.g0("id")
      d_2.i.toJson(writer, customScalarAdapters, value.id)

      writer.g0("title")
      d_2.i.toJson(writer, customScalarAdapters, value.title)

      writer.g0("description")
      d_2.i.toJson(writer, customScalarAdapters, value.description)

      writer.g0("genres")
      d_2.b(d_2.a(d_2.i)).toJson(writer, customScalarAdapters, value.genres)

      writer.g0("language")
      d_2.i.toJson(writer, customScalarAdapters, value.language)

      writer.g0("rating")
      d_2.i.toJson(writer, customScalarAdapters, value.rating)

      writer.g0("contentType")
      d_2.i.toJson(writer, customScalarAdapters, value.contentType)

      writer.g0("startTime")
      d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).toJson(writer, customScalarAdapters, value.startTime)

      writer.g0("endTime")
      d_2.b(customScalarAdapters.g<Long>(com.lanvarel.android.sdk.graphql.type.Long.type)).toJson(writer, customScalarAdapters, value.endTime)

      writer.g0("studio")
      d_2.i.toJson(writer, customScalarAdapters, value.studio)
    }
  }

  /**
   * @return [LiveTvEPGReelsQuery.Images]
   */
  public object Images : b_2<LiveTvEPGReelsQuery.Images> {
    public val RESPONSE_NAMES: List<String> = listOf("mono", "channelChangeLogo", "stylized")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): LiveTvEPGReelsQuery.Images {
      var _mono: String? = null
      var _channelChangeLogo: String? = null
      var _stylized: String? = null

      while (true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> _mono = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> _channelChangeLogo = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> _stylized = d_2.i.fromJson(reader, customScalarAdapters)
          else -> return LiveTvEPGReelsQuery.Images(
            mono = _mono,
            channelChangeLogo = _channelChangeLogo,
            stylized = _stylized,
          )
        }
      }
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: LiveTvEPGReelsQuery.Images,
    ) {
      writer.g0("mono")
      d_2.i.toJson(writer, customScalarAdapters, value.mono)

      writer.g0("channelChangeLogo")
      d_2.i.toJson(writer, customScalarAdapters, value.channelChangeLogo)

      writer.g0("stylized")
      d_2.i.toJson(writer, customScalarAdapters, value.stylized)
    }
  }
}
