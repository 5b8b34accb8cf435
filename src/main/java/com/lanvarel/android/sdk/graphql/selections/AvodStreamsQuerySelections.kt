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
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

object AvodStreamsQuerySelections {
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

  /**
   * __closedCaptions and __streams sit above this list because object properties initialize top to
   * bottom.
   */
  private val __avodStreams = listOf<w_2>(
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
   * This is queried at the root, not under "me". Its filter carries only "drmType" and "format",
   * with no "licenceType" or "availability" keys. It uses the AvailableStreams type, so its
   * selected fields mirror the other stream query.
   */
  val __root = listOf<w_2>(
    q_2.a(
      "avodStreams",
      AvailableStreams.type
    ).b(listOf(
        o_2.a("deviceType", y_2("deviceType")).a(),
        o_2.a("filter", mapOf(
          "drmType" to y_2("drmType"),
          "format" to y_2("format")
        )).a(),
        o_2.a("redboxTitleId", y_2("redboxTitleId")).a()
      )).e(__avodStreams).c()
  )
}
