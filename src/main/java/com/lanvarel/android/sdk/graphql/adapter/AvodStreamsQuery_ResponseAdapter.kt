/*
 * Converts the JSON response of AvodStreamsQuery into its Kotlin model classes and back, with one
 * adapter object per level: Data holds an optional avodStreams object, which in turn holds lists
 * of ClosedCaption and Stream entries. Reading goes top down, and each fromJson hands nested
 * objects to the next level's adapter through obj(), which opens and closes the JSON object around
 * that call, while list() and nullable() handle arrays and JSON nulls. Every fromJson starts each
 * field at null, fills fields as their names arrive, and builds the model only once the object
 * ends. Every toJson writes all its fields in RESPONSE_NAMES order, nulls included.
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
import com.lanvarel.android.sdk.graphql.AvodStreamsQuery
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

object AvodStreamsQuery_ResponseAdapter {
  /**
   * Adapter for the root object. Unlike the nested levels reached through obj(), it never calls
   * beginObject or endObject itself, so the reader or writer must already be inside the object.
   */
  object Data : Adapter<AvodStreamsQuery.Data> {
    /**
     * selectName reports a match as its position in this list, so the when branches below must use
     * the same order as the list.
     */
    val RESPONSE_NAMES: List<String> = listOf("avodStreams")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvodStreamsQuery.Data {
      var avodStreams: AvodStreamsQuery.AvodStreams? = null
      // selectName returns the index in RESPONSE_NAMES of the next known field and skips fields
      // that are not listed. Any other result means the object has no more fields, and the loop
      // ends. Fields may arrive in any order, and a repeated name overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and a missing key both leave avodStreams null. Otherwise obj() enters the
          // nested object and AvodStreams reads it.
          0 -> avodStreams = AvodStreams.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AvodStreamsQuery.Data(
        avodStreams = avodStreams
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AvodStreamsQuery.Data
    ) {
      // The key is written even when avodStreams is null, so the output carries an explicit null
      // instead of leaving the field out.
      writer.name("avodStreams")
      AvodStreams.obj().nullable().toJson(writer, customScalarAdapters, value.avodStreams)
    }
  }

  object AvodStreams : Adapter<AvodStreamsQuery.AvodStreams> {
    /**
     * The seven when branches in fromJson depend on these positions; for example, index 5 is
     * viewContentReference.
     */
    val RESPONSE_NAMES: List<String> = listOf("vmapUrl", "closedCaptions", "name", "redboxTitleId", "streams", "viewContentReference", "cuePoints")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvodStreamsQuery.AvodStreams {
      // Each field starts as null and stays null if its key never appears. Every field allows this
      // except viewContentReference.
      var vmapUrl: String? = null
      var closedCaptions: List<AvodStreamsQuery.ClosedCaption?>? = null
      var name: String? = null
      var redboxTitleId: String? = null
      var streams: List<AvodStreamsQuery.Stream?>? = null
      var viewContentReference: String? = null
      var cuePoints: List<String?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> vmapUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both the array and each of its elements may be null. For example, [null, {...}] gives
          // a two-item list whose first entry is null.
          1 -> closedCaptions = ClosedCaption.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> redboxTitleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> streams = Stream.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // This field uses the non-null StringAdapter, so a JSON null is not accepted here.
          5 -> viewContentReference = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> cuePoints = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The model is built only after the whole object is read. viewContentReference!! throws
      // NullPointerException if that key never appeared, so a response that lacks it fails here
      // instead of producing a partial object.
      return AvodStreamsQuery.AvodStreams(
        vmapUrl = vmapUrl,
        closedCaptions = closedCaptions,
        name = name,
        redboxTitleId = redboxTitleId,
        streams = streams,
        viewContentReference = viewContentReference!!,
        cuePoints = cuePoints
      )
    }

    /**
     * Writes the seven fields in RESPONSE_NAMES order, each key followed by its value or null. The
     * enclosing beginObject and endObject come from the obj() wrapper that calls this method.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AvodStreamsQuery.AvodStreams
    ) {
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
      // There is no null case here: the model property goes straight to StringAdapter.
      StringAdapter.toJson(writer, customScalarAdapters, value.viewContentReference)

      writer.name("cuePoints")
      // Elements may be null inside a present list, which matches how cuePoints is read.
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.cuePoints)
    }
  }

  /**
   * Reads one element of the streams array. Every field is optional, so an empty object {} gives a
   * Stream whose eight properties are all null.
   */
  object Stream : Adapter<AvodStreamsQuery.Stream> {
    val RESPONSE_NAMES: List<String> = listOf("drmType", "drmUrl", "format", "licenseRequestToken", "quality", "url", "adsType", "availability")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvodStreamsQuery.Stream {
      var drmType: DrmType? = null
      var drmUrl: String? = null
      var format: ManifestType? = null
      var licenseRequestToken: String? = null
      var quality: StreamQuality? = null
      var url: String? = null
      var adsType: AdsType? = null
      var availability: StreamAvailabilityType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each enum field goes through its own type adapter wrapped in nullable(), so a JSON
          // null becomes a Kotlin null before the enum adapter sees it.
          0 -> drmType = DrmType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> drmUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> format = ManifestType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> licenseRequestToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> quality = StreamQuality_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> adsType = AdsType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          7 -> availability = StreamAvailabilityType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AvodStreamsQuery.Stream(
        drmType = drmType,
        drmUrl = drmUrl,
        format = format,
        licenseRequestToken = licenseRequestToken,
        quality = quality,
        url = url,
        adsType = adsType,
        availability = availability
      )
    }

    /**
     * Emits every key, including those whose value is null, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AvodStreamsQuery.Stream
    ) {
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

  /**
   * Reads one element of the closedCaptions array, which has three optional fields. A missing or
   * null key leaves the matching property null.
   */
  object ClosedCaption : Adapter<AvodStreamsQuery.ClosedCaption> {
    val RESPONSE_NAMES: List<String> = listOf("language", "type", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvodStreamsQuery.ClosedCaption {
      var language: String? = null
      var type: ClosedCaptionType? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> language = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = ClosedCaptionType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AvodStreamsQuery.ClosedCaption(
        language = language,
        type = type,
        url = url
      )
    }

    /**
     * Mirrors fromJson and writes language, type and url, with nulls written explicitly.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AvodStreamsQuery.ClosedCaption
    ) {
      writer.name("language")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.language)

      writer.name("type")
      ClosedCaptionType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
