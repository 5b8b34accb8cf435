package com.lanvarel.android.sdk.graphql.selections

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
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

object AvailableStreamsQuerySelections {
  private val __closedCaptions = listOf<w_2>(
    q_2.a(
      "language",
      GraphQLString.type
    ).c(),
    q_2.a(
      "type",
      ClosedCaptionType.type
    ).c(),
    q_2.a(
      "url",
      GraphQLString.type
    ).c()
  )

  /**
   * These are the same eight stream fields as the AVOD selection, but in a separate private copy.
   * Changing one does not change the other.
   */
  private val __streams = listOf<w_2>(
    q_2.a(
      "drmType",
      DrmType.type
    ).c(),
    q_2.a(
      "drmUrl",
      GraphQLString.type
    ).c(),
    q_2.a(
      "format",
      ManifestType.type
    ).c(),
    q_2.a(
      "licenseRequestToken",
      GraphQLString.type
    ).c(),
    q_2.a(
      "quality",
      StreamQuality.type
    ).c(),
    q_2.a(
      "url",
      GraphQLString.type
    ).c(),
    q_2.a(
      "adsType",
      AdsType.type
    ).c(),
    q_2.a(
      "availability",
      StreamAvailabilityType.type
    ).c()
  )

  private val __availableStreams = listOf<w_2>(
    q_2.a(
      "vmapUrl",
      GraphQLString.type
    ).c(),
    q_2.a(
      "closedCaptions",
      s_2.a(ClosedCaption.type)
    ).e(__closedCaptions).c(),
    q_2.a(
      "name",
      GraphQLString.type
    ).c(),
    q_2.a(
      "redboxTitleId",
      GraphQLString.type
    ).c(),
    q_2.a(
      "streams",
      s_2.a(StreamInfo.type)
    ).e(__streams).c(),
    q_2.a(
      "viewContentReference",
      s_2.b(GraphQLID.type)
    ).c(),
    q_2.a(
      "cuePoints",
      s_2.a(GraphQLString.type)
    ).c()
  )

  /**
   * Three arguments are sent: "deviceType", a "filter" object and "redboxTitleId". In the filter,
   * "availability" pairs with "streamAvailability". The key "licenceType" is spelled with a "c",
   * unlike the "licenseRequestToken" field. Field and key strings must match the schema exactly.
   */
  private val __me = listOf<w_2>(
    q_2.a(
      "availableStreams",
      AvailableStreams.type
    ).b(listOf(
        o_2.a("deviceType", y_2("deviceType")).a(),
        o_2.a("filter", mapOf(
          "drmType" to y_2("drmType"),
          "format" to y_2("format"),
          "licenceType" to y_2("licenceType"),
          "availability" to y_2("streamAvailability")
        )).a(),
        o_2.a("redboxTitleId", y_2("redboxTitleId")).a()
      )).e(__availableStreams).c()
  )

  /**
   * Streams here are nested under "me". The AVOD query asks for "avodStreams" at the root instead.
   */
  val __root = listOf<w_2>(
    q_2.a(
      "me",
      User.type
    ).e(__me).c()
  )
}
