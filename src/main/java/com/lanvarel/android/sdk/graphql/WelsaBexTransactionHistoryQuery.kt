/*
 * Fetches one page of the signed-in account's perks transaction history through Apollo's query
 * API. The instance carries the paging variables and an optional perksUsed filter, and
 * serializeVariables writes them as JSON through the variables adapter. adapter() and rootField()
 * let Apollo parse the response into the nested Data, Me, Account, Perks and TransactionsHistory
 * classes. id, document and name return the companion constants that identify the operation.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.WelsaBexTransactionHistoryQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.WelsaBexTransactionHistoryQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.WelsaBexTransactionHistoryQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query
import java.util.Date

data class WelsaBexTransactionHistoryQuery(
  val pageNumber: Int,
  val pageSize: Int,
  val perksUsed: Optional<Boolean?> = Optional.Absent
) : com.apollographql.apollo3.api.Query<WelsaBexTransactionHistoryQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> =
      WelsaBexTransactionHistoryQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response tree rooted at a "data" field of the Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.lanvarel.android.sdk.graphql.type.Query.type).selections(WelsaBexTransactionHistoryQuerySelections.__root).build()

  /**
   * CompiledField names written here must match the $-variables declared in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = WelsaBexTransactionHistoryQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  data class Data(
    val me: Me?
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * Every level above the list is nullable, so callers must null-check me, account and perks
   * before reading the history.
   */
  data class Me(
    val account: Account?
  )

  data class Account(
    val perks: Perks?
  )

  data class Perks(
    val transactionsHistory: List<WelsaBexTransactionHistoryQuery.TransactionsHistory>?
  )

  data class TransactionsHistory(
    val kioskName: String?,
    val points: Int?,
    val transactionDate: Date,
    val typeName: String?,
    val comment: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "26295c2c0d23f2be3d396677448a1993d78962abb938ac7329b4282e239cee2b"

    /**
     * pageNumber and pageSize fill the paging input object's number and size fields.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query WelsaBexTransactionHistory(\$pageNumber: Int!, \$pageSize: Int!, \$perksUsed: Boolean) { me { account { perks { transactionsHistory(paging: { number: \$pageNumber size: \$pageSize } , perksUsed: \$perksUsed) { kioskName points transactionDate typeName comment } } } } }"

    const val OPERATION_NAME: String = "WelsaBexTransactionHistory"
  }
}
