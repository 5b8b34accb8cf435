/*
 * Describes, in Apollo Kotlin's operation form, the GraphQL mutation that adds a product group to
 * the wishlist. The client takes the document, id and name from the companion constants and writes
 * productGroupId through the variables adapter. It then parses the reply with the response adapter
 * into Data, whose wishlist.addItem carries the string the server returns.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.AddItemToWishListMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.AddItemToWishListMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.AddItemToWishListMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation

data class AddItemToWishListMutation(
    val productGroupId: String
) : com.apollographql.apollo3.api.Mutation<AddItemToWishListMutation.Data> {

    companion object {
        /**
         * Returned by id(); Apollo can send this id instead of the full document text when
         * persisted queries are in use.
         */
        const val OPERATION_ID = "9106193350cceae2346743342616f2c20c9daeb1eb6a43baf24ccc57c04926c4"

        /**
         * The escaped dollar signs keep $productGroupId as a literal GraphQL variable rather than
         * a Kotlin string template.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation addItemToWishList(\$productGroupId: String!) { wishlist { addItem(productGroupId: \$productGroupId) } }"

        const val OPERATION_NAME: String = "addItemToWishList"
    }

    override fun adapter(): Adapter<Data> = AddItemToWishListMutation_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * Roots the selection tree at "data" with the Mutation type, so Apollo can match response
     * fields to their selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
        .selections(AddItemToWishListMutationSelections.__root)
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = AddItemToWishListMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * Both levels are nullable, so a null wishlist or a null addItem in the reply parses without
     * failing.
     */
    data class Data(
        val wishlist: Wishlist?
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class Wishlist(
        val addItem: String?
    )
}
