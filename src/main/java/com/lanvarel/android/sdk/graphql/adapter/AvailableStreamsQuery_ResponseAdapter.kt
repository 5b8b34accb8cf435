/*
 * Converts the JSON response of AvailableStreamsQuery into its data classes and back, with one
 * nested adapter for each response level. Reading starts at Data, which hands "me" to Me, which
 * hands "availableStreams" to AvailableStreams, which in turn reads lists of ClosedCaption and
 * Stream objects; enum fields go to the shared type adapters. Each adapter keeps a RESPONSE_NAMES
 * list whose positions match the numbered branches of its fromJson loop, and its toJson writes the
 * same keys in that same order. None of the adapters keeps mutable state between calls.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.AvailableStreamsQuery
import com.lanvarel.android.sdk.graphql.type.AdsType
import com.lanvarel.android.sdk.graphql.type.ClosedCaptionType
import com.lanvarel.android.sdk.graphql.type.DrmType
import com.lanvarel.android.sdk.graphql.type.ManifestType
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.graphql.type.StreamQuality
import com.lanvarel.android.sdk.graphql.type.adapter.AdsType_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.ClosedCaptionType_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.DrmType_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.ManifestType_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.StreamAvailabilityType_ResponseAdapter
import com.lanvarel.android.sdk.graphql.type.adapter.StreamQuality_ResponseAdapter

public object AvailableStreamsQuery_ResponseAdapter {

  /**
   * @see com.lanvarel.android.sdk.graphql.AvailableStreamsQuery.Data
   */
  public object Data : Adapter<AvailableStreamsQuery.Data> {
    /**
     * selectName reports a field by its position in this list, so position 0 here must stay paired
     * with branch 0 in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableStreamsQuery.Data {
      // Starts as null, so a response without "me" still yields a Data whose me is null.
      var _me: AvailableStreamsQuery.Me? = null
      // Loops over the object's fields; any selectName result that is not a listed index ends the
      // loop, and the fields read so far build the result.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of the nested object, and nullable() turns a JSON null into
          // null instead of calling Me.fromJson.
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AvailableStreamsQuery.Data(
        me = _me
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AvailableStreamsQuery.Data,
    ) {
      // The key is always written, so a null me comes out as "me": null rather than being left
      // out.
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * @see com.lanvarel.android.sdk.graphql.AvailableStreamsQuery.Me
   */
  public object Me : Adapter<AvailableStreamsQuery.Me> {
    public val RESPONSE_NAMES: List<String> = listOf("availableStreams")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableStreamsQuery.Me {
      var _availableStreams: AvailableStreamsQuery.AvailableStreams? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same wrapping as in Data: a JSON null leaves availableStreams null, and an object is
          // read by AvailableStreams.fromJson.
          0 -> _availableStreams = AvailableStreams.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AvailableStreamsQuery.Me(
        availableStreams = _availableStreams
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AvailableStreamsQuery.Me,
    ) {
      writer.name("availableStreams")
      AvailableStreams.obj().nullable().toJson(writer, customScalarAdapters, value.availableStreams)
    }
  }

  /**
   * @see com.lanvarel.android.sdk.graphql.AvailableStreamsQuery.AvailableStreams
   */
  public object AvailableStreams : Adapter<AvailableStreamsQuery.AvailableStreams> {
    /**
     * There are seven names, and their order fixes branch numbers 0 to 6 in fromJson, so inserting
     * or reordering a name means renumbering those branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("vmapUrl", "closedCaptions", "name", "redboxTitleId", "streams", "viewContentReference", "cuePoints")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableStreamsQuery.AvailableStreams {
      var _vmapUrl: String? = null
      var _closedCaptions: List<AvailableStreamsQuery.ClosedCaption?>? = null
      var _name: String? = null
      var _redboxTitleId: String? = null
      var _streams: List<AvailableStreamsQuery.Stream?>? = null
      // This is the only field that is non-null in the result type; it stays null here until its
      // key is read.
      var _viewContentReference: String? = null
      var _cuePoints: List<String?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _vmapUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Read from the inside out: each element may be null or a ClosedCaption object, and the
          // whole list may be null. For example [{"language":"en"}, null] gives a two-entry list
          // whose second entry is null.
          1 -> _closedCaptions = ClosedCaption.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _streams = Stream.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Unlike NullableStringAdapter, StringAdapter is not wrapped for null, so this field
          // expects a real string.
          5 -> _viewContentReference = StringAdapter.fromJson(reader, customScalarAdapters)
          // Cue points are plain strings, so there is no obj() wrapper; null entries and a null
          // list both pass through unchanged.
          6 -> _cuePoints = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If viewContentReference never appeared, the !! below throws NullPointerException, so a
      // response missing it fails the whole parse instead of producing a partial object.
      return AvailableStreamsQuery.AvailableStreams(
        vmapUrl = _vmapUrl,
        closedCaptions = _closedCaptions,
        name = _name,
        redboxTitleId = _redboxTitleId,
        streams = _streams,
        viewContentReference = _viewContentReference!!,
        cuePoints = _cuePoints
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AvailableStreamsQuery.AvailableStreams,
    ) {
      // Writes all seven keys in RESPONSE_NAMES order, including null values, so output from here
      // reads back through fromJson with the same fields.
      writer.name("vmapUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vmapUrl)
      writer.name("closedCaptions")
      ClosedCaption.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.closedCaptions)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("redboxTitleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redboxTitleId)
      writer.name("streams")
      Stream.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.streams)
      writer.name("viewContentReference")
      // value.viewContentReference is non-null by type, which matches the non-null StringAdapter.
      StringAdapter.toJson(writer, customScalarAdapters, value.viewContentReference)
      writer.name("cuePoints")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.cuePoints)
    }
  }

  /**
   * @see com.lanvarel.android.sdk.graphql.AvailableStreamsQuery.ClosedCaption
   */
  public object ClosedCaption : Adapter<AvailableStreamsQuery.ClosedCaption> {
    public val RESPONSE_NAMES: List<String> = listOf("language", "type", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableStreamsQuery.ClosedCaption {
      var _language: String? = null
      var _type: ClosedCaptionType? = null
      var _url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _language = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Enum parsing is handed to ClosedCaptionType_ResponseAdapter, and nullable() maps a
          // JSON null to a null type.
          1 -> _type = ClosedCaptionType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AvailableStreamsQuery.ClosedCaption(
        language = _language,
        type = _type,
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AvailableStreamsQuery.ClosedCaption,
    ) {
      // Keys are written in RESPONSE_NAMES order, with null values written explicitly.
      writer.name("language")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.language)
      writer.name("type")
      ClosedCaptionType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * @see com.lanvarel.android.sdk.graphql.AvailableStreamsQuery.Stream
   */
  public object Stream : Adapter<AvailableStreamsQuery.Stream> {
    /**
     * Eight names, which map to branches 0 to 7 in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("drmType", "drmUrl", "format", "licenseRequestToken", "quality", "url", "adsType", "availability")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableStreamsQuery.Stream {
      var _drmType: DrmType? = null
      var _drmUrl: String? = null
      var _format: ManifestType? = null
      var _licenseRequestToken: String? = null
      var _quality: StreamQuality? = null
      var _url: String? = null
      var _adsType: AdsType? = null
      var _availability: StreamAvailabilityType? = null
      // Every field is optional here, so a stream object with none of the listed keys becomes a
      // Stream whose eight fields are all null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each enum field goes through its own type adapter wrapped in nullable(), so a JSON
          // null gives null without reaching the enum adapter.
          0 -> _drmType = DrmType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _drmUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _format = ManifestType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _licenseRequestToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _quality = StreamQuality_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _adsType = AdsType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          7 -> _availability = StreamAvailabilityType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AvailableStreamsQuery.Stream(
        drmType = _drmType,
        drmUrl = _drmUrl,
        format = _format,
        licenseRequestToken = _licenseRequestToken,
        quality = _quality,
        url = _url,
        adsType = _adsType,
        availability = _availability
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AvailableStreamsQuery.Stream,
    ) {
      // Follows the same field order as fromJson, and null enums are written as JSON null.
      writer.name("drmType")
      DrmType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.drmType)
      writer.name("drmUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.drmUrl)
      writer.name("format")
      ManifestType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.format)
      writer.name("licenseRequestToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.licenseRequestToken)
      writer.name("quality")
      StreamQuality_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.quality)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("adsType")
      AdsType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.adsType)
      writer.name("availability")
      StreamAvailabilityType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.availability)
    }
  }
}
