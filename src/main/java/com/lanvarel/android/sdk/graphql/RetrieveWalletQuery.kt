package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.RetrieveWalletQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.selections.RetrieveWalletQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query
import s.b_2
import s.d_2
import s.p0_2
import s.q_2
import s.u0_2
import s.z_2
import w.g_2

class RetrieveWalletQuery() : u0_2<RetrieveWalletQuery.Data> {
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
     * The query declares no variables.
     */
    override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
        // do nothing
    }

    override fun adapter(): b_2<Data> {
        return d_2.d(RetrieveWalletQuery_ResponseAdapter.Data, false, 1, null)
    }

    fun rootField(): q_2 = q_2.a("data", Query.type)
        .e(RetrieveWalletQuerySelections.__root)
        .c()
    data class Data(
        val me: Me?,
    ) : p0_2.a

    data class Me(
        val account: Account?,
    )

    data class Account(
        val wallet: Wallet?,
    )

    /**
     * creditCards can be null as well as empty, so callers need to handle both cases.
     */
    data class Wallet(
        val creditCards: List<CreditCard>?,
    )

    /**
     * cardId is the only non-null field, so each card always has an id while any other detail may
     * be missing.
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
     * The query has no properties, so every instance is equal; comparing exact Java classes keeps
     * subclasses unequal.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class.java == RetrieveWalletQuery::class.java

    /**
     * Constant for the class, which agrees with equals treating all instances as equal.
     */
    override fun hashCode(): Int = RetrieveWalletQuery::class.hashCode()

}
