/*
 * Describes a GraphQL query for the Apollo Kotlin runtime that fetches one reel by ID along with
 * one page of its products. An instance holds the four variables. serializeVariables passes the
 * whole instance to the generated variables adapter, and adapter() parses the reply into the
 * nested Data, Reel, ProductList and Item classes. The companion object supplies the query text,
 * name and fixed ID. The isTv flag changes which item fields are requested, which is why most
 * model fields are nullable.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.ReelByIdQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.ReelByIdQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.ReelByIdQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.io.IOException

data class ReelByIdQuery(
  val reelId: String,
  val pageNumber: Int,
  val pageSize: Int,
  val isTv: Boolean
) : com.apollographql.apollo3.api.Query<ReelByIdQuery.Data> {
    override fun id(): String {
        return OPERATION_ID
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String = OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ReelByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ReelByIdQuery_ResponseAdapter.Data.obj()

    data class Data(val reel: Reel?) : com.apollographql.apollo3.api.Query.Data

    data class Reel(val id: String?, val name: String?, val productList: ProductList?)

    data class ProductList(val hasMore: Boolean, val total: Long?, val queryId: String?, val items: List<Item?>?)

    data class Item(val productGroupId: String?, val name: String?, val releaseYear: String?, val duration: String?, val rating: Rating?, val description: Description?, val titleDetails: List<TitleDetail?>?, val images: Images?, val genres: List<String?>?, val type: ProductTypeEnum?, val studios: List<String?>?, val studioSubLabel: String?)

    data class Rating(val name: String?)

    /**
     * These are aliases for the server fields shorter and long.
     */
    data class Description(val shorterDesc: String?, val longDesc: String?)

    data class TitleDetail(val isRedboxPlusEligible: Boolean?, val redboxTitleId: String?, val mediumType: String?)

    /**
     * boxArtVertical comes only for non-TV requests, and the other two only for TV requests.
     */
    data class Images(val boxArtVertical: String?, val boxArtLarge: String?, val stillFrameHome: String?)

    companion object {
        const val OPERATION_ID: String = "6a1e99c3652068b45818df392dcfb00f9d405c81246df03f045645e5c0e52e2e"

        const val OPERATION_NAME: String = "ReelById"

        /**
         * The paging values go inside one input object, so pageNumber 2 and pageSize 20 become
         * paging: { number: 2 size: 20 }.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ReelById(\$reelId: ID!, \$pageNumber: Int!, \$pageSize: Int!, \$isTv: Boolean!) { reel(id: \$reelId, paging: { number: \$pageNumber size: \$pageSize } ) { id name productList { hasMore total queryId items { productGroupId name releaseYear @include(if: \$isTv) duration @include(if: \$isTv) rating @include(if: \$isTv) { name } description @include(if: \$isTv) { shorterDesc: shorter longDesc: long } titleDetails { isRedboxPlusEligible @skip(if: \$isTv) redboxTitleId mediumType } images { boxArtVertical @skip(if: \$isTv) boxArtLarge @include(if: \$isTv) stillFrameHome @include(if: \$isTv) } genres type studios studioSubLabel @include(if: \$isTv) } } } }"
    }

    /**
     * Returns a new root field named "data" of the Query type on each call.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(ReelByIdQuerySelections.__root).build()
}
