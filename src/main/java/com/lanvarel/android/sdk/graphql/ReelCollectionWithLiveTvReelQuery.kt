/*
 * Describes one GraphQL query that fetches a reel collection and one page of its reels, whose
 * items are either live TV entries or products. The constructor values are the query's variables:
 * serializeVariables writes them through the variables adapter, and adapter() parses the server's
 * JSON into the nested Data classes below. The text sent to the server, its identifier and its
 * name come from the companion constants. rootField() gives the same selections as a field tree
 * rooted at "data".
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.ReelCollectionWithLiveTvReelQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.ReelCollectionWithLiveTvReelQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.ReelCollectionWithLiveTvReelQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.io.IOException

/**
 * collectionId and pageId map to nullable ID variables, while pageNumber, pageSize and isTv map to
 * the required Int! and Boolean! variables. pageNumber and pageSize page the items inside each
 * reel, not the reels themselves.
 */
data class ReelCollectionWithLiveTvReelQuery(
    val collectionId: Optional<String> = Optional.Absent,
  val pageId: Optional<String> = Optional.Absent,
  val pageNumber: Int,
  val pageSize: Int,
  val isTv: Boolean,
) : com.apollographql.apollo3.api.Query<ReelCollectionWithLiveTvReelQuery.Data> {
    /**
     * Returns the fixed hash below, which identifies this query apart from its full text.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters) {
        ReelCollectionWithLiveTvReelQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Wrapped with obj() so the parser reads Data as a JSON object.
     */
    override fun adapter(): Adapter<ReelCollectionWithLiveTvReelQuery.Data> =
            ReelCollectionWithLiveTvReelQuery_ResponseAdapter.Data.obj()

    /**
     * Uses the same selection tree as the response adapter, so a field added to the document must
     * also appear in both.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", com.lanvarel.android.sdk.graphql.type.Query.type)
            .selections(ReelCollectionWithLiveTvReelQuerySelections.__root)
            .build()

    data class Data constructor(
        val reelCollection: ReelCollection?,
    ) : com.apollographql.apollo3.api.Query.Data

    data class ReelCollection constructor(
        val name: String?,
        val queryId: String?,
        val reelsPagev2: ReelsPagev2?,
    )

    /**
     * nextPageId can be passed back as pageId to request the following page of reels.
     */
    data class ReelsPagev2 constructor(
        val nextPageId: String?,
        val reels: List<Reel>?,
    )

    data class Reel constructor(
        val id: String?,
        val name: String?,
        val items: List<Item>?,
    )

    /**
     * __typename decides which inline fragment is filled: onLiveTvReelItem for LiveTvReelItem and
     * onProduct for Product. For any other type, both are null.
     */
    data class Item constructor(
        val __typename: String,
        val onLiveTvReelItem: OnLiveTvReelItem?,
        val onProduct: OnProduct?,
    )

    data class OnLiveTvReelItem constructor(
        val id: Int?,
        val name: String?,
        val urlId: String?,
        val images: Images?,
        val source: String?,
        val onNow: OnNow?,
        val url: String?,
    )

    /**
     * releaseYear, duration, rating, description and studioSubLabel are requested only when isTv
     * is true. So with isTv false they come back null even if the server has data for them.
     */
    data class OnProduct constructor(
        val releaseYear: String?,
        val duration: String?,
        val rating: Rating?,
        val description: Description?,
        val productGroupId: String?,
        val name: String?,
        val titleDetails: List<TitleDetail>?,
        val images: Images1?,
        val genres: List<String>?,
        val type: ProductTypeEnum?,
        val studios: List<String>?,
        val studioSubLabel: String?,
    )

    data class Images constructor(
        val mono: String?,
        val stylized: String?,
    )

    /**
     * startTime and endTime are read as Long numbers and never converted to dates here.
     */
    data class OnNow constructor(
        val id: String?,
        val title: String?,
        val startTime: Long?,
        val endTime: Long?,
        val contentType: String?,
        val rating: String?,
        val description: String?,
        val studio: String?,
    )

    data class Rating constructor(
        val name: String?,
    )

    /**
     * shorterDesc and longDesc are aliases for the server fields shorter and long.
     */
    data class Description constructor(
        val shorterDesc: String?,
        val longDesc: String?,
    )

    data class TitleDetail constructor(
        val redboxTitleId: String?,
        val mediumType: String?,
        val isRedboxPlusEligible: Boolean?,
    )

    /**
     * boxArtLarge and stillFrameHome are included only when isTv is true, while boxArtVertical is
     * always requested.
     */
    data class Images1 constructor(
        val boxArtVertical: String?,
        val boxArtLarge: String?,
        val stillFrameHome: String?,
    )

    companion object {
        const val OPERATION_ID: String =
                "86d5a6b164388c80d1b2bb38d61a5b10ebb24139392f4877646904de7276a82d"

        // The query text must stay consistent with the data classes and adapters. A renamed or
        // removed field here breaks parsing of the response.
        val OPERATION_DOCUMENT: String =
                "query ReelCollectionWithLiveTvReel(${'$'}collectionId: ID, ${'$'}pageId: ID, ${'$'}pageNumber: Int!, ${'$'}pageSize: Int!, ${'$'}isTv: Boolean!) { reelCollection(id: ${'$'}collectionId) { name queryId reelsPagev2(id: ${'$'}pageId) { nextPageId reels { id name items(paging: { number: ${'$'}pageNumber size: ${'$'}pageSize } ) { __typename ... on LiveTvReelItem { id name urlId images { mono stylized } source onNow { id title startTime endTime contentType rating description studio } url } ... on Product { releaseYear @include(if: ${'$'}isTv) duration @include(if: ${'$'}isTv) rating @include(if: ${'$'}isTv) { name } description @include(if: ${'$'}isTv) { shorterDesc: shorter longDesc: long } productGroupId name titleDetails { redboxTitleId mediumType isRedboxPlusEligible @skip(if: ${'$'}isTv) } images { boxArtVertical boxArtLarge @include(if: ${'$'}isTv) stillFrameHome @include(if: ${'$'}isTv) } genres type studios studioSubLabel @include(if: ${'$'}isTv) } } } } } }"

        const val OPERATION_NAME: String = "ReelCollectionWithLiveTvReel"
    }
}
