/*
 * Describes one GraphQL query that fetches the current user's orders placed within a given number
 * of days, optionally limited to certain order item types. An instance holds the query variables,
 * and the overridden methods give the operation's name, id and text to the Apollo client. The
 * client calls serializeVariables to write the variables and parses the response with the response
 * adapter. The parsed data nests as Data, then Me, then Orders, then Item, then Item1; any level
 * marked nullable can be null.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.OrderTransactionHistoryQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.OrderTransactionHistoryQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.OrderTransactionHistoryQuerySelections
import com.lanvarel.android.sdk.graphql.type.OrderItemTypeEnum
import com.lanvarel.android.sdk.graphql.type.PaymentMethod
import com.lanvarel.android.sdk.graphql.type.Query
import java.util.Date

/**
 * orderType defaults to Optional.Absent, so the variable is left out of the request unless a
 * caller sets it; timeInterval fills daysPriorToToday, so 30 asks for orders from the last 30
 * days.
 */
data class OrderTransactionHistoryQuery(
    val orderType: Optional<List<OrderItemTypeEnum>?> = Optional.Absent,
    val timeInterval: Int
) : com.apollographql.apollo3.api.Query<OrderTransactionHistoryQuery.Data> {
  data class Data(
      val me: Me?
  ) : com.apollographql.apollo3.api.Query.Data

  data class Me(
      val orders: Orders?
  )

  /**
   * The document asks for one page of at most 1000 orders, so hasMore being true means orders
   * beyond those 1000 exist and this query does not return them.
   */
  data class Orders(
      val hasMore: Boolean,
      val total: Int,
      val items: List<Item?>?
  )

  data class Item(
      val orderDate: Date?,
      val orderNumber: String?,
      val invoiceReferenceNumber: String?,
      val creditCard: CreditCard?,
      val paymentMethod: PaymentMethod?,
      val totals: Totals?,
      val items: List<Item1>
  )

  data class CreditCard(
      val lastFourNumber: String?,
      val type: String?
  )

  /**
   * Filled from the server's totalsV2 field, which the document renames to totals.
   */
  data class Totals(
      val grossAmount: Float?,
      val taxAmount: Float?,
      val totalAmount: Float?,
      val adjustmentsAmount: Float?,
      val discountAmount: Float?
  )

  data class Item1(
      val itemId: String?,
      val description: String?,
      val pricingPlan: String?,
      val itemType: OrderItemTypeEnum?
  )

  companion object {
    const val OPERATION_NAME: String = "OrderTransactionHistory"

    // '$' is escaped so the GraphQL variables are kept literally instead of being interpolated
    val OPERATION_DOCUMENT: String
      get() =
        "query OrderTransactionHistory(\$orderType: [OrderItemTypeEnum!], \$timeInterval: Int!) { me { orders(paging: { size: 1000 number: 1 } , filter: { daysPriorToToday: \$timeInterval orderItemTypes: \$orderType } ) { hasMore total items { orderDate orderNumber invoiceReferenceNumber creditCard { lastFourNumber type } paymentMethod totals: totalsV2 { grossAmount taxAmount totalAmount adjustmentsAmount discountAmount } items { itemId description pricingPlan itemType } } } } }"

    const val OPERATION_ID: String =
        "657a94b412544b90b01572dba53e89495da984cb1d0e4b7340cefba0a8efd318"
  }

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = OrderTransactionHistoryQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(OrderTransactionHistoryQuerySelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes orderType and timeInterval into the JSON variables object.
    OrderTransactionHistoryQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }
}
