/*
 * Fetches the signed-in user's saved credit cards through the me, account and wallet path, with no
 * variables. The response adapter builds the Data, Me, Account, Wallet and CreditCard chain, where
 * every level is nullable, so a missing level leaves everything beneath it null. Because the class
 * has no properties, equals and hashCode are written by hand so that all instances act as one
 * value.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.RetrieveWalletQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.selections.RetrieveWalletQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query

/**
 * This is a plain class rather than a data class because it has no constructor properties; its
 * equality comes from the overrides at the end.
 */
class RetrieveWalletQuery() : com.apollographql.apollo3.api.Query<RetrieveWalletQuery.Data> {
    companion object {
        const val OPERATION_ID: String = "28effeed291e42e54da47ff5239dfb6b1ea716bb4f863776b16c7c0b06a49ef1"
        val OPERATION_DOCUMENT: String
            get() = "query RetrieveWallet { me { account { wallet { creditCards { cardId lastFourNumber name isPrimary type zipCode } } } } }"

        const val OPERATION_NAME: String = "RetrieveWallet"
    }

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    /**
     * Nothing is written because the query declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // do nothing
    }

    override fun adapter(): Adapter<Data> {
        return RetrieveWalletQuery_ResponseAdapter.Data.obj()
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
        .selections(RetrieveWalletQuerySelections.__root)
        .build()
    data class Data(
        val me: Me?,
    ) : com.apollographql.apollo3.api.Query.Data

    data class Me(
        val account: Account?,
    )

    data class Account(
        val wallet: Wallet?,
    )

    data class Wallet(
        val creditCards: List<CreditCard>?,
    )

    /**
     * cardId is the only non-null field, so a card must come with an id; the other fields may be
     * null.
     */
    data class CreditCard(
        val cardId: Long,
        val lastFourNumber: String?,
        val name: String?,
        val isPrimary: Boolean?,
        val type: String?,
        val zipCode: String?,
    )

    /**
     * Only the runtime class is compared, so any two RetrieveWalletQuery objects are equal, while
     * a null value or an object of another class is not.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class.java == RetrieveWalletQuery::class.java

    /**
     * Each instance returns the class's hash, so equal instances always hash alike, as equals
     * requires.
     */
    override fun hashCode(): Int = RetrieveWalletQuery::class.hashCode()

}
