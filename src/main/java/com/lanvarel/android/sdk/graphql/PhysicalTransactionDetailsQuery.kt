/*
 * Defines an Apollo GraphQL query that asks for the current user's physical transaction with a
 * given order ID. It returns the card, store, line items, payments and totals. The query object
 * supplies Apollo with its id, name and document text. The variables adapter writes orderId as the
 * request variables. The response adapter reads the JSON reply into the nested data classes below,
 * where almost every field is nullable.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.PhysicalTransactionDetailsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.PhysicalTransactionDetailsQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.PhysicalTransactionDetailsQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query
import java.util.Date

/**
 * orderId is sent as the $orderId variable, which the document passes to physicalTransaction as
 * its invoiceNumber argument.
 */
data class PhysicalTransactionDetailsQuery(
    val orderId: String
) : com.apollographql.apollo3.api.Query<PhysicalTransactionDetailsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * obj() wraps the generated Data adapter so it reads a JSON object into Data.
     */
    override fun adapter(): Adapter<Data> = PhysicalTransactionDetailsQuery_ResponseAdapter.Data.obj()

    /**
     * Describes the selection tree under the root "data" field of type Query, matching the fields
     * listed in OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
        .selections(PhysicalTransactionDetailsQuerySelections.__root)
        .build()

    /**
     * Delegates to the variables adapter, which writes this query's orderId into the variables
     * JSON, passing customScalarAdapters through.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        PhysicalTransactionDetailsQuery_VariablesAdapter.toJson(
            writer, customScalarAdapters, this
        )
    }

    /**
     * me is null whenever the server returns no user object.
     */
    data class Data(
        val me: Me?
    ) : com.apollographql.apollo3.api.Query.Data

    data class Me(
        val physicalTransaction: PhysicalTransaction?
    )

    /**
     * Only id is non-null here, so the UI must handle missing status, card, store, item or payment
     * lists and totals.
     */
    data class PhysicalTransaction(
        val id: String,
        val status: String?,
        val creditCard: CreditCard?,
        val store: Store?,
        val items: List<Item>?,
        val payments: List<Payment>?,
        val transactionTotals: TransactionTotals?
    )

    data class CreditCard(
        val cardId: Long,
        val lastFourNumber: String?,
        val name: String?,
        val nameOnCard: String?,
        val isPrimary: Boolean?,
        val type: String?,
        val zipCode: String?
    )

    data class Store(
        val id: String,
        val hideTax: Boolean?,
        val profile: Profile?
    )

    data class Profile(
        val name: String?,
        val vendor: String?,
        val location: Location?
    )

    data class Location(
        val state: String?,
        val city: String?,
        val address: String?,
        val zip: String?,
        val isIndoor: Boolean?
    )

    data class Item(
        val date: Date?,
        val description: String?,
        val type: String?,
        val amount: Float?,
        val nights: Int?,
        val isMultiDisc: Boolean?,
        val returnedCount: Int?,
        val totalCount: Int?,
        val orderBy: Int?
    )

    data class Payment(
        val amountCharged: Float?,
        val amountDue: Float?,
        val balanceDue: Float?,
        val chargeDate: Date?,
        val description: String?,
        val paymentType: String?
    )

    /**
     * All totals are nullable Float values, read straight from the response without any rounding
     * here.
     */
    data class TransactionTotals(
        val amountOwed: Float?,
        val balance: Float?,
        val charges: Float?,
        val serviceFee: Float?,
        val subtotal: Float?,
        val tax: Float?,
        val totalPaid: Float?
    )

    companion object {
        // id() returns this constant unchanged.
        const val OPERATION_ID: String =
                "8b7ae9bbb9653d43529b1667583db307beeffd9f5057656a9a50a2a83aac11fd"

        /**
         * The GraphQL document sent for this operation.
         */
        val OPERATION_DOCUMENT: String
            get() = "query PhysicalTransactionDetails(\$orderId: ID!) { me { physicalTransaction(invoiceNumber: \$orderId) { id status creditCard { cardId lastFourNumber name nameOnCard isPrimary type zipCode } store { id hideTax profile { name vendor location { state city address zip isIndoor } } } items { date description type amount nights isMultiDisc returnedCount totalCount orderBy } payments { amountCharged amountDue balanceDue chargeDate description paymentType } transactionTotals { amountOwed balance charges serviceFee subtotal tax totalPaid } } } }"

        // Must match the operation name written in OPERATION_DOCUMENT,
        // "PhysicalTransactionDetails".
        const val OPERATION_NAME: String = "PhysicalTransactionDetails"
    }
}
