package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.RemoveStoreMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.RemoveStoreMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.RemoveStoreMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import s.b_2
import s.d_2
import s.l0_2
import s.p0_2
import s.q_2
import s.z_2
import w.g_2

/**
 * storeId is the only variable and fills the non-null ID! argument, so it is a non-null String.
 */
data class RemoveStoreMutation(val storeId: String) : l0_2<RemoveStoreMutation.Data> {
    companion object {
        const val OPERATION_ID: String = "3513d64e58240549be8eac9dafe8e7201d381af7359a1512511dec36347da601"
        /**
         * The dollar signs are escaped so Kotlin keeps $storeId as literal query text instead of
         * interpolating a Kotlin value.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation RemoveStore(\$storeId: ID!) { userStores { removeUserStore(id: \$storeId) } }"

        const val OPERATION_NAME: String = "RemoveStore"
    }

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
        RemoveStoreMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): b_2<Data> {
        return d_2.d(RemoveStoreMutation_ResponseAdapter.Data, false, 1, null)
    }

    fun rootField(): q_2 = q_2.a("data", Mutation.type)
        .e(RemoveStoreMutationSelections.__root)
        .c()
    data class Data(
        val userStores: UserStores?,
    ) : p0_2.a

    /**
     * A null removeUserStore means no value came back, which callers should not read as false.
     */
    data class UserStores(
        val removeUserStore: Boolean?,
    )

}
