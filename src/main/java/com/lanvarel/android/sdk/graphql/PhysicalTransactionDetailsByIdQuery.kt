package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.PhysicalTransactionDetailsByIdQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.PhysicalTransactionDetailsByIdQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.PhysicalTransactionDetailsByIdQuerySelections
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.io.IOException
import java.util.Date

data class PhysicalTransactionDetailsByIdQuery(
  val transactionId: Long
) : com.apollographql.apollo3.api.Query<PhysicalTransactionDetailsByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(PhysicalTransactionDetailsByIdQuerySelections.__root)
      .build()

  override fun adapter(): Adapter<Data> = PhysicalTransactionDetailsByIdQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Writes transactionId as the $transactionId variable, declared Long! in the document, which
    // is why the property is a non-null Long.
    PhysicalTransactionDetailsByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val me: Me?
  ) : com.apollographql.apollo3.api.Query.Data

  data class Me(
    val physicalTransactionDetail: PhysicalTransactionDetail?
  )

  data class PhysicalTransactionDetail(
    val transaction: Transaction?
  )

  data class Transaction(
    val id: Long?,
    val status: String?,
    val rentDate: Date?,
    val reservationSource: String?,
    val creditCard: CreditCard?,
    val store: Store?,
    val items: List<Item>?
  )

  /**
   * cardId is non-null here, as is Store.id; every other response field is nullable and may come
   * back null.
   */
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

  data class Item(
    val titleId: String?,
    val dueDate: Date?,
    val purchaseType: PurchaseTypeEnum?,
    val extraNightPrice: Float?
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

  companion object {
    /**
     * Returned by id() as the identifier for this operation, so it must stay paired with
     * OPERATION_DOCUMENT; changing the query text without regenerating it leaves the two out of
     * step.
     */
    const val OPERATION_ID: String =
        "23e750cd7daee09745cba7e0fc1e4174c26c75c11fda2cf668307d1cc45efb27"

    /**
     * The "creditCard: card" alias makes the server field card arrive as creditCard, matching the
     * Transaction property name. The \$ keeps Kotlin from reading $transactionId as a string
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query PhysicalTransactionDetailsById(\$transactionId: Long!) { me { physicalTransactionDetail(id: \$transactionId) { transaction { id status rentDate reservationSource creditCard: card { cardId lastFourNumber name nameOnCard isPrimary type zipCode } store { id hideTax profile { name vendor location { state city address zip isIndoor } } } items { titleId dueDate purchaseType extraNightPrice } } } } }"

    const val OPERATION_NAME: String = "PhysicalTransactionDetailsById"
  }
}
