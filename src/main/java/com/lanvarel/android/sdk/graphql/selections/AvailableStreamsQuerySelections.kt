/*
 * Describes the per-user stream lookup. Under the root "me" field, availableStreams is called with
 * a device type, a filter input and a title id. It returns stream metadata, caption tracks and a
 * list of playable stream variants. The inner lists (__closedCaptions, __streams,
 * __availableStreams, __me) are built bottom-up and each is embedded in the next, so their textual
 * order must stay as is for object initialization. The caption and stream selections repeat the
 * field sets in AvodStreamsQuerySelections as separate copies, so editing one does not change the
 * other.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.AdsType
import com.lanvarel.android.sdk.graphql.type.AvailableStreams
import com.lanvarel.android.sdk.graphql.type.ClosedCaption
import com.lanvarel.android.sdk.graphql.type.ClosedCaptionType
import com.lanvarel.android.sdk.graphql.type.DrmType
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.ManifestType
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.graphql.type.StreamInfo
import com.lanvarel.android.sdk.graphql.type.StreamQuality
import com.lanvarel.android.sdk.graphql.type.User

object AvailableStreamsQuerySelections {
  /**
   * Each caption entry exposes language and url as strings and type as the ClosedCaptionType enum,
   * all nullable.
   */
  private val __closedCaptions = listOf<CompiledSelection>(
    CompiledField.Builder(
      "language",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "type",
      ClosedCaptionType.type
    ).build(),
    CompiledField.Builder(
      "url",
      GraphQLString.type
    ).build()
  )

  /**
   * One entry per stream variant. drmType, format, quality, adsType and availability are schema
   * enums, while drmUrl, url and licenseRequestToken are plain strings, all nullable.
   */
  private val __streams = listOf<CompiledSelection>(
    CompiledField.Builder(
      "drmType",
      DrmType.type
    ).build(),
    CompiledField.Builder(
      "drmUrl",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "format",
      ManifestType.type
    ).build(),
    CompiledField.Builder(
      "licenseRequestToken",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "quality",
      StreamQuality.type
    ).build(),
    CompiledField.Builder(
      "url",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "adsType",
      AdsType.type
    ).build(),
    CompiledField.Builder(
      "availability",
      StreamAvailabilityType.type
    ).build()
  )

  /**
   * viewContentReference is the only non-null field at this level. cuePoints is a list of nullable
   * strings with no sub-selection, while closedCaptions and streams are object lists that carry
   * the selections above.
   */
  private val __availableStreams = listOf<CompiledSelection>(
    CompiledField.Builder(
      "vmapUrl",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "closedCaptions",
      ClosedCaption.type.list()
    ).selections(__closedCaptions).build(),
    CompiledField.Builder(
      "name",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "redboxTitleId",
      GraphQLString.type
    ).build(),
    CompiledField.Builder(
      "streams",
      StreamInfo.type.list()
    ).selections(__streams).build(),
    CompiledField.Builder(
      "viewContentReference",
      GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      "cuePoints",
      GraphQLString.type.list()
    ).build()
  )

  /**
   * Three arguments are sent: "deviceType", a "filter" object and "redboxTitleId". In the filter,
   * "availability" pairs with "streamAvailability". The key "licenceType" is spelled with a "c",
   * unlike the "licenseRequestToken" field. CompiledField and key strings must match the schema exactly.
   */
  private val __me = listOf<CompiledSelection>(
    CompiledField.Builder(
      "availableStreams",
      AvailableStreams.type
    ).arguments(listOf(
        CompiledArgument.Builder("deviceType", CompiledVariable("deviceType")).build(),
        CompiledArgument.Builder("filter", mapOf(
          "drmType" to CompiledVariable("drmType"),
          "format" to CompiledVariable("format"),
          "licenceType" to CompiledVariable("licenceType"),
          "availability" to CompiledVariable("streamAvailability")
        )).build(),
        CompiledArgument.Builder("redboxTitleId", CompiledVariable("redboxTitleId")).build()
      )).selections(__availableStreams).build()
  )

  /**
   * Wrapping the field in "me" places availableStreams under the user object, whereas the
   * avodStreams query selects its streams directly at the root.
   */
  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(
      "me",
      User.type
    ).selections(__me).build()
  )
}
