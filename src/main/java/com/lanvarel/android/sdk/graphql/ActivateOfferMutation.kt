/*
 * Describes the activateOffer GraphQL operation for the Apollo runtime, carrying the offer code as
 * its only variable. The runtime sends the document or its id, writes variables through
 * serializeVariables, and parses the reply with the adapter from adapter() into Data; rootField
 * gives the field selections used when reading or writing the normalized cache.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.ActivateOfferMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.ActivateOfferMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.ActivateOfferMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import java.io.IOException

/**
 * activateOffer: Activates customer's offer.
 */
data class ActivateOfferMutation(val offerCode: String) : com.apollographql.apollo3.api.Mutation<ActivateOfferMutation.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * Delegates to the variables adapter, which may fail with IOException while writing.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ActivateOfferMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ActivateOfferMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
        .selections(ActivateOfferMutationSelections.__root)
        .build()

    /**
     * Mirrors the seventeen fields selected in the document; only currentValue, maxValue and
     * displayPriority are non-null.
     */
    data class ActivateOffer(
        val code: String?,
        val name: String?,
        val status: String?,
        val points: String?,
        val description: String?,
        val callToActionText: String?,
        val startDate: String?,
        val endDate: String?,
        val expirationText: String?,
        val legalText: String?,
        val currentValue: Int,
        val maxValue: Int,
        val customerCompletionDate: String?,
        val fixedImageUrl: String?,
        val scalableImageUrl: String?,
        val displayPriority: Int,
        val socialMediaText: String?
    )

    /**
     * activateOffer is nullable, so callers must handle a missing offer.
     */
    data class Data(val activateOffer: ActivateOffer?) : com.apollographql.apollo3.api.Mutation.Data

    companion object {
        /**
         * A getter, so the string is rebuilt on each access; each ${'$'} yields a literal dollar
         * sign for the GraphQL variable.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation activateOffer(${'$'}offerCode: String!) { activateOffer(code: ${'$'}offerCode) { code name status points description callToActionText startDate endDate expirationText legalText currentValue maxValue customerCompletionDate fixedImageUrl scalableImageUrl displayPriority socialMediaText } }"

        /**
         * Fixed identifier returned by id(), which may be sent in place of the full document.
         */
        const val OPERATION_ID: String = "c946a5c5a5abefe091defdfc65ca15502041388a0dca07db02cf90efcb3200ea"

        const val OPERATION_NAME: String = "activateOffer"
    }
}
