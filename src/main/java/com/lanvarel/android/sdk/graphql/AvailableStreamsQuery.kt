package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.AvailableStreamsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.AvailableStreamsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.AvailableStreamsQuerySelections
import com.lanvarel.android.sdk.graphql.type.AdsType
import com.lanvarel.android.sdk.graphql.type.ClosedCaptionType
import com.lanvarel.android.sdk.graphql.type.DrmType
import com.lanvarel.android.sdk.graphql.type.LicenceType
import com.lanvarel.android.sdk.graphql.type.ManifestType
import com.lanvarel.android.sdk.graphql.type.Query
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.graphql.type.StreamQuality

import java.io.IOException

import s.b_2
import s.d
import s.p0_2
import s.q_2
import s.r0_2
import s.u0_2
import s.z_2

import w.g_2

/**
 * Only redboxTitleId and deviceType must be given; they fill the non-null String! variables. The
 * four filter fields fill nullable variables and default to r0_2.a.b.
 */
data class AvailableStreamsQuery(
  val redboxTitleId: String,
  val deviceType: String,
  val drmType: r0_2<List<DrmType>> = r0_2.a.b,
  val format: r0_2<List<ManifestType>> = r0_2.a.b,
  val licenceType: r0_2<LicenceType> = r0_2.a.b,
  val streamAvailability: r0_2<StreamAvailabilityType> = r0_2.a.b
) : u0_2<AvailableStreamsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME
  override fun adapter(): b_2<Data> = AvailableStreamsQuery_ResponseAdapter.Data.d()

  override fun id(): String = OPERATION_ID

  /**
   * The variables adapter writes this instance's fields into the writer, so an IOException from
   * the writer propagates to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2): Unit =
      AvailableStreamsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The root field is "data" of type Query. Its selections must list the same fields the document
   * requests.
   */
  override fun rootField(): q_2 = q_2.a("data", Query.type).e(
      AvailableStreamsQuerySelections.__root
  ).c()

  data class Data(
    val me: Me?
  ) : p0_2.a

  data class Me(
    val availableStreams: AvailableStreams?
  )

  /**
   * Only viewContentReference is non-null. Every list, and every entry inside one, may be null.
   */
  data class AvailableStreams(
    val vmapUrl: String?,
    val closedCaptions: List<ClosedCaption?>?,
    val name: String?,
    val redboxTitleId: String?,
    val streams: List<Stream?>?,
    val viewContentReference: String,
    val cuePoints: List<String?>?
  )

  data class ClosedCaption(
    val language: String?,
    val type: ClosedCaptionType?,
    val url: String?
  )

  data class Stream(
    val drmType: DrmType?,
    val drmUrl: String?,
    val format: ManifestType?,
    val licenseRequestToken: String?,
    val quality: StreamQuality?,
    val url: String?,
    val adsType: AdsType?,
    val availability: StreamAvailabilityType?
  )

  companion object {
    const val OPERATION_ID: String =
        "32cad5ef050a84ab7092f35920ef64b31dba0050d664a4cb964e26779f41ed50"

    /**
     * The four optional variables are nested under one filter object, with $streamAvailability
     * sent as the filter's availability field.
     */
    val OPERATION_DOCUMENT: String
      get() = "query AvailableStreams(\$redboxTitleId: String!, " +
        "\$deviceType: String!, \$drmType: [DrmType], \$format: [ManifestType], \$licenceType: " +
        "LicenceType, \$streamAvailability: StreamAvailabilityType) { me { availableStreams" +
        "(redboxTitleId: \$redboxTitleId, deviceType: \$deviceType, filter: { drmType:" +
        " \$drmType format: \$format licenceType: \$licenceType availability:" +
        " \$streamAvailability } ) { vmapUrl closedCaptions { language type url } name" +
        " redboxTitleId streams { drmType drmUrl format licenseRequestToken quality url adsType" +
        " availability } viewContentReference cuePoints } } }"

    const val OPERATION_NAME: String = "AvailableStreams"
  }
}
