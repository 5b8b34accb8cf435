/*
 * Describes an Apollo Kotlin GraphQL query asking whether the current user may stream a given
 * title. Its two string variables are written by the variables adapter and passed as arguments to
 * me.streamingAllowed. The response adapter reads the answer into Data, where both me and the flag
 * may be null. The Apollo client calls the overridden methods to get the text, name, id and
 * compiled selections.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.StreamingAllowedQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.StreamingAllowedQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.StreamingAllowedQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query

/**
 * Both properties are declared String! in the document, so they are non-null here and are sent as
 * variables of the same names.
 */
data class StreamingAllowedQuery(
    val redboxTitleId: String,
    val viewContentReference: String,
) : com.apollographql.apollo3.api.Query<StreamingAllowedQuery.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = StreamingAllowedQuery_ResponseAdapter.Data.obj()

    /**
     * Root field on the Query type, carrying the generated selections for me and streamingAllowed.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", Query.type).selections(StreamingAllowedQuerySelections.__root).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Writes redboxTitleId and viewContentReference as the query's two variables.
        StreamingAllowedQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(val me: Me?) : com.apollographql.apollo3.api.Query.Data

    /**
     * A null flag and a null me are both distinct from false, so each of these cases needs its own
     * handling by callers.
     */
    data class Me(val streamingAllowed: Boolean?)

    companion object {
        const val OPERATION_ID: String = "bb67b0723555a569b6e960f7d29144a845b1503c10b3431fd240e718f7146b1c"

        const val OPERATION_NAME: String = "StreamingAllowed"

        /**
         * The concatenated pieces form one line of query text; ${'$'} emits the literal dollar
         * sign of each GraphQL variable.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query StreamingAllowed(" +
                    "${'$'}redboxTitleId: String!, " +
                    "${'$'}viewContentReference: String!) { me { streamingAllowed(redboxTitleId: ${'$'}redboxTitleId, viewContentReference: ${'$'}viewContentReference) } }"
    }
}
