package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.AddItemToWishListMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.AddItemToWishListMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.AddItemToWishListMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import s.b_2
import s.d_2
import s.l0_2
import s.p0_2
import s.q_2
import s.z_2
import w.g_2

data class AddItemToWishListMutation(
    val productGroupId: String
) : l0_2<AddItemToWishListMutation.Data> {

    companion object {
        const val OPERATION_ID = "9106193350cceae2346743342616f2c20c9daeb1eb6a43baf24ccc57c04926c4"

        /**
         * The \$ escapes stop Kotlin string templating so the GraphQL variable stays literal.
         * String! requires a non-null value, matching productGroupId.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation addItemToWishList(\$productGroupId: String!) { wishlist { addItem(productGroupId: \$productGroupId) } }"

        /**
         * Must match the operation name inside OPERATION_DOCUMENT.
         */
        const val OPERATION_NAME: String = "addItemToWishList"
    }

    override fun adapter(): b_2<Data> = d_2.d(AddItemToWishListMutation_ResponseAdapter.Data, false)

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    fun rootField(): q_2 = q_2.a("data", Mutation.type)
        .e(AddItemToWishListMutationSelections.__root)
        .c()

    override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) = AddItemToWishListMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * Both levels are nullable, so a response with a null wishlist or addItem still parses.
     */
    data class Data(
        val wishlist: Wishlist?
    ) : p0_2.a

    data class Wishlist(
        val addItem: String?
    )
}
