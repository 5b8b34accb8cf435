/*
 * Describes an Apollo Kotlin GraphQL query that fetches store-front ads for one platform. The
 * Apollo client gets the query text, name and id from this object. It writes the single platform
 * variable through the variables adapter and reads the response into Data through the response
 * adapter. The compiled selections returned by rootField describe which fields the response holds.
 * Data holds a nullable list of ads, and each ad has only optional string fields.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.StoreFrontAdsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.StoreFrontAdsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.StoreFrontAdsQuerySelections
import com.lanvarel.android.sdk.graphql.type.PlatformEnum
import com.lanvarel.android.sdk.graphql.type.Query

data class StoreFrontAdsQuery(
    val platform: PlatformEnum,
) : com.apollographql.apollo3.api.Query<StoreFrontAdsQuery.Data> {
    /**
     * Returns the query text held in the companion; its $platform placeholder is filled by the
     * value written in serializeVariables.
     */
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * obj() wraps the generated Data adapter as an object adapter, so the response's "data" JSON
     * object is read into Data.
     */
    override fun adapter(): Adapter<Data> = StoreFrontAdsQuery_ResponseAdapter.Data.obj()

    /**
     * Builds the root "data" field on the Query type with the generated selections for
     * storeFrontAds and its five fields.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", Query.type).selections(StoreFrontAdsQuerySelections.__root).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Writes platform as the query's variable; it is non-null here to match the PlatformEnum!
        // declared in the document.
        StoreFrontAdsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Both the list and its entries are nullable, so callers must handle a missing list and null
     * ads separately.
     */
    data class Data(val storeFrontAds: List<StoreFrontAd?>?) : com.apollographql.apollo3.api.Query.Data

    data class StoreFrontAd(
        val productPage: String?,
        val alternativeText: String?,
        val image: String?,
        val link: String?,
        val mobileImage: String?,
    )

    companion object {
        const val OPERATION_ID: String =
            "38a32e19808b5d79048a5289aab940f4575fa606ee802d4a1edaf3df7f760834"

        const val OPERATION_NAME: String = "storeFrontAds"

        /**
         * Written as a getter, so the text is built on each access; ${'$'} emits a literal dollar
         * sign so the GraphQL variable is not taken as Kotlin string interpolation.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query storeFrontAds(${'$'}platform: PlatformEnum!) { storeFrontAds(platform: ${'$'}platform) { productPage alternativeText image link mobileImage } }"
    }
}
