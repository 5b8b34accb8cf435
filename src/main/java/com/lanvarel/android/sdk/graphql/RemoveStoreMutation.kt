/*
 * Describes a GraphQL mutation that removes one of the user's stores by id, for use with the
 * Apollo Kotlin runtime. The runtime writes storeId through serializeVariables, sends the document
 * named here, and reads the reply with the adapter from adapter() into the nested Data and
 * UserStores classes, whose fields are all nullable.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.RemoveStoreMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.RemoveStoreMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.RemoveStoreMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation

/**
 * storeId fills the $storeId variable, which the document types as ID!, so it is non-null here; as
 * a data class, two mutations with the same storeId compare equal.
 */
data class RemoveStoreMutation(val storeId: String) : com.apollographql.apollo3.api.Mutation<RemoveStoreMutation.Data> {
    companion object {
        const val OPERATION_ID: String = "3513d64e58240549be8eac9dafe8e7201d381af7359a1512511dec36347da601"
        val OPERATION_DOCUMENT: String
            get() = "mutation RemoveStore(\$storeId: ID!) { userStores { removeUserStore(id: \$storeId) } }"

        const val OPERATION_NAME: String = "RemoveStore"
    }

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writing storeId is handed to the variables adapter, which receives this instance.
        RemoveStoreMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        return RemoveStoreMutation_ResponseAdapter.Data.obj()
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
        .selections(RemoveStoreMutationSelections.__root)
        .build()
    data class Data(
        val userStores: UserStores?,
    ) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * removeUserStore carries the Boolean returned by the removeUserStore field, and is null when
     * the reply has no value for it.
     */
    data class UserStores(
        val removeUserStore: Boolean?,
    )

}
