/*
 * Describes an Apollo Kotlin GraphQL mutation that submits an order for a fully discounted title
 * by quote id. The quoteId given to the constructor is written as the $quoteId variable. The
 * document places it inside an input object for checkout.submitFullyDiscountedTitleOrder. The
 * response adapter reads the returned quoteId into the nested Data, Checkout and
 * SubmitFullyDiscountedTitleOrder classes. Unlike the query files, rootField is built on the
 * Mutation type.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.SubmitFullyDiscountedTitleOrderMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.SubmitFullyDiscountedTitleOrderMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.SubmitFullyDiscountedTitleOrderMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation

data class SubmitFullyDiscountedTitleOrderMutation(val quoteId: String) :
    com.apollographql.apollo3.api.Mutation<SubmitFullyDiscountedTitleOrderMutation.Data> {

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = SubmitFullyDiscountedTitleOrderMutation_ResponseAdapter.Data.obj()
    /**
     * Uses Mutation.type as the parent of "data", matching the mutation operation declared in the
     * document.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data", Mutation.type
    ).selections(SubmitFullyDiscountedTitleOrderMutationSelections.__root).build()

    override fun serializeVariables(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters
    ) {
        // Writes quoteId as the only variable; the document wraps it in an input object, so the
        // server receives it as input.quoteId rather than as a bare argument.
        SubmitFullyDiscountedTitleOrderMutation_VariablesAdapter.toJson(
            writer, customScalarAdapters, this
        )
    }

    /**
     * checkout and the nested result are both nullable, so a missing result can appear as null at
     * either level.
     */
    data class Data(val checkout: Checkout?) : com.apollographql.apollo3.api.Mutation.Data

    data class Checkout(val submitFullyDiscountedTitleOrder: SubmitFullyDiscountedTitleOrder?)

    /**
     * Unlike the outer levels, quoteId here is non-null, so the response adapter expects it
     * whenever submitFullyDiscountedTitleOrder is present.
     */
    data class SubmitFullyDiscountedTitleOrder(val quoteId: String)

    companion object {
        const val OPERATION_ID: String =
            "fd5ebf9f642ef5ae3f4479b547d545c018ef48667eb9f1c4a85cb642102c6629"
        const val OPERATION_NAME: String = "SubmitFullyDiscountedTitleOrder"
        /**
         * The three string pieces join into one mutation text; the input object literal { quoteId:
         * $quoteId } is written inside the query text rather than passed as a separate variable.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "mutation SubmitFullyDiscountedTitleOrder(" + "${'$'}quoteId: String!) { checkout { submitFullyDiscountedTitleOrder(input: " + "{ quoteId: ${'$'}quoteId } ) { quoteId } } }"
    }
}
