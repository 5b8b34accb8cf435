/*
 * Describes a GraphQL query that fetches the streams available for one title and device type, for
 * use with Apollo's Query interface. The constructor properties are the operation variables, which
 * serializeVariables writes through the variables adapter. The response adapter parses the reply
 * into the nested Data, Me and AvailableStreams classes, which hold lists of ClosedCaption and
 * Stream. document(), name() and id() return the fixed values kept in the companion object.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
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

/**
 * Only redboxTitleId and deviceType must be given; they fill the non-null String! variables. The
 * four filter fields fill nullable variables and default to Optional.Absent.
 */
data class AvailableStreamsQuery(
  val redboxTitleId: String,
  val deviceType: String,
  val drmType: Optional<List<DrmType>> = Optional.Absent,
  val format: Optional<List<ManifestType>> = Optional.Absent,
  val licenceType: Optional<LicenceType> = Optional.Absent,
  val streamAvailability: Optional<StreamAvailabilityType> = Optional.Absent
) : com.apollographql.apollo3.api.Query<AvailableStreamsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME
  /**
   * obj() wraps the generated Data adapter so that it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = AvailableStreamsQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  /**
   * Passes this query to the variables adapter, so the six constructor properties become the
   * variables of the operation.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      AvailableStreamsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Describes the selection tree from the root Query type, taken from the generated selections, as
   * a field named "data".
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(
      AvailableStreamsQuerySelections.__root
  ).build()

  /**
   * Every level from me down is nullable, so callers reach streams through
   * data.me?.availableStreams?.streams.
   */
  data class Data(
    val me: Me?
  ) : com.apollographql.apollo3.api.Query.Data

  data class Me(
    val availableStreams: AvailableStreams?
  )

  /**
   * Only viewContentReference is non-null, so it is the one field here that a caller can read
   * without a null check.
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
     * A getter, so the string is rebuilt by concatenation on each read. The \$ escapes stop Kotlin
     * interpolation. The four optional variables are sent together inside a single filter object.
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
