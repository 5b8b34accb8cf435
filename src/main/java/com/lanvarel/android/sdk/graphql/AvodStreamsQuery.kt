/*
 * Defines a GraphQL query for the Apollo Kotlin runtime that fetches ad-supported stream details
 * for one title on one device type. The constructor holds the variables, and serializeVariables
 * writes them out. The runtime sends the document or its id, and adapter parses the JSON reply
 * into the nested Data, AvodStreams, ClosedCaption and Stream classes. rootField pairs the root
 * Query type with the generated selections, so stored results can be read back in the same shape.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.AvodStreamsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.AvodStreamsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.AvodStreamsQuerySelections
import com.lanvarel.android.sdk.graphql.type.AdsType
import com.lanvarel.android.sdk.graphql.type.ClosedCaptionType
import com.lanvarel.android.sdk.graphql.type.DrmType
import com.lanvarel.android.sdk.graphql.type.ManifestType
import com.lanvarel.android.sdk.graphql.type.Query
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.graphql.type.StreamQuality

data class AvodStreamsQuery(
    val redboxTitleId: String,
    val deviceType: String,
    val drmType: Optional<List<DrmType?>?> = Optional.Absent,
    val format: Optional<List<ManifestType?>?> = Optional.Absent
) : com.apollographql.apollo3.api.Query<AvodStreamsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writing is delegated to the generated variables adapter, which reads the fields of this
     * instance.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AvodStreamsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() turns the generated Data adapter into one that reads the enclosing JSON object.
     */
    override fun adapter(): Adapter<Data> = AvodStreamsQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", Query.type).selections(AvodStreamsQuerySelections.__root).build()

    data class Data(
        val avodStreams: AvodStreams?
    ) : com.apollographql.apollo3.api.Query.Data

    /**
     * viewContentReference is the only non-nullable property in this reply model; every list and
     * its elements may be null.
     */
    data class AvodStreams(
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
        const val OPERATION_ID: String = "b13025584c757418839378f334380dcdf0969fd69eb84ad9f59ed5e8deb277a5"

        /**
         * The dollar signs are escaped so Kotlin keeps them as GraphQL variable markers instead of
         * string templates, and drmType and format are sent together as the single filter
         * argument.
         */
        val OPERATION_DOCUMENT: String =
            "query AvodStreams(\$redboxTitleId: String!, \$deviceType: String!, \$drmType: [DrmType], \$format: [ManifestType]) { avodStreams(redboxTitleId: \$redboxTitleId, deviceType: \$deviceType, filter: { drmType: \$drmType format: \$format } ) { vmapUrl closedCaptions { language type url } name redboxTitleId streams { drmType drmUrl format licenseRequestToken quality url adsType availability } viewContentReference cuePoints } }"

        const val OPERATION_NAME: String = "AvodStreams"
    }
}
