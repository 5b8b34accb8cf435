package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.CreditCard
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Order
import com.lanvarel.android.sdk.graphql.type.OrderItem
import com.lanvarel.android.sdk.graphql.type.OrderItemTypeEnum
import com.lanvarel.android.sdk.graphql.type.OrdersList
import com.lanvarel.android.sdk.graphql.type.PaymentMethod
import com.lanvarel.android.sdk.graphql.type.Totals
import com.lanvarel.android.sdk.graphql.type.User
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

// Field builders: q_2.a(name, type), .a(alias), .b(arguments), .e(sub-selections), .c() builds.
// s_2.b wraps a type as non-null, s_2.a as a list.
object OrderTransactionHistoryQuerySelections {
  private val creditCard: List<w_2> = listOf(
    q_2.a("lastFourNumber", GraphQLString.type)
    .c(),
    q_2.a("type", GraphQLString.type)
    .c()
  )

  private val totalsV2: List<w_2> = listOf(
    q_2.a("grossAmount", Decimal.type)
    .c(),
    q_2.a("taxAmount", Decimal.type)
    .c(),
    q_2.a("totalAmount", Decimal.type)
    .c(),
    q_2.a("adjustmentsAmount", Decimal.type)
    .c(),
    q_2.a("discountAmount", Decimal.type)
    .c()
  )

  private val items1: List<w_2> = listOf(
    q_2.a("itemId", GraphQLString.type)
    .c(),
    q_2.a("description", GraphQLString.type)
    .c(),
    q_2.a("pricingPlan", GraphQLString.type)
    .c(),
    q_2.a("itemType", OrderItemTypeEnum.type)
    .c()
  )

  /**
   * totalsV2 is read under the alias totals, so the response key is totals. Nested items is a
   * non-null list of non-null OrderItem, unlike the nullable orders list.
   */
  private val items: List<w_2> = listOf(
    q_2.a("orderDate", DateTime.type)
    .c(),
    q_2.a("orderNumber", GraphQLID.type)
    .c(),
    q_2.a("invoiceReferenceNumber", GraphQLString.type)
    .c(),
    q_2.a("creditCard", CreditCard.type)
    .e(creditCard)
    .c(),
    q_2.a("paymentMethod", PaymentMethod.type)
    .c(),
    q_2.a("totalsV2", Totals.type)
    .a("totals")
    .e(totalsV2)
    .c(),
    q_2.a(
      "items",
      s_2.b(s_2.a(s_2.b(OrderItem.type)))
    )
    .e(items1)
    .c()
  )

  private val orders: List<w_2> = listOf(
    q_2.a("hasMore", s_2.b(GraphQLBoolean.type))
    .c(),
    q_2.a("total", s_2.b(GraphQLInt.type))
    .c(),
    q_2.a("items", s_2.a(Order.type))
    .e(items)
    .c()
  )

  /**
   * The filter takes the operation variables timeInterval and orderType, sent as daysPriorToToday
   * and orderItemTypes. Paging is fixed at page 1 with size 1000, so at most 1000 orders come
   * back; hasMore tells whether more exist, and no later page is requested.
   */
  private val me: List<w_2> = listOf(
    q_2.a("orders", OrdersList.type)
    .b(
        listOf(
            o_2.a("filter",
                mapOf(
                "daysPriorToToday" to y_2("timeInterval"), "orderItemTypes" to y_2("orderType")
                )
            ).a(),
            o_2.a("paging",
                mapOf(
                "size" to 1000, "number" to 1
                )
            ).a()
        )
      )
    .e(orders)
    .c()
  )

  /**
   * Object properties initialize top to bottom, so each child list must sit above the parent that
   * passes it to .e(), or the parent would capture null.
   */
  val __root: List<w_2> = listOf(
    q_2.a("me", User.type)
    .e(me)
    .c()
  )
}
