/*
 * Defines a GraphQL query with no variables that asks for the current user's physical transactions
 * and maps the reply into nested data classes: Data holds Me, which holds PhysicalTransactions,
 * whose items are Item rows. The Apollo runtime reads document(), name() and id() to build the
 * request, rootField() to get the selection tree, and adapter() to turn the response JSON into
 * Data. Paging is fixed in the document text at page 1 with size 1000, so the query cannot ask for
 * any other page.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.PhysicalTransactionsQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.selections.PhysicalTransactionsQuerySelections
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionStatusEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.util.Date

class PhysicalTransactionsQuery : com.apollographql.apollo3.api.Query<PhysicalTransactionsQuery.Data> {

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(PhysicalTransactionsQuerySelections.__root).build()

  override fun adapter(): Adapter<Data> = PhysicalTransactionsQuery_ResponseAdapter.Data.obj()

  /**
   * Left empty because the operation declares no variables, so nothing is written to the JSON
   * variables object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The class has no fields, so every instance counts as equal to every other; hashCode uses the
   * class's hash so equal instances hash the same.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == PhysicalTransactionsQuery::class.java

  override fun hashCode(): Int = this::class.hashCode()

  data class Me(
    val physicalTransactions: PhysicalTransactions?
  )

  data class Data(
    val me: Me?
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * total and hasMore come from the server; with the fixed page of 1000, any rows past the first
   * 1000 are not fetched by this query.
   */
  data class PhysicalTransactions(
    val total: Int,
    val hasMore: Boolean,
    val items: List<Item>?
  )

  /**
   * Every field is nullable, so callers must handle a missing value for each column of a
   * transaction row.
   */
  data class Item(
    val id: Long?,
    val type: String?,
    val physicalTitleId: Long?,
    val date: Date?,
    val dateRented: Date?,
    val invoiceId: Long?,
    val name: String?,
    val status: PhysicalTransactionStatusEnum?,
    val extraNightPrice: Float?,
    val purchaseType: PurchaseTypeEnum?
  )

  /**
   * OPERATION_DOCUMENT is a getter, so it returns the same literal text on each call.
   */
  companion object {
    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query PhysicalTransactions {
     *   me {
     *     physicalTransactions(paging: {size: 1000, number: 1}) {
     *       total
     *       hasMore
     *       items {
     *         id
     *         type
     *         physicalTitleId
     *         date
     *         dateRented
     *         invoiceId
     *         name
     *         status
     *         extraNightPrice
     *         purchaseType
     *       }
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "query PhysicalTransactions { me { physicalTransactions(paging: { size: 1000 number: 1 } ) { total hasMore items { id type physicalTitleId date dateRented invoiceId name status extraNightPrice purchaseType } } } }"

    /**
     * Returned by id(), so a request can name this operation without sending the full text; it
     * pairs with OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String = "d22b09e52a7ad2860d2d8a0a03b35c46b217f49a6214a268fac4fef45d953df3"

    const val OPERATION_NAME: String = "PhysicalTransactions"
  }
}
