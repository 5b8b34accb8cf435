/*
 * Defines the LiveTvEPGReels GraphQL query for the Apollo Kotlin client, which fetches one reel
 * collection, a page of its reels, a page of items in each reel and, for live TV items, channel
 * details with their EPG entries. An instance carries the variables, which serializeVariables
 * writes out. adapter() decodes the JSON response into the nested Data classes. Two separate
 * paging pairs apply at different levels: reelPageNumber/reelPageSize page the reels, while
 * pageNumber/pageSize page the items inside every reel. Every response field is nullable except
 * __typename.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.LiveTvEPGReelsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.LiveTvEPGReelsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.LiveTvEPGReelsQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query
import java.util.Date

/**
 * Each property feeds the $-variable of the same name in OPERATION_DOCUMENT. reelId and until are
 * optional there (ID, DateTime) and default to Optional.Absent. The four paging values are required (Int!).
 */
data class LiveTvEPGReelsQuery(
    val reelId: Optional<String?> = Optional.Absent,
    val reelPageNumber: Int,
    val reelPageSize: Int,
    val pageNumber: Int,
    val pageSize: Int,
    val until: Optional<Date?> = Optional.Absent,
) : com.apollographql.apollo3.api.Query<LiveTvEPGReelsQuery.Data> {
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Returns a fixed identifier string for the operation, the same for every instance whatever
     * its variables.
     */
    public override fun id(): String = OPERATION_ID

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
        // Delegates to the generated variables adapter, so the JSON keys it writes must stay in
        // step with the $-names declared in OPERATION_DOCUMENT.
        LiveTvEPGReelsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the generated Data adapter so that it reads a JSON object into a Data instance.
     */
    public override fun adapter(): Adapter<Data> = LiveTvEPGReelsQuery_ResponseAdapter.Data.obj()

    /**
     * Builds the root selection tree, typed as Query and named "data", that describes the fields
     * this operation requests.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(LiveTvEPGReelsQuerySelections.__root).build()

    public data class Data(
        public val reelCollection: ReelCollection?,
    ) : com.apollographql.apollo3.api.Query.Data

    public data class ReelCollection(
        public val reels: List<Reel?>?,
    )

    public data class Reel(
        public val name: String?,
        public val items: List<Item?>?,
    )

    /**
     * __typename is always present; onLiveTvReelItem is filled only when the item matches the "...
     * on LiveTvReelItem" fragment and is null for any other item type.
     */
    public data class Item(
        public val __typename: String,
        public val onLiveTvReelItem: OnLiveTvReelItem?,
    )

    public data class OnLiveTvReelItem(
        public val epg: List<Epg?>?,
        public val id: Int?,
        public val channelId: String?,
        public val name: String?,
        public val images: Images?,
        public val genres: List<String?>?,
        public val source: String?,
        public val url: String?,
    )

    /**
     * Only entries passing the server-side filter on $until are returned; with until left Absent,
     * no cutoff variable is sent.
     */
    public data class Epg(
        public val id: String?,
        public val title: String?,
        public val description: String?,
        public val genres: List<String?>?,
        public val language: String?,
        public val rating: String?,
        public val contentType: String?,
        public val startTime: Long?,
        public val endTime: Long?,
        public val studio: String?,
    )

    public data class Images(
        public val mono: String?,
        public val channelChangeLogo: String?,
        public val stylized: String?,
    )

    public companion object {
        /**
         * Any change to the selections here must be mirrored in the data classes above, the
         * selections object and the response adapter.
         */
        public val OPERATION_DOCUMENT: String =
            "query LiveTvEPGReels(\$reelId: ID, \$reelPageNumber: Int!, \$reelPageSize: Int!," +
                " \$pageNumber: Int!, \$pageSize: Int!, \$until: DateTime) { reelCollection(id: \$reelId)" +
                " { reels(paging: { number: \$reelPageNumber size: \$reelPageSize } ) { name items(paging:" +
                " { number: \$pageNumber size: \$pageSize } ) { __typename ... on LiveTvReelItem { epg(filter:" +
                " { until: \$until } ) { id title description genres language rating contentType startTime" +
                " endTime studio } id channelId name images { mono channelChangeLogo stylized } genres source" +
                " url } } } } }"

        public const val OPERATION_ID: String =
            "936a1dc1e0034ef5ac55da41bdbd65f66d943555429eaf9916a983645b88c8aa"

        public const val OPERATION_NAME: String = "LiveTvEPGReels"
    }
}
